package pt.cp.mobiapp.model.sale;

/**
 * The invoice of a sale item, as the server sends it; the app reads none of its fields.
 */
public class SaleInvoice {
}
