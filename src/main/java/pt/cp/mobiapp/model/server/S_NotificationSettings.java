/*
 * Holds an enabled flag, service ids as boxed Integer values and an array of segment strings. The
 * two-argument constructor sets only enabled and services. segments has no accessor in this class.
 */
package pt.cp.mobiapp.model.server;

public class S_NotificationSettings {

    private boolean enabled;

    private String[] segments;

    private Integer[] services;

    public S_NotificationSettings() {}

    public S_NotificationSettings(boolean enabled, Integer[] services) {
        this.enabled = enabled;
        this.services = services;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Integer[] getServices() {
        return services;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setServices(Integer[] services) {
        this.services = services;
    }
}
