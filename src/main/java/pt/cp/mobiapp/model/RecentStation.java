/*
 * Maps a station the user picked to a row of the recent_station table, keyed by station code and
 * holding a display name and a long date; saving and listing go through the static DB helper.
 */
package pt.cp.mobiapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import pt.cp.mobiapp.database.DB;

/**
 * Model of a Station that the user wants to save with an associated date
 */
@DatabaseTable(tableName = "recent_station")
public class RecentStation {
	/**
	 * The station code is the table's id column, so each code names one row.
	 */
	@DatabaseField(id = true)
	private String code;
	@DatabaseField
	private long date;
	@DatabaseField
	private String name;

	public RecentStation(String code, String name, long date){
		this.code = code;
		this.date = date;
		this.name = name;
	}

	public RecentStation(){		
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}
	
	public void save(){

		// The instance returned here is not kept; the save itself goes through the static call
		// below.
		DB.getInstance();
		DB.saveRecentStation(this);
	}
	
	public static List<RecentStation> getAll() {
		return DB.getAllRecentStations();
	}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
