/*
 * Read-only holder for one group. It has no constructor or setters, so its fields come only from
 * parsing the server's answer, and getServices returns the stored array itself rather than a copy.
 */
package pt.cp.mobiapp.model.server;

/**
 * A group of notification services (GET services), with its services.
 */
public class S_MCPGroup {
    private int id;
    private String name;
    private String nameTranslation;
    private int order;
    private S_MCPService[] services;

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

    public S_MCPService[] getServices() {
        return services;
    }
}
