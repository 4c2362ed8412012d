/*
 * Records a searched trip between two stations as a row of recent_trips, with departure and return
 * dates kept as epoch milliseconds. The constructor turns Joda DateTime values into millis and
 * writes -1 for a missing date. save stamps searchMillis with the current time before handing the
 * row to DB. The getters turn codes back into Station objects and millis back into DateTime
 * values.
 */
package pt.cp.mobiapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.joda.time.DateTime;

import pt.cp.mobiapp.database.DB;

@DatabaseTable(tableName = "recent_trips")
public class RecentTrip {

  /**
   * The database assigns this key, so no constructor sets it.
   */
  @DatabaseField(generatedId = true)
  int id;

  @DatabaseField
  public String codeOrigin;

  @DatabaseField
  public String codeDestination;

  @DatabaseField
  public long dateMillis;

  @DatabaseField
  public long returnDateMillis;

  @DatabaseField
  public String nameOrigin;

  @DatabaseField
  public String nameDestination;
  
  @DatabaseField
  public long searchMillis;
	
  public RecentTrip() {

  }

  public RecentTrip(String codeOrigin, String codeDestination, String nameOrigin, String nameDestination, DateTime departureTime, DateTime returnTime) {
    this.codeOrigin = codeOrigin;
    this.codeDestination = codeDestination;
    // A null departure becomes -1, which getDepartureDate later reads as no date.
    this.dateMillis = departureTime != null ? departureTime.getMillis() : -1;
    this.returnDateMillis = returnTime != null ? returnTime.getMillis() : -1;
    this.nameOrigin = nameOrigin;
    this.nameDestination = nameDestination;
    // Stays 0 until save() runs.
    this.searchMillis = 0L;
  }

  /**
   * Null when no origin code is stored; otherwise a Station is built from the stored code and
   * name.
   */
  public Station getOriginStation() {
    return codeOrigin != null ? Station.withCodeAndName(codeOrigin, nameOrigin) : null;
  }

  public Station getDestinationStation() {
    return codeDestination != null ? Station.withCodeAndName(codeDestination, nameDestination) : null;
  }

  public void save() {
	// Stamping before the DB call means the stored row carries the time of its latest save.
	searchMillis = DateTime.now().getMillis();
    DB.saveRecentTrip(this);
  }
  
  public static List<RecentTrip> getAll() {
	  return DB.getAllRecentTrips();
  }
  
  public void delete() {
	 DB.getInstance();
	 DB.deleteRecentTrip(this);
  }

	/**
	 * @return the returnDateMillis
	 */
	public long getReturnDateMillis() {
		return returnDateMillis;
	}

	/**
	 * @return the return date, or null if none was set
	 */
	public DateTime getReturnDate() {
		DateTime date = null;
		// Only positive values count, so both the constructor's -1 and the no-arg constructor's 0
		// give null; withMillis keeps now()'s time zone but replaces the instant.
		if(returnDateMillis >0){
			date = DateTime.now().withMillis(returnDateMillis);	
		}
		 
	    return date;
	}

	/**
	 * @return the departure date, or null if none was set
	 */
	public DateTime getDepartureDate() {
		DateTime date = null;
		if(dateMillis >0){
			date = DateTime.now().withMillis(dateMillis);	
		}
		 
	    return date;
	}

	public String getNameOrigin() {
		return nameOrigin;
	}

	public void setNameOrigin(String nameOrigin) {
		this.nameOrigin = nameOrigin;
	}

	public String getNameDestination() {
		return nameDestination;
	}

	public void setNameDestination(String nameDestination) {
		this.nameDestination = nameDestination;
	}
  
  public static void deleteAllRecentTrips(){
	  DB.deleteAllRecentTrips();
  }
}
