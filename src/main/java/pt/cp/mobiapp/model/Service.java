/*
 * Holds one language's descriptions of a service type in service_table, keyed by a string id built
 * from code, language and code type. No constructor sets the id; generateID derives it from those
 * three fields. The static methods hand listing by language, lookup by code and language, bulk
 * saving and deleting to DB.
 */
package pt.cp.mobiapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import pt.cp.mobiapp.database.DB;

/**
 * Model for types of services of a trip
 */
@DatabaseTable(tableName = "service_table")
public class Service implements Comparable<Service> {
	@DatabaseField(id = true)
    private String id;
	@DatabaseField
    private String code;
	@DatabaseField
    private String lang;
	@DatabaseField
    private String longDescription;
	@DatabaseField
    private String codeType;
	@DatabaseField
    private String shortDescription;
	
	public Service(){
		
	}

	public String getId() {
		return id;
	}

	/**
	 * Example: code "A", lang "pt" and codeType "S" give "A_pt_S"; a null part appears as the text
	 * "null".
	 */
	private static String idMaker(String code, String lang, String codeType) {
		return code + "_" + lang + "_" + codeType;
	}
	public void generateID() {
		// An id that is already set is kept, so changing code, lang or codeType later does not
		// change the key.
		if(this.id == null || this.id.equals("")){
			this.id =  idMaker( this.code,  this.lang,  this.codeType);
		}
	}

	public Service(String code, String lang, String longDescription,
			String codeType, String shortDescription) {
		super();
		this.code = code;
		this.lang = lang;
		this.longDescription = longDescription;
		this.codeType = codeType;
		this.shortDescription = shortDescription;		
	}

	public String getCode() {
		return code;
	}

	private String getLang() {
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
	
	public void save(){
		DB.saveService(this);
	}
	
	public static List<Service> getAllWithLang(String lang){
		return DB.getAllServicesWithLang(lang);
	}
	
	public static void saveAll(List<Service> services){
		DB.saveAllServices(services);
	}
	
	public static void deleteAll() {
		DB.deleteAllServices();
	}
	
	public static Service withCodeAndLang(String code, String lang){
		
		return DB.getServiceByCodeAndLang(code, lang);
	}
	
	@Override
	public int compareTo(Service other) {
		return this.getLongDescription().compareToIgnoreCase(other.getLongDescription());
	}
	
}
