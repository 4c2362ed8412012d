/*
 * Middle level of the group, service and type tree, kept in the nserviceservice table. Each row
 * points to its parent group through a foreign field and holds an eager collection of its types.
 * fromServer copies the id, order and names from the server object and links the given parent
 * group, leaving i18nName null. The parent group must have its id set before saveAll, because the
 * foreign column stores that id.
 */
package pt.cp.mobiapp.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.model.server.S_MCPService;

@DatabaseTable(tableName = "nserviceservice")
public class NServiceService {
    @DatabaseField(foreign = true)
    private NServiceGroup group;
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
     * Not set by fromServer; ORMLite fills it from nservicetypes rows whose service column matches
     * this id.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<NServiceType> types;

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

    public NServiceGroup getGroup() {
        return group;
    }

    public void setGroup(NServiceGroup group) {
        this.group = group;
    }

    public String getI18nName() {
        return i18nName;
    }

    public void setI18nName(String i18nName) {
        this.i18nName = i18nName;
    }

    public ForeignCollection<NServiceType> getTypes() {
        return types;
    }

    public static NServiceService fromServer(S_MCPService service, NServiceGroup group) {
        NServiceService nService = new NServiceService();
        nService.setId(service.getId());
        nService.setOrder(service.getOrder());
        nService.setName(service.getName());
        nService.setNameTranslation(service.getNameTranslation());
        // The parent must already have its id, which becomes the stored foreign key.
        nService.setGroup(group);
        return nService;
    }

    public static void saveAll(ArrayList<NServiceService> parsedServices) {
        DB.saveAllNServices(parsedServices);

    }

    public static void deleteAll() {
        DB.deleteAllNServices();
    }
}
