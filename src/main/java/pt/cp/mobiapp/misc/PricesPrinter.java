/*
 * Turns server base prices into two display strings, one for normal fares and one for promotional
 * fares, each split by first and second class. prices sorts the entries into a fixed 2x2 table,
 * formats the filled cells with priceEuros, and packs the text and presence flags into a
 * PricesPrinterResult.
 */
package pt.cp.mobiapp.misc;

import java.lang.reflect.Array;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.model.server.S_BasePrice;

public class PricesPrinter
{
	public static PricesPrinterResult prices(S_BasePrice[] prices) {
		// Rows are fare type (0 normal, 1 promo) and columns are class (0 first, 1 second). A
		// later entry with the same type and class overwrites an earlier one, and other type codes
		// are ignored.
		S_BasePrice[][] basePrices = (S_BasePrice[][]) Array.newInstance(S_BasePrice.class, 2, 2);
		String promoPrice = "";
		String normalPrice = "";
		boolean hasPromoPrices = false;
		boolean hasNormalPrices = false;
		if (prices == null || prices.length == 0) {
			hasPromoPrices = hasNormalPrices = false;
		} else {
			// price type 1 = normal, 4 = promo; travel class 1 = first, 2 = second
			for (S_BasePrice p : prices) {
				if (p.getPriceType() == 1 && p.getTravelClass() == 1) { basePrices[0][0] = p; hasNormalPrices = true; }
				if (p.getPriceType() == 1 && p.getTravelClass() == 2) { basePrices[0][1] = p; hasNormalPrices = true; }
				if (p.getPriceType() == 4 && p.getTravelClass() == 1) { basePrices[1][0] = p; hasPromoPrices = true; }
				if (p.getPriceType() == 4 && p.getTravelClass() == 2) { basePrices[1][1] = p; hasPromoPrices = true; }
			}
			if (hasNormalPrices) {
				boolean n1 = basePrices[0][0] != null;
				boolean n2 = basePrices[0][1] != null;
				// When both classes are present the text reads like "€ 12.50 / € 8.00". With only
				// one present, that single price is shown with no slash.
				if (n1 && n2)
					normalPrice = priceEuros(basePrices[0][0].getCentsValue()) + " / " + priceEuros(basePrices[0][1].getCentsValue());
				else normalPrice = priceEuros(n1 ? basePrices[0][0].getCentsValue() : basePrices[0][1].getCentsValue());
			}
			if (hasPromoPrices) {
				boolean n1 = basePrices[1][0] != null;
				boolean n2 = basePrices[1][1] != null;
				promoPrice = "";
				// Promo text always keeps both slots and uses "-" for a missing class, e.g. "- / €
				// 5.00".
				promoPrice += (n1 ? priceEuros(basePrices[1][0].getCentsValue()) : "-") + " / ";
				promoPrice += n2 ? priceEuros(basePrices[1][1].getCentsValue()) : "-";
			}
		}
		// Covers both empty input and input with no type-1 entries; the promo string stays empty
		// when there are no promo prices.
		if (!hasNormalPrices) normalPrice = App.getInstance().getString(R.string.schedule_screen_price_not_available);
		PricesPrinterResult printerResult = new PricesPrinterResult(); printerResult.hasNormalPrices = hasNormalPrices;printerResult.hasPromoPrices = hasPromoPrices;printerResult.promoPrice = promoPrice;printerResult.normalPrice = normalPrice;return printerResult;
	}

	private static String priceEuros(long centsValue) {
		// Divides by 100 as a float and prints two decimals in the default locale, so 1250 becomes
		// "€ 12.50", or "€ 12,50" where the decimal separator is a comma.
		return String.format("\u20ac %.2f", centsValue / 100f);
	}
}
