/*
 * Checks that discount items chosen for a sale respect passenger limits. Items are grouped by
 * code, and each group's size is compared with the maximum and minimum of the group's first item.
 * A negative limit means no check on that side. The first failing group found is reported in a
 * DiscountValidatorResponse; if none fails, or no items were added, a valid response is returned.
 */
package pt.cp.mobiapp.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pt.cp.mobiapp.model.sale.SaleAvailableItems;

public class DiscountValidator {

    /**
     * Item lists keyed by discount code; each list holds at least one item, since a list is
     * created only when its first item is added.
     */
    private HashMap<String,ArrayList<SaleAvailableItems>> map;

    public DiscountValidator () {
        this.map = new HashMap<>();
    }

    public void addDiscount(SaleAvailableItems item)
    {
        ArrayList<SaleAvailableItems> list =  map.get(item.getCode());

        if (list != null) {
            list.add(item);
        }
        else {
            list = new ArrayList<>();
            list.add(item);
            map.put(item.getCode(), list);
        }
    }

    public DiscountValidatorResponse isValid()
    {
        if (map == null || map.size() == 0)
            return DiscountValidatorResponse.validEntry();

        // HashMap order is not fixed, so when several codes fail, which one is reported is not
        // fixed either.
        for (Map.Entry<String, ArrayList<SaleAvailableItems>> entry : map.entrySet()) {

            SaleAvailableItems aux = entry.getValue().get(0);
            int max = aux.getMaxPassengers();
            int min = aux.getMinPassengers();

            // The maximum is checked before the minimum. For example, with max 4 and 5 items the
            // response has isMinFail false, actualSize 5 and requiredSize 4; with min 2 and 1 item
            // it has isMinFail true, actualSize 1 and requiredSize 2.
            if (max > -1 && entry.getValue().size() > max)
                return new DiscountValidatorResponse(aux.getDesignation(), false,false,entry.getValue().size(),max);

            if (min > -1 && entry.getValue().size() < min)
                return new DiscountValidatorResponse(aux.getDesignation(), false,true,entry.getValue().size(),min);
        }

        return DiscountValidatorResponse.validEntry();
    }

    public static class DiscountValidatorResponse
    {
        public String name;
        public boolean isValid;
        public boolean isMinFail;
        public int actualSize;
        public int requiredSize;

        DiscountValidatorResponse() {}

        DiscountValidatorResponse(String name, boolean isValid, boolean isMinFail, int actualSize, int requiredSize) {
            this.name = name;
            this.isValid = isValid;
            this.isMinFail = isMinFail;
            this.actualSize = actualSize;
            this.requiredSize = requiredSize;
        }

        /**
         * In a valid response name stays null and both sizes are 0.
         */
        static DiscountValidatorResponse validEntry()
        {
            DiscountValidatorResponse d = new DiscountValidatorResponse();
            d.isValid = true;
            d.isMinFail = false;
            d.actualSize = 0;
            d.requiredSize = 0;
            return d;
        }
    }

}
