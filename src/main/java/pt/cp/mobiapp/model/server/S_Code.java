package pt.cp.mobiapp.model.server;

/**
 * A code with its designation, as the server sends it for ticket items, products and conditions.
 */
public class S_Code {
    private String code;
    private String designation;

    public String getCode() {
        return code;
    }

    public String getDesignation() {
        return designation;
    }
}
