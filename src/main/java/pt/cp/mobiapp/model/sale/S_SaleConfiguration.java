/*
 * Holds one sale configuration: group and configuration IDs, a designation, the sale start and end
 * as strings, config codes of several types, rules and payment systems. Code lookups filter
 * configCodes by a type string, ignoring case, and order the matches by listOrder. Rule lookups
 * scan the rules for a key, ignoring case. The named accessors take each type or key from a string
 * resource through the App instance, so they need it to be running.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;

public class S_SaleConfiguration {

    private long groupID;
    private String designation;
    private long configurationID;
    private String startSale;
    private String endSale;
    /**
     * Codes of every type in one list; getCode separates them by their type string.
     */
    private ArrayList<S_ConfigCodes> configCodes;
    /**
     * Held as an untyped array and only passed through its getter and setter.
     */
    private Object[] tripDates;
    private S_Rules[] rules;
    /**
     * Held as an untyped array and only passed through its getter and setter.
     */
    private Object[] trains;
    private ArrayList<S_PaymentSystems> paymentSystems;

    public S_SaleConfiguration() {
        // Default Constructor
    }

    public S_SaleConfiguration(
            long groupID,
            String designation,
            long configurationID,
            String startSale,
            String endSale,
            ArrayList<S_ConfigCodes> configCodes,
            Object[] tripDates,
            S_Rules[] rules,
            Object[] trains,
            ArrayList<S_PaymentSystems> paymentSystems) {

        this.groupID = groupID;
        this.designation = designation;
        this.configurationID = configurationID;
        this.startSale = startSale;
        this.endSale = endSale;
        this.configCodes = configCodes;
        this.tripDates = tripDates;
        this.rules = rules;
        this.trains = trains;
        this.paymentSystems = paymentSystems;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public long getConfigurationID() {
        return configurationID;
    }

    public void setConfigurationID(long configurationID) {
        this.configurationID = configurationID;
    }

    public String getStartSale() {
        return startSale;
    }

    public void setStartSale(String startSale) {
        this.startSale = startSale;
    }

    public String getEndSale() {
        return endSale;
    }

    public void setEndSale(String endSale) {
        this.endSale = endSale;
    }

    public ArrayList<S_ConfigCodes> getConfigCodes() {
        return configCodes;
    }

    public void setConfigCodes(ArrayList<S_ConfigCodes> configCodes) {
        this.configCodes = configCodes;
    }

    public Object[] getTripDates() {
        return tripDates;
    }

    public void setTripDates(Object[] tripDates) {
        this.tripDates = tripDates;
    }

    /**
     * Copies the array into a new list on each call, so adding or removing entries leaves the
     * stored array alone, though the S_Rules objects are shared. Requires rules to be set.
     */
    public ArrayList<S_Rules> getRules() {
        return new ArrayList<>(Arrays.asList(rules));
    }

    public void setRules(S_Rules[] rules) {
        this.rules = rules;
    }

    public Object[] getTrains() {
        return trains;
    }

    public void setTrains(Object[] trains) {
        this.trains = trains;
    }

    /**
     * Sorts the stored list in place on every call and returns that same list, so the field itself
     * is reordered and caller changes reach it. Collections.sort is stable: listOrders 3, 1a, 1b
     * come back as 1a, 1b, 3.
     */
    public ArrayList<S_PaymentSystems> getPaymentSystems() {
        // Sorted ascending by listOrder
        Collections.sort(paymentSystems, new Comparator<S_PaymentSystems>() {
            @Override
            public int compare(S_PaymentSystems o1, S_PaymentSystems o2) {
                if (o1.getListOrder() > o2.getListOrder()) {
                    return 1;
                } else if (o1.getListOrder() < o2.getListOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        return paymentSystems;
    }

    public void setPaymentSystems(ArrayList<S_PaymentSystems> paymentSystems) {
        this.paymentSystems = paymentSystems;
    }

    /**
     * The type match ignores case, so "class" also picks codes typed "CLASS". The result is a new
     * list, empty when nothing matches, sorted stably by listOrder without reordering configCodes.
     */
    public ArrayList<S_ConfigCodes> getCode(String type) {
        ArrayList<S_ConfigCodes> codeArray = new ArrayList<>();
        ArrayList<S_ConfigCodes> configCodesTemp = getConfigCodes();

        for (int i = 0; i < configCodesTemp.size(); i++) {
            if (configCodesTemp.get(i).getType().equalsIgnoreCase(type)) {
                codeArray.add(configCodesTemp.get(i));
            }
        }

        // Sorted ascending by listOrder
        Collections.sort(codeArray, new Comparator<S_ConfigCodes>() {
            @Override
            public int compare(S_ConfigCodes o1, S_ConfigCodes o2) {
                if (o1.getListOrder() > o2.getListOrder()) {
                    return 1;
                } else if (o1.getListOrder() < o2.getListOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        return codeArray;
    }

    /**
     * Returns the first rule whose key matches ignoring case, or null. Each call copies the rules
     * through getRules.
     */
    public S_Rules getRule(String rule) {
        ArrayList<S_Rules> rulesTemp = getRules();

        for (int i = 0; i < rulesTemp.size(); i++) {
            if (rulesTemp.get(i).getRuleKey().equalsIgnoreCase(rule)) {
                return rulesTemp.get(i);
            }
        }
        return null;
    }

    /* Config codes: START */

    public ArrayList<S_ConfigCodes> getClasses() {
        // Each of these code lists passes a type ID from a string resource to getCode, so the
        // codes come back filtered and sorted.
        return getCode(App.getInstance().getString(R.string.travel_class_id));
    }

    public ArrayList<S_ConfigCodes> getCardTypes() {
        return getCode(App.getInstance().getString(R.string.card_id));
    }

    public ArrayList<S_ConfigCodes> getServices() {
        return getCode(App.getInstance().getString(R.string.service_id));
    }

    public ArrayList<S_ConfigCodes> getFiscalCountry() {
        return getCode(App.getInstance().getString(R.string.fiscal_country_id));
    }

    public ArrayList<S_ConfigCodes> getSeatOption() {
        return getCode(App.getInstance().getString(R.string.seats_id));
    }

    /**
     * Walks the list in its given order, so for a list from getCode the flagged code with the
     * lowest listOrder wins if several are default. Returns null when none is flagged or the list
     * is empty.
     */
    public S_ConfigCodes getDefault(ArrayList<S_ConfigCodes> codes) {

        for (int i = 0; i < codes.size(); i++) {
            if (codes.get(i).isDefault()) {
                return codes.get(i);
            }
        }

        return null;
    }

    public S_ConfigCodes getDefaultCardType() {
        return getDefault(getCardTypes());
    }

    public S_ConfigCodes getDefaultFiscalCountry() {
        return getDefault(getFiscalCountry());
    }

    /**
     * Unlike the list overload, returns a single fiscal country code matched by key, or null.
     */
    public S_ConfigCodes getFiscalCountry(String key) {
        return getSpecificConfigCode(App.getInstance().getString(R.string.fiscal_country_id), key);
    }

    public S_ConfigCodes getCardType(String key) {
        return getSpecificConfigCode(App.getInstance().getString(R.string.card_id), key);
    }

    public S_ConfigCodes getSeatOption(String key) {
        return getSpecificConfigCode(App.getInstance().getString(R.string.seats_id), key);
    }

    /**
     * Filters by type first, then returns the first code equal to key ignoring case, so the same
     * key under another type never matches. A key "abc" finds a card code "ABC" but not a service
     * code "abc".
     */
    public S_ConfigCodes getSpecificConfigCode(String configCodeType, String key) {
        ArrayList<S_ConfigCodes> codes = getCode(configCodeType);

        for (int i = 0; i < codes.size(); i++) {
            if (codes.get(i).getCode().equalsIgnoreCase(key)) {
                return codes.get(i);
            }
        }

        return null;
    }

    /**
     * Each rule getter returns the rule for a key from a string resource, or null when the
     * configuration has none.
     */
    public S_Rules getCalendarLimit() {
        return getRule(App.getInstance().getString(R.string.calendar_limit_key));
    }

    public S_Rules getDepAfterLimit() {
        return getRule(App.getInstance().getString(R.string.dep_after_arr_limit_key));
    }

    public S_Rules getRefundLimit() {
        return getRule(App.getInstance().getString(R.string.refund_limit_key));
    }

    public S_Rules getDefTicketsQty() {
        return getRule(App.getInstance().getString(R.string.def_tickets_qty_key));
    }

    public S_Rules getReissueLimit() {
        return getRule(App.getInstance().getString(R.string.reissue_limit_key));
    }

    public S_Rules getMaxTickets() {
        return getRule(App.getInstance().getString(R.string.max_tickets_qty_key));
    }

    public S_Rules getMinCompanions() {
        return getRule(App.getInstance().getString(R.string.min_tickets_qty_key));
    }

    public S_Rules getMaxCompanions() {
        return getRule(App.getInstance().getString(R.string.max_companions_key));
    }

    public S_Rules getSaleLimit() {
        return getRule(App.getInstance().getString(R.string.sale_limit_key));
    }

    public S_Rules getChangeLimit() {
        return getRule(App.getInstance().getString(R.string.change_limit_key));
    }

    public S_Rules getSaleDeadline() {
        return getRule(App.getInstance().getString(R.string.sale_deadline_key));
    }

    public S_Rules getCorporateCode() {
        return getRule(App.getInstance().getString(R.string.corporate_item_code_key));
    }

    public S_Rules getSalePaymentsFooterURL() {
        // Uses a literal key instead of a string resource; returns null when it is absent.
        return getRule("footer_payment");
    }

    /* Config codes: END */
}
