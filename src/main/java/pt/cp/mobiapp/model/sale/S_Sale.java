/*
 * Holds a sale: its messages, total amount, travel, fiscal, client and payment data, status and
 * IDs. Status checks compare the status code with fixed words, ignoring case, and treat a missing
 * status as false. getTypeMessages pulls out the texts of one message type and blanks the entries
 * it took. isTotalAmountZero parses the formatted total amount text.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;

public class S_Sale {

    private SaleMessages[] messages;
    private String totalAmount;
    private SaleTravelData travelData;
    private SaleFiscalData fiscalData;
    private int configID;
    private String timestamp;
    private SaleCode status;
    private long saleID;
    private String reference;
    private SaleClientData clientData;
    private SalePayment payment;

    public S_Sale() {
    }

    public SaleMessages[] getMessages() {
        return messages;
    }

    private void setMessages(SaleMessages[] messages) {
        this.messages = messages;
    }

    /**
     * Retrieves all messages by the corresponding type, and it will remove them from the messages
     */
    public ArrayList<String> getTypeMessages(String type) {
        ArrayList<String> requestedMessage = new ArrayList<>();

        // Requires messages to be non-null. Entries whose type or text is already null are
        // skipped, which keeps consumed messages out of later calls.
        for (SaleMessages message : messages) {
            if (message.getType() != null && message.getText() != null) {
                // Exact, case-sensitive match: for [(INFO,"a"), (WARN,"b"), (INFO,"c")], asking
                // for INFO returns ["a","c"], and a second call returns an empty list.
                if (message.getType().equals(type)) {
                    requestedMessage.add(message.getText());
                    // Blanking in place keeps the array length, so getMessages still returns these
                    // entries with a null type and text.
                    message.setType(null);
                    message.setText(null);
                }
            }
        }

        return requestedMessage;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    private void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public SaleTravelData getTravelData() {
        return travelData;
    }

    private void setTravelData(SaleTravelData travelData) {
        this.travelData = travelData;
    }

    private SaleFiscalData getFiscalData() {
        return fiscalData;
    }

    private void setFiscalData(SaleFiscalData fiscalData) {
        this.fiscalData = fiscalData;
    }

    private int getConfigID() {
        return configID;
    }

    private void setConfigID(int configID) {
        this.configID = configID;
    }

    private String getTimestamp() {
        return timestamp;
    }

    private void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public SaleCode getStatus() {
        return status;
    }

    public void setStatus(SaleCode saleStatus) {
        this.status = saleStatus;
    }

    public boolean saleConfirmed() {
        // Case-insensitive, so "confirmed" counts too.
        if (status != null)
            return status.getCode().equalsIgnoreCase("CONFIRMED");
        return false;
    }

    public long getSaleID() {
        return saleID;
    }

    private void setSaleID(long saleID) {
        this.saleID = saleID;
    }

    private String getReference() {
        return reference;
    }

    private void setReference(String reference) {
        this.reference = reference;
    }

    private SaleClientData getClientData() {
        return clientData;
    }

    private void setClientData(SaleClientData clientData) {
        this.clientData = clientData;
    }

    public SalePayment getPayment() {
        return payment;
    }

    public void setPayment(SalePayment payment) {
        this.payment = payment;
    }

    private boolean isPending() {
        if (status != null)
            return status.getCode().equalsIgnoreCase("PENDING");
        return false;
    }

    private boolean isNullfied() {
        if (status != null)
            return status.getCode().equalsIgnoreCase("NULLIFIED");
        return false;
    }

    private boolean isCancelled() {
        if (status != null)
            return status.getCode().equalsIgnoreCase("CANCELLED");
        return false;
    }

    public boolean isNullFiedOrIsCancelled() {
        return isCancelled() || isNullfied();
    }

    public boolean isTotalAmountZero() {
        // -1 survives when parsing fails, so a null, empty or unparseable amount reports false.
        double totalAmount = -1;
        try {
            // Keeps only digits and commas, then reads the comma as a decimal point: "0,00 €"
            // gives 0.0 and true, and "12,50 €" gives 12.5. Dots and minus signs are dropped as
            // well, so "12.50" reads as 1250; two commas make parseDouble throw.
            String parsedTotalAmount = this.totalAmount.replaceAll("[^\\d,]", "");
            parsedTotalAmount = parsedTotalAmount.replace(",", ".");
            totalAmount = Double.parseDouble(parsedTotalAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalAmount == 0;
    }
}
