/*
 * Holds one language's descriptions of a travel class in class_table, with an int code and a
 * string id made from code and language. The id is only set by generateID, which keeps any id
 * already present. The static methods hand saving, listing by language, lookup and deleting to DB.
 */
package pt.cp.mobiapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import pt.cp.mobiapp.database.DB;

/**
 * Model to store the descriptions of Trip Classes
 */
@DatabaseTable(tableName = "class_table")
public class TripClass {
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private int code;
    @DatabaseField
    private String lang;
    @DatabaseField
    private String longDescription;
    @DatabaseField
    private String codeType;
    @DatabaseField
    private String shortDescription;

	
	public TripClass(){
		
	}
	
	public TripClass(int code, String lang, String longDescription,
			String codeType, String shortDescription) {
		super();
		this.code = code;
		this.lang = lang;
		this.longDescription = longDescription;
		this.codeType = codeType;
		this.shortDescription = shortDescription;		
	}

	public String getId() {
		return id;
	}
	
	/**
	 * Example: code 2 and lang "en" give "2_en"; unlike Service, codeType is not part of the key,
	 * so two classes with the same code and language share an id.
	 */
	public static String idMaker(int code, String lang) {
		return code + "_" + lang ;
	}
	
	public void generateID() {
		// An existing id is kept even if code or lang has changed since.
		if(this.id == null || this.id.equals("")){
			this.id =  idMaker(this.code,  this.lang);
		}
	}

	public int getCode() {
		return code;
	}

	public String getLang() {
		return lang;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public String getCodeType() {
		return codeType;
	}

	public String getShortDescription() {
		return shortDescription;
	}
	
	
	/**
	 * Save current Class in the DB
	 */
	public void save(){
		
		DB.saveClass(this);
	}
	
	public static List<TripClass> getAllWithLang(String lang){
		
		return DB.getAllClassesWithLang(lang);
	}
	
	public static void saveAll(List<TripClass> classes){
		
		DB.saveAllClasses(classes);
	}
	
	public static void deleteAll() {
		DB.deleteAllClasses();
	}
	
	/**
	 * Takes the same two values that idMaker combines into the id.
	 */
	public static TripClass withCodeAndLang(int code, String lang){
		
		return DB.getClassByCodeAndLang(code, lang);
	}
	
}
