/*
 * Result holder filled by PricesPrinter.prices: formatted normal and promo price text, plus flags
 * for which were found.
 */
package pt.cp.mobiapp.misc;

public class PricesPrinterResult {
    public String promoPrice;
    public String normalPrice;
    public boolean hasPromoPrices;
    public boolean hasNormalPrices;
}
