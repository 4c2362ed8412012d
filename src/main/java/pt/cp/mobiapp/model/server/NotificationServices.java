/*
 * Holds notification service groups, their services and their types, with a lazily created shared
 * instance. get() builds that instance on its first call from DB.getAllNGroups(), using the
 * one-list constructor, so the shared instance carries groups only and its services and types
 * getters return null. getInstance() returns the shared instance without creating it, so it is
 * null until get() has run.
 */
package pt.cp.mobiapp.model.server;

import java.util.ArrayList;

import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.model.NServiceGroup;
import pt.cp.mobiapp.model.NServiceService;
import pt.cp.mobiapp.model.NServiceType;

public class NotificationServices {

    private static NotificationServices instance;

    private ArrayList<NServiceGroup> services;
    private ArrayList<NServiceService> sservices;
    private ArrayList<NServiceType> types;

    public NotificationServices() {}

    public NotificationServices(ArrayList<NServiceGroup> services) {
        this.services = services;
    }

    public NotificationServices(ArrayList<NServiceGroup> services,
                                ArrayList<NServiceService> sservices,
                                ArrayList<NServiceType> types) {
        this.services = services;
        this.sservices = sservices;
        this.types = types;
    }

    public ArrayList<NServiceService> getServicesServices() {
        return sservices;
    }

    public ArrayList<NServiceType> getTypes() {
        return types;
    }

    public static NotificationServices getInstance() {
        return instance;
    }

    public ArrayList<NServiceGroup> getServices() {
        return services;
    }

    /**
     * The DB query runs only on the first call. Later calls return the same object and its same
     * group list.
     */
    public static NotificationServices get() {
        if (instance == null) {
            instance = new NotificationServices(DB.getAllNGroups());
        }
        return instance;
    }
}
