/*
 * Holds invoice details as strings: certificate number, date, number, type, tax, validation
 * characters and amount. Tax and amount are strings too, so no arithmetic happens here. Most
 * fields can be read and written publicly. amount has a public getter but a private setter, and
 * validationChars has only private accessors.
 */
package pt.cp.mobiapp.model.server;

public class S_Invoice {
    private String certNum;
    private String invoiceDate;
    private String invoiceNumber;
    private String invoiceType;
    private String tax;
    private String validationChars;
    private String amount;

    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    private String getValidationChars() {
        return validationChars;
    }

    private void setValidationChars(String validationChars) {
        this.validationChars = validationChars;
    }

    public String getAmount() {
        return amount;
    }

    private void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Prints all seven fields, each in single quotes, so a null field shows as 'null'. This
     * includes validationChars, which no public getter exposes.
     */
    @Override
    public String toString() {
        return "S_Invoice{" +
                "certNum='" + certNum + '\'' +
                ", invoiceDate='" + invoiceDate + '\'' +
                ", invoiceNumber='" + invoiceNumber + '\'' +
                ", invoiceType='" + invoiceType + '\'' +
                ", tax='" + tax + '\'' +
                ", validationChars='" + validationChars + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
