/*
 * Stores one sale rule as a key, a remark and a string value, mapped by ORMLite to the sale_rules
 * table with ruleKey as the primary key. The instance and static persistence calls forward to DB.
 * The three typed readers each look up a rule by a key taken from a string resource and turn its
 * value into an int or a boolean, falling back to a fixed default when no rule with that key is
 * found.
 */
package pt.cp.mobiapp.model.sale;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.database.DB;

/**
 * Model used to store rules for a specific configuration of S_SaleConfiguration
 */

@DatabaseTable(tableName = "sale_rules")
public class S_Rules {

    /**
     * Primary key, so each row needs a distinct rule key.
     */
    @DatabaseField(id = true)
    private String ruleKey;
    @DatabaseField
    private String remark;
    @DatabaseField
    private String value;

    public S_Rules() {
    }

    public S_Rules(String ruleKey, String remark, String value) {
        this.ruleKey = ruleKey;
        this.remark = remark;
        this.value = value;
    }

    public String getRuleKey() {
        return ruleKey;
    }

    public void setRuleKey(String ruleKey) {
        this.ruleKey = ruleKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void save() {
        DB.saveRules(this);
    }

    public static void saveAll(ArrayList<S_Rules> rules) {
        DB.saveAllRules(rules);
    }

    public static void deleteAll() {
        DB.deleteAllRules();
    }

    public static S_Rules withKey(String key) {
        return DB.getRulesbyKey(key);
    }

    public static ArrayList<S_Rules> getAll() {
        return DB.getAllRules();
    }

    public static int getSivTimeout() {
        S_Rules temp = DB.getRulesbyKey(
                App.getInstance().getString(R.string.siv_timeout_key));
        // The default of 60 applies only when no rule exists; a stored value that isn't a whole
        // number makes Integer.parseInt throw NumberFormatException instead.
        int timeout = 60;
        if (temp != null)
            timeout = Integer.parseInt(temp.getValue());
        return timeout;
    }

    public static int getTicketsOfflineLimit() {
        S_Rules temp = DB.getRulesbyKey(
                App.getInstance().getString(R.string.tickets_offline_key));
        // Falls back to 12 when the rule is absent; parsing works as in getSivTimeout, so a stored
        // "20" gives 20.
        int limit = 12;
        if (temp != null)
            limit = Integer.parseInt(temp.getValue());
        return limit;
    }

    /**
     * Returns whether the occupation endpoint is enabled or not
     */
    public static boolean getEnableOccupation() {
        S_Rules enableOccupation = DB.getRulesbyKey(
                App.getInstance().getString(R.string.enable_occupation_key));
        boolean mEnableOccupation = false;
        if(enableOccupation != null){
            String value = enableOccupation.getValue();
            // Prefix test, case-sensitive: "1", "10" and "true" enable it, while "True", "yes" or
            // "0" leave it false.
            if(value.startsWith("1") || value.startsWith("true")){
                mEnableOccupation = true;
            }
        }
        return mEnableOccupation;
    }
}
