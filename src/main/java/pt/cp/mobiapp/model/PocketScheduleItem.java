package pt.cp.mobiapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.misc.FileUtils;
import pt.cp.mobiapp.model.server.S_PocketScheduleItem;
import pt.cp.mobiapp.model.server.S_PocketSchedules;
import pt.cp.mobiapp.model.server.TimeLimit;

/**
 * Model object for the PocketSchedule.
 * Persisted in the database as a row and the corresponding S_PocketSchedules object gets
 * serialized and persisted in the filesystem in a file with a name built off the
 * PocketSchedule id, prefixed with "pocket_" .
 */
@DatabaseTable(tableName = "pocket_schedule")
public class PocketScheduleItem {

	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String name;
	@DatabaseField
	private boolean needsUpdate;
	@DatabaseField
	private boolean needDelete;
	@DatabaseField
	private long lastUpdated;
	@DatabaseField
	private long lastModifiedDate;
	@DatabaseField
	private String origin;
	@DatabaseField
	private String originCode;
	@DatabaseField
	private String destination;
	@DatabaseField
	private String destinationCode;

	@DatabaseField
	private boolean lastThreeFilter; // Last three trips filter flag
	@DatabaseField
	private String servicesFiltered; // Services id filter
	@DatabaseField
	private String filter;
	
	@DatabaseField
	private boolean allowTransferFilter;

	/**
	 * Not a table column. The schedules live in the file "pocket_" + id and are cached here after
	 * the first read.
	 */
	private S_PocketSchedules schedules = null;

	/**
	 * ORMLite needs a no-argument constructor to build items from rows read from the table.
	 */
	public PocketScheduleItem() {
		super();
	}

	public PocketScheduleItem(long id, String name) {
		super();
		this.id = id;
		this.name = name;
		this.schedules = null;
		this.lastThreeFilter = false;
		this.allowTransferFilter = true;
		this.servicesFiltered = null;
		this.needDelete = false;
	}

	/**
	 * The id stays 0 here. Because id is the primary key and is not generated, every item built
	 * this way shares key 0 and the file name "pocket_0" until setId is called.
	 */
	public PocketScheduleItem(String name) {
		super();
		this.name = name;
		this.schedules = null;
		this.lastThreeFilter = false;
		this.allowTransferFilter = true;
		this.servicesFiltered = null;
		this.needDelete = false;
	}

