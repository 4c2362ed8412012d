/*
 * Single-row record in gcm_table for a push registration: the username, the token, whether it was
 * synced and when syncing was last tried. The row always has id 1, so get reads that one record
 * and save overwrites it.
 */
package pt.cp.mobiapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;

import pt.cp.mobiapp.database.DB;

@DatabaseTable(tableName = "gcm_table")
@SuppressWarnings("unused")
public class GCMConfigs {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private long lastTry;
    @DatabaseField
    private String username;
    @DatabaseField
    private String token;
    @DatabaseField
    private boolean synced;

    public GCMConfigs(String username, String token, boolean synced) {
        this.id = 1;
        this.lastTry = 0;
        this.username = username;
        this.token = token;
        this.synced = synced;
    }

    public GCMConfigs() {
    }


    // getters and setters


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setLastTry(DateTime now) {this.lastTry = now.getMillis();}

    public DateTime getLastTry() {return DateTime.now().withMillis(lastTry);}

    public boolean tooSoonToSync() {
        // True within 20000 ms of the last attempt, for example 12 s after lastTry. A new instance
        // has lastTry 0, so it is never too soon.
        return DateTime.now().getMillis() - lastTry < 20000;
    }

    // database

    public static GCMConfigs get() {
        return DB.getGCMConfigs();
    }

    public void save() {
        // Forced back to 1 so that objects made with the no-argument constructor, whose id is 0,
        // still write to the single row.
        this.id = 1;
        DB.saveGCMConfigs(this);
    }
}
