/*
 * Top level of a three-level tree of groups, services and types built from server data and kept in
 * the nservicegroup table. fromServer copies only the scalar fields. ORMLite fills the services
 * collection when groups are read back, and eager loading up to three levels deep brings each
 * group with its services and their types. Bulk save, delete and read go straight to DB.
 */
package pt.cp.mobiapp.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.model.server.S_MCPGroup;

@DatabaseTable(tableName = "nservicegroup")
public class NServiceGroup {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String nameTranslation;
    @DatabaseField
    private int order;
    /**
     * Eager, so reading a group also queries its child services; maxEagerLevel 3 lets the eager
     * types inside each service load as well.
     */
    @ForeignCollectionField(eager = true, maxEagerLevel = 3)
    private ForeignCollection<NServiceService> services;

    /**
     * Private; instances come from fromServer or from ORMLite when it reads rows.
     */
    private NServiceGroup() {}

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

    public static NServiceGroup fromServer(S_MCPGroup group) {
        NServiceGroup nGroup = new NServiceGroup();
        nGroup.setId(group.getId());
        nGroup.setOrder(group.getOrder());
        nGroup.setName(group.getName());
        nGroup.setNameTranslation(group.getNameTranslation());
        return nGroup;
    }

    public ForeignCollection<NServiceService> getServices() {
        return services;
    }

    public static void saveAll(ArrayList<NServiceGroup> parsedGroups) {
        DB.saveAllNGroups(parsedGroups);
    }

    public static void deleteAll() {
        DB.deleteAllNGroups();
    }

    public static ArrayList<NServiceGroup> getAll() {
        return DB.getAllNGroups();
    }
}
