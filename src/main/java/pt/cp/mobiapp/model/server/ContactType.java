package pt.cp.mobiapp.model.server;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import pt.cp.mobiapp.database.DB;

/**
 * A motive of the contact form, as the server sends it (GET client-contact/types) and as it is
 * kept in table "contact_type". The id is the server's, and goes back in ContactTypeRequest.
 */
@DatabaseTable(tableName = "contact_type")
public class ContactType {
    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String name;

    /**
     * No-argument constructor for ORMLite and Gson.
     */
    public ContactType() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static ContactType withID(int id) {
        return DB.getContactTypeWithID(id);
    }

    public static ArrayList<ContactType> getAll() {
        return DB.getAllContactTypes();
    }

    public static void saveAll(List<ContactType> contactTypes) {
        DB.saveAllContactTypes(contactTypes);
    }

    public static void deleteAll() {
        DB.deleteAllContactTypes();
    }
}
