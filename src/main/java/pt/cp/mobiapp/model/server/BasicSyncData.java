/*
 * Holds one batch of stations, services, contact types, notification groups, services and types,
 * static contents and ID-type codes, and writes it to local storage. save() replaces each kind
 * only when its incoming field is non-null and non-empty, so a partial batch keeps the stored rows
 * of the kinds it omits. After that it deletes the to_sync_data file and logs success. hasData()
 * looks only at stations and services.
 */
package pt.cp.mobiapp.model.server;

import java.util.ArrayList;
import java.util.List;

import pt.cp.mobiapp.misc.FileUtils;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.Utils;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.NServiceGroup;
import pt.cp.mobiapp.model.NServiceService;
import pt.cp.mobiapp.model.NServiceType;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.Station;

public class BasicSyncData {

    public static final int MAX_CODES = 64;

    public List<Station> stations = null;
    public List<Service> services = null;
    public List<ContactType> contactTypes = null;
    public ArrayList<NServiceGroup> notificationServices = null;
    public ArrayList<NServiceService> notificationServicesServices = null;
    public ArrayList<NServiceType> notificationServicesTypes = null;
    public StaticContent[] staticContents = null;
    public Codes[][] idtype = null;
    public String[] idtypeLang = null;

    /**
     * Each block deletes one kind and then saves the new rows. A null or empty field skips its
     * block, so the existing stored rows of that kind are kept rather than wiped.
     */
    public void save() {

        if (stations != null && stations.size() > 0) {
            Station.deleteAll();
            Station.saveAll(stations);
        }

        if (services != null && services.size() > 0) {
            Service.deleteAll();
            Service.saveAll(services);
        }

        // The three notification lists are replaced together. If any one of them is null or empty,
        // none of the three stored tables is touched.
        if (notificationServices != null && notificationServices.size() > 0) {
            if (notificationServicesServices != null && notificationServicesServices.size() > 0) {
                if (notificationServicesTypes != null && notificationServicesTypes.size() > 0) {
                    // Deletes run types, then services, then groups, and saves run in the reverse
                    // order, starting with groups.
                    NServiceType.deleteAll();
                    NServiceService.deleteAll();
                    NServiceGroup.deleteAll();
                    NServiceGroup.saveAll(notificationServices);
                    NServiceService.saveAll(notificationServicesServices);
                    NServiceType.saveAll(notificationServicesTypes);
                }
            }
        }

        if (contactTypes != null && contactTypes.size() > 0) {
            ContactType.deleteAll();
            ContactType.saveAll(contactTypes);
        }

        if (staticContents != null && staticContents.length > 0) {
            StaticContent.deleteAll();
            StaticContent.saveAll(staticContents);
        }

        // Only idtypeLang is checked here. idtype is passed to saveAllWithLang alongside it
        // without a check of its own.
        if (Utils.isArrayFilled(idtypeLang)) {
            Codes.deleteOnlyIDType();
            Codes.saveAllWithLang(idtype, idtypeLang, true);
        }

        // This runs on every call, even when every field was empty and nothing was saved.
        FileUtils.deleteFile("to_sync_data");

        L.log("[BasicSyncData] Successfully loaded data");
    }

    /**
     * Both lists must be non-null and non-empty. A batch holding only contact types or codes
     * therefore returns false.
     */
    public boolean hasData() {
        return (stations != null && stations.size() > 0 && services != null && services.size() > 0);
    }

}
