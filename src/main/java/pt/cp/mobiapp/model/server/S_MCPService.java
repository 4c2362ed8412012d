/*
 * Holds a service with an id, a name, a translated name, an order, an array of types, and the
 * fields i18nName and toDelete. Id, name, order and types have public getters and setters.
 * nameTranslation has a public getter only. i18nName and toDelete have only private accessors, so
 * outside code cannot read or change them directly.
 */
package pt.cp.mobiapp.model.server;

public class S_MCPService {
    private int id;

    private String name;

    private String nameTranslation;

    private int order;

    private S_MCPType[] types;

    private String i18nName;

    private boolean toDelete;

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

    private String getI18nName() {
        return i18nName;
    }

    private void setI18nName(String i18nName) {
        this.i18nName = i18nName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public S_MCPType[] getTypes() {
        return types;
    }

    public void setTypes(S_MCPType[] types) {
        this.types = types;
    }

    private boolean isToDelete() {
        return toDelete;
    }

    private void setToDelete(boolean toDelete) {
        this.toDelete = toDelete;
    }

    public String getNameTranslation() {
        return nameTranslation;
    }

    private void setNameTranslation(String nameTranslation) {
        this.nameTranslation = nameTranslation;
    }
}
