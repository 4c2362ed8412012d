package pt.cp.mobiapp.model.sale;

/**
 * A parameter that the payment redirect posts to the payment page; the app reads none.
 */
public class SaleHttpParams {
}
