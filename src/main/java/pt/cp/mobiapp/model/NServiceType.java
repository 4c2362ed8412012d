/*
 * Leaf of the group, service and type tree, stored in nservicetypes with a foreign link to its
 * parent service. fromServer copies the id, order and names from the server object and attaches
 * the given service. i18nName has no setter and is not copied, so it only has a value when read
 * from a row that holds one. Bulk saves and deletes go to DB.
 */
package pt.cp.mobiapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.model.server.S_MCPType;

@DatabaseTable(tableName = "nservicetypes")
public class NServiceType {
    @DatabaseField
    private String i18nName;
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String nameTranslation;
    @DatabaseField
    private int order;
    /**
     * Stores only the service's id; the parent's eager types collection is matched on this column.
     */
    @DatabaseField(foreign = true)
    private NServiceService service;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameTranslation() {
        return nameTranslation;
    }

    public void setNameTranslation(String nameTranslation) {
        this.nameTranslation = nameTranslation;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public NServiceService getService() {
        return service;
    }

    public String getI18nName() {
        return i18nName;
    }

    public void setService(NServiceService service) {
        this.service = service;
    }

    public static NServiceType fromServer(S_MCPType type, NServiceService service) {
        NServiceType nType = new NServiceType();
        nType.setId(type.getId());
        nType.setOrder(type.getOrder());
        nType.setName(type.getName());
        nType.setNameTranslation(type.getNameTranslation());
        // The service should already have its id, because that id becomes the stored link.
        nType.setService(service);
        return nType;
    }

    public static void saveAll(ArrayList<NServiceType> parsedTypes) {
        DB.saveAllNTypes(parsedTypes);
    }

    public static void deleteAll() {
        DB.deleteAllNTypes();
    }
}
