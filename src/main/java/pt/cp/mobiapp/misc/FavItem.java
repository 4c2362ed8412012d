/*
 * Row model for a list that mixes section headers with favorite and recent trips; the constructor
 * used decides which kind of row it is.
 */
package pt.cp.mobiapp.misc;

import pt.cp.mobiapp.model.FavoriteTrip;
import pt.cp.mobiapp.model.RecentTrip;

public class FavItem {
    private FavoriteTrip favoriteTrip;
    private RecentTrip recentTrip;
    private String headerString;

    public FavItem(FavoriteTrip favoriteTrip, RecentTrip recentTrip) {
        this.favoriteTrip = favoriteTrip;
        this.recentTrip = recentTrip;
        this.headerString = null;
    }

    public FavItem(String title){
        this.headerString = title;
        this.favoriteTrip = null;
        this.recentTrip = null;
    }

    public FavoriteTrip getFavoriteTrip() {
        return favoriteTrip;
    }

    public RecentTrip getRecentTrip() {
        return recentTrip;
    }

    public String getHeaderString(){
        return headerString;
    }

    // 0 = header, 1 = favorite trip, 2 = recent trip
    public int getType(){
        // Order matters: a header title wins over any trip, and a favorite wins over a recent trip
        // when both are set. A header built with a null title also has no trips, so it reports 2.
        if(headerString != null) return 0;
        if(favoriteTrip != null) return 1;
        return 2;
    }
}
