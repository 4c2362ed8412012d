/*
 * Read-only holder for one notification type. With no setters or constructor, its values are set
 * only by parsing, and the getters return them as stored.
 */
package pt.cp.mobiapp.model.server;

/**
 * A type of notification that a service offers.
 */
public class S_MCPType {
    private int id;
    private String name;
    private String nameTranslation;
    private int order;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameTranslation() {
        return nameTranslation;
    }

    public int getOrder() {
        return order;
    }
}