	/**
	 * Create a PocketScheduleItem from the web object.
	 * 
	 * @param item
	 *            Web object
	 */
	public PocketScheduleItem(S_PocketScheduleItem item) {
		super();
		this.id = item.getCode();
		this.name = item.getName();
		this.origin = item.getOrigin();
		this.originCode = item.getOriginCode();
		this.destination = item.getDestination();
		this.destinationCode = item.getDestinationCode();
		this.lastThreeFilter = false;
		this.allowTransferFilter = true;
		this.setServicesFiltered(item.getServicesFiltered());

		// The hour window and the time-limit type from resources are turned into one string by
		// TimeLimit. Only that string is stored in filter.
		TimeLimit dateFilter = new TimeLimit(item.getHourStart(), item.getHourEnd(), App.getInstance().getResources().getInteger(R.integer.pocket_schedules_time_limit_type));
		this.filter = dateFilter.getAll();

		this.needsUpdate = true; // Make sure new schedules are updated
		this.needDelete = false;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the lastUpdated
	 */
	public long getLastUpdated() {
		return lastUpdated;
	}

	/**
	 * @param lastUpdated
	 *            the lastUpdated to set
	 */
	public void setLastUpdated(long lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	/**
	 * @return the needsUpdate
	 */
	public boolean isNeedsUpdate() {
		return needsUpdate;
	}

	/**
	 * Save in DB
	 */
	public void save() {
		DB.savePocketSchedule(this);
	}

	/**
	 * Delete from DB
	 */
	public void delete() {
		DB.deletePocketSchedule(this);

		// The file name must match the one getSchedules reads. Otherwise the schedules file stays
		// on disk after the row is gone.
		FileUtils.deleteFile("pocket_" + this.id);
	}

	/**
	 * Delete all items from DB
	 */
	public static void deleteAll() {
		DB.deleteAllPocketSchedules();

		// Removes every file with the "pocket_" prefix, whether or not a row still refers to it.
		FileUtils.deleteAllFilesBeginningWithString("pocket_");
	}

	/**
	 * Get all items saved in DB
	 * 
	 * @return A list of PocketScheduleItem
	 */
	public static ArrayList<PocketScheduleItem> getAll() {
		// The cast holds only while DB returns an ArrayList. Any other List type fails here with
		// ClassCastException.
		return (ArrayList<PocketScheduleItem>) DB.getAllPocketSchedules();
	}

	/**
	 * Get all available items saved in DB
	 * 
	 * @return A list of PocketScheduleItem
	 */
	public static ArrayList<PocketScheduleItem> getAllAvailable() {
		return (ArrayList<PocketScheduleItem>) DB.getAllAvailablePocketSchedules();
	}

	/**
	 * Get all items saved in DB for which the needDelete flag is true
	 * 
	 * @return A list of PocketScheduleItem
	 */
	public static ArrayList<PocketScheduleItem> getPocketSchedulesToDelete() {
		return (ArrayList<PocketScheduleItem>) DB.getDeletionPocketSchedules();
	}

	/**
	 * Get the list of the trip schedules for this PocketScheduleItem.
	 * 
	 * @return Object of type S_PocketSchedules
	 */
	public S_PocketSchedules getSchedules() {
		// After the first successful read the object is kept for the life of this item, so later
		// changes to the file are not seen. A null read is retried on the next call.
		if (this.schedules == null) {
			this.schedules = (S_PocketSchedules) FileUtils.readFromFile("pocket_" + this.id, S_PocketSchedules.class);
		}
		return this.schedules;
	}

	/**
	 * @return the needDelete
	 */
	public boolean isNeedDelete() {
		return needDelete;
	}

	/**
	 * @param needDelete
	 *            the needDelete to set
	 */
	public void setNeedDelete(boolean needDelete) {
		this.needDelete = needDelete;
	}

	/**
	 * @return the origin
	 */
	public String getOrigin() {
		return origin;
	}

	/**
	 * @param origin
	 *            the origin to set
	 */
	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * @return the destination
	 */
	public String getDestination() {
		return destination;
	}

	/**
	 * @param destination
	 *            the destination to set
	 */
	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * @return the originCode
	 */
	public String getOriginCode() {
		return originCode;
	}

	/**
	 * @param originCode
	 *            the originCode to set
	 */
	public void setOriginCode(String originCode) {
		this.originCode = originCode;
	}

	/**
	 * @return the destinationCode
	 */
	public String getDestinationCode() {
		return destinationCode;
	}

	/**
	 * @param destinationCode
	 *            the destinationCode to set
	 */
	public void setDestinationCode(String destinationCode) {
		this.destinationCode = destinationCode;
	}

	/**
	 * @return the lastModifiedDate
	 */
	public long getLastModifiedDate() {
		return lastModifiedDate;
	}

	/**
	 * @param lastModifiedDate
	 *            the lastModifiedDate to set
	 */
	public void setLastModifiedDate(long lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	private boolean isLastThreeFilter() {
		return lastThreeFilter;
	}

	/**
	 * @param lastThreeFilter
	 *            the lastThreeFilter to set
	 */
	public void setLastThreeFilter(boolean lastThreeFilter) {
		this.lastThreeFilter = lastThreeFilter;
	}

	/**
	 * @return the servicesFiltered
	 */
	public String getServicesFiltered() {
		return servicesFiltered;
	}

	/**
	 * @param servicesFiltered
	 *            the servicesFiltered to set
	 */
	public void setServicesFiltered(String servicesFiltered) {
		this.servicesFiltered = servicesFiltered;
	}

	public void setServicesFiltered(String[] servicesFiltered) {
		// Null or empty input stores null. One element is stored as given. Several are joined with
		// commas and no spaces, e.g. {"A","B","C"} becomes "A,B,C".
		if ((servicesFiltered == null) || (servicesFiltered.length == 0)) {
			this.servicesFiltered = null;
		} else if (servicesFiltered.length == 1) {
			this.servicesFiltered = servicesFiltered[0];
		} else {
			this.servicesFiltered = servicesFiltered[0];
			for (int i = 1; i < servicesFiltered.length; i++) {
				this.servicesFiltered += "," + servicesFiltered[i];
			}
		}
	}

	private boolean needsUpdate() {
		return needsUpdate;
	}

	public void setNeedsUpdate(boolean needsUpdate) {
		this.needsUpdate = needsUpdate;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public static PocketScheduleItem withCode(long code) {
		return DB.getPocketScheduleWithCode(code);
	}

	private boolean isAllowTransferFilter() {
		return allowTransferFilter;
	}
	
	public void setAllowTransferFilter(boolean allowTransferFilter) {
	    this.allowTransferFilter = allowTransferFilter;
	}
}
