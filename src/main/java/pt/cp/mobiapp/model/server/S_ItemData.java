package pt.cp.mobiapp.model.server;

/**
 * The data of a ticket item: its price, document number, lines of information and invoice.
 */
public class S_ItemData {
    private String amount;
    private String documentNumber;
    private String[] itemInfo;
    private S_Invoice invoice;

    public String getAmount() {
        return amount;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String[] getItemInfo() {
        return itemInfo;
    }

    public S_Invoice getInvoice() {
        return invoice;
    }
}
