package pt.cp.mobiapp.model.sale;

/**
 * A discount of the sale (GET siv/sale/discounts); the app reads none of its fields.
 */
public class Discount {
}
