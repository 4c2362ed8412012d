/*
 * Saved trip search stored as a row of the favtrips table: departure and return stations with
 * their codes and names, plus the service, transfer, last-three-trains and date filters chosen for
 * it. The id is the two station codes joined, so there is at most one favourite per
 * departure-return pair, and saving the same pair again targets the same key. An instance holding
 * only the two codes is enough to ask DB whether a pair is a favourite, while save, delete and
 * getAll hand the object or the query to DB.
 */
package pt.cp.mobiapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import pt.cp.mobiapp.database.DB;

@SuppressWarnings("unused")
@DatabaseTable(tableName = "favtrips")
public class FavoriteTrip {

    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String departureCode;

    @DatabaseField
    private String returnCode;

    @DatabaseField
    private String departureName;

    @DatabaseField
    private String returnName;

    @DatabaseField
    private String servicesFiltered; // divided by commas

    @DatabaseField
    private boolean withTransfersFilter;

    @DatabaseField
    private boolean lastThreeTrainsFilter;

    @DatabaseField
    private boolean withReturn;

    @DatabaseField
    private String filteredDepartureDates;

    @DatabaseField
    private String filteredReturnDates;

    public FavoriteTrip() {

    }

    public void generateID() {
        if (id == null || id.equals("")) {
            // For example, departure code A and return code B give the id A_B.
            id = departureCode + "_" + returnCode;
        }
    }


    public FavoriteTrip(String departureCode, String departureName, String returnCode, String returnName, boolean withReturn, String servicesFiltered, boolean withTransfersFilter, boolean lastThreeTrainsFilter, String filteredDepartureDates, String filteredReturnDates) {
        this.departureCode = departureCode;
        this.returnCode = returnCode;
        this.departureName = departureName;
        this.returnName = returnName;
        this.servicesFiltered = servicesFiltered;
        this.withTransfersFilter = withTransfersFilter;
        this.lastThreeTrainsFilter = lastThreeTrainsFilter;
        this.withReturn = withReturn;
        this.filteredDepartureDates = filteredDepartureDates;
        this.filteredReturnDates = filteredReturnDates;
        // Called last so the id is built from the codes just assigned.
        generateID();
    }

    // Lite FavTrip
    public FavoriteTrip(String departureCode, String returnCode) {
        // Leaves the names, filters and dates unset; only the codes and the id are filled.
        this.departureCode = departureCode;
        this.returnCode = returnCode;
        generateID();
    }

    // getters and setters
    public String getId() {
        return id;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    // Database methods
    public void save() {
        DB.getInstance();
        DB.saveFavorite(this);
    }

    public static boolean isFavoriteTrip(String startCode, String endCode) {
        // Built only to carry the codes and the derived id for the lookup; it is never saved.
        FavoriteTrip fav = new FavoriteTrip(startCode, endCode);
        DB.getInstance();
        return DB.isFavorite(fav);
    }

    public void delete() {
        DB.getInstance();
        DB.deleteFavorite(this);
    }


    public static List<FavoriteTrip> getAll() {
        return DB.getAllFavoriteTrips();
    }


    // Model methods

    public String getDepartureName() {
        return departureName;
    }

    public String getReturnName() {
        return returnName;
    }

    public boolean isWithReturn() {
        return withReturn;
    }

    public String getServicesFiltered() {
        return servicesFiltered;
    }

    public String[] getServicesFilteredArray() {
        if (servicesFiltered != null) {
            // For example, a,b,c gives three items and an empty string gives one empty item; split
            // drops trailing empty items.
            String[] divided = servicesFiltered.split(",");
            // Every pair compares equal and Arrays.sort on objects is stable, so the items keep
            // the order they had in the stored string.
            Arrays.sort(divided, new Comparator<String>() {
                @Override
                public int compare(String first, String second) {
                    return 0;
                }
            });
            return divided;
        } else {
            // Returns null rather than an empty array when no services filter was stored.
            return null;
        }
    }

    public boolean isWithTransfersFilter() {
        return withTransfersFilter;
    }

    public boolean isLastThreeTrainsFilter() {
        return lastThreeTrainsFilter;
    }

    public String getFilteredReturnDates() {
        return filteredReturnDates;
    }

    public void setFilteredReturnDates(String filteredReturnDates) {
        // substitute old date filter for new date filter
        this.filteredReturnDates = filteredReturnDates;
    }

    public String getFilteredDepartureDates() {
        return filteredDepartureDates;
    }

    public void setFilteredDepartureDates(String filteredDepartureDates) {
        // substitute old date filter for new date filter
        this.filteredDepartureDates = filteredDepartureDates;
    }
}
