package pt.cp.mobiapp.model.server;

/**
 * The status of a ticket, as the server sends it.
 */
public class S_Status {
    private String code;
    private String designation;
}
