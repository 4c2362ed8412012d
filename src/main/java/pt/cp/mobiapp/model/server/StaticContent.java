/*
 * Persists server-provided named settings as rows of the "static_content" table, through ORMLite
 * annotations, and reads them back through DB helpers. The static getters look up a row by name
 * and fall back to a built-in default when the row is absent. The instance methods and the other
 * static methods only forward to the matching DB calls.
 */
package pt.cp.mobiapp.model.server;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.misc.CPPreferences;

@DatabaseTable(tableName = "static_content")
public class StaticContent
{
    /**
     * Primary key of the table. A second row saved with the same id targets the same record.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String value;

    /**
     * Alternative text used by getTicketConditionsURL when the app language is not Portuguese.
     */
    @DatabaseField
    private String translateValue;

    @DatabaseField
    private long lastModifiedDate;

    public StaticContent(){}

    public StaticContent(long id, String name, String value, String translateValue, long lastModifiedDate){
        this.id = id;
        this.name = name;
        this.value = value;
        this.translateValue = translateValue;
        this.lastModifiedDate = lastModifiedDate;
    }

    public long getId(){
        return id;
    }

    public void setId(long id){
        this.id = id;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getValue(){
        return value;
    }

    public void setValue(String value){
        this.value = value;
    }

    public String getTranslateValue(){
        return translateValue;
    }

    public void setTranslateValue(String translateValue){
        this.translateValue = translateValue;
    }

    public long getLastModifiedDate(){
        return lastModifiedDate;
    }

    public void setLastModifiedDate(long lastModifiedDate){
        this.lastModifiedDate = lastModifiedDate;
    }

    public void save(){
        DB.saveStaticContent(this);
    }

    public void delete(){
        DB.deleteStaticContent(this);
    }

    public static ArrayList<StaticContent> getAll(){
        return DB.getAllStaticContent();
    }

    public static void saveAll(StaticContent[] staticContent){
        DB.saveAllStaticContent(staticContent);
    }

    public static void deleteAll(){
        DB.deleteAllStaticContent();
    }

    public static StaticContent withName(String name){
        return DB.getStaticContentWithName(name);
    }

    /**
     * Defaults to 2 when no SYNC_DATA_DAYS row exists. When the row exists, its value must parse
     * as an int; otherwise Integer.parseInt throws NumberFormatException instead of falling back.
     */
    public static int getSyncDays(){
        int defaultValue = 2;
        StaticContent s = StaticContent.withName("SYNC_DATA_DAYS");
        if(s != null){
            return Integer.parseInt(s.getValue());
        }
        return defaultValue;
    }

    public static int getPlaceStartValue(){
        // The fallback comes from an app integer resource. A stored API_PLACE_START row overrides
        // it, under the same parse rule as getSyncDays.
        int result = App.getInstance().getResources().getInteger(R.integer.min_filter_string_size_for_addresses);
        StaticContent s = StaticContent.withName("API_PLACE_START");
        if(s != null){
            return Integer.parseInt(s.getValue());
        }
        return result;
    }

    // Tickets revalidation url
    public static String getRevalidationURL()
    {
        String revalidationURL = "https://www.rail-operator.example/passengers/en/account/login";
        StaticContent s = StaticContent.withName("TICKETS_LINK");
        // Falls back to the built-in address both when the row is missing and when its value is
        // null.
        if(s != null && s.getValue() != null)
        {
            revalidationURL = s.getValue();
        }
        return revalidationURL;
    }

    public static String getTicketConditionsURL()
    {
        // Lower-casing lets "PT" and "pt" both count as Portuguese.
        String language = CPPreferences.getInstanciatedLanguage().toLowerCase();
        boolean isPortuguese = language.equals("pt");
        // Tickets conditions url
        String ticketConditionsURL = "https://www.rail-operator.example/passengers/pt/mobile-conditions/online-ticketing-terms";
        StaticContent s = StaticContent.withName("TICKETS_CONDITIONS_LINK");
        if(s != null && s.getValue() != null)
        {
            // Only value is checked for null, so a non-Portuguese language with a row whose
            // translateValue is null returns null rather than the default.
            ticketConditionsURL = isPortuguese ? s.getValue() : s.getTranslateValue();
        }
        return ticketConditionsURL;
    }
}
