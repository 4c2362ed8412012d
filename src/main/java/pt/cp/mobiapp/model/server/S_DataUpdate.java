/*
 * Holds two update date strings. Only lastUpdateDate has a public getter, and appDataUpdateDate
 * has no accessor in this class.
 */
package pt.cp.mobiapp.model.server;

public class S_DataUpdate {
    private String lastUpdateDate;

    private String appDataUpdateDate;

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    private void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
