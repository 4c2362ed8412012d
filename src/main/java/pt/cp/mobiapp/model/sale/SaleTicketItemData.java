package pt.cp.mobiapp.model.sale;

/**
 * The data of a sale ticket's item, as the server sends it; the app reads none of its fields.
 */
public class SaleTicketItemData {
}
