package pt.cp.mobiapp.model.server;

/**
 * The type of a passenger's identity document, as the server sends it.
 */
public class S_IDType {
    private String code;
    private String designation;

    public String getCode() {
        return code;
    }
}
