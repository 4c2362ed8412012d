package pt.cp.mobiapp.model.sale;

/**
 * The payment of a sale, as the server sends it; the app reads none of its fields.
 */
public class SalePayment {
}
