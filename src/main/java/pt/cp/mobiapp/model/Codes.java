/*
 * Row of the codes_types table holding a coded entry with a type, a language, a display
 * designation, a default flag and a list position. Rows are keyed by an id built from code,
 * language and type, so the same code can appear once per language and type. The static methods
 * pass reads, bulk saves and bulk deletes straight to DB, and compareTo lets lists be sorted by
 * designation.
 */
package pt.cp.mobiapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.misc.CPPreferences;

@SuppressWarnings("unused")
@DatabaseTable(tableName = "codes_types")
public class Codes implements Comparable<Codes> {
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String lang;
    @DatabaseField
    private String code;
    @DatabaseField
    private boolean isDefault;
    @DatabaseField
    private int listOrder;
    @DatabaseField
    private String type;
    @DatabaseField
    private String designation;

    /**
     * Joins the three parts with underscores; for example, code X1, lang en and type ID give
     * X1_en_ID.
     */
    public static String idMaker(String code, String lang, String type) {
        return code + "_" + lang + "_" + type;
    }

    public void generateID() {
        // Fills only an empty id, so an id that was set explicitly or loaded from the table is
        // kept.
        if (id == null || id.equals("")) {
            id = idMaker(code, lang, type);
        }
    }

    public Codes() {
        // Only this constructor takes the language from preferences. The five-argument constructor
        // leaves lang unset, so it must be set before generateID or save.
        lang = CPPreferences.getInstanciatedLanguage();
    }

    public Codes(String code, boolean isDefault, int listOrder, String type, String designation) {
        this.code = code;
        this.isDefault = isDefault;
        this.listOrder = listOrder;
        this.type = type;
        this.designation = designation;
    }

    @Override
    public String toString() {
        return "[ CODE:: "+getCode()+", IS_DEFAULT:: "+isDefault()+", LIST_ORDER:: "+getListOrder()+", TYPE:: "+getType()+
                ", DESIGNATION:: "+ getDesignation()+"]";
    }

    // getters and setters

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getListOrder() {
        return listOrder;
    }

    public void setListOrder(int listOrder) {
        this.listOrder = listOrder;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    // DB

    public void save() {
        DB.saveCodesWithLang(this, lang);
    }



    // Statics

    public static ArrayList<Codes> getAllWithLangAndType(String lang, String type) {
        // Wrapped in a new ArrayList so callers get that concrete type whatever collection DB
        // returns.
        return new ArrayList<>(DB.getAllWithLangAndType(lang, type));
    }


    public static void saveAllWithLang(Codes[] codes, String lang, boolean delTable) {
        DB.saveAllCodesWithLang(codes, lang, delTable);
    }

    public static void saveAllWithLang(Codes[][] codes, String[] langs, boolean delTable) {
        // Rows of codes are paired by index with langs, so codes needs at least langs.length rows.
        // Extra rows are ignored, and too few throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < langs.length; i++) {
            DB.saveAllCodesWithLang(codes[i], langs[i], delTable);
        }
    }

    public static void deleteAll() {
        DB.deleteAllExceptIDType();
    }

    public static void deleteOnlyIDType() {
        DB.deleteOnlyIDType();
    }

    public static Codes withCodeAndLang(String code, String lang) {
        return DB.getCodesByCodeAndLang(code, lang);
    }

    public static ArrayList<Codes> getAll() {
        return DB.getAllCodes();
    }


    // method for ordering in ArrayList
    @Override
    public int compareTo(Codes another) {
        // Compares designations without regard to case, so A and a tie; a null designation on this
        // object throws NullPointerException.
        return this.getDesignation().compareToIgnoreCase(another.getDesignation());
    }
}
