/*
 * Request body that is only written: each field has a setter but no getter, so a caller fills it
 * step by step and it is then sent whole. Nothing here checks the values, and any String left
 * unset stays null.
 */
package pt.cp.mobiapp.model.server;

/**
 * Body of POST client-contact: the contact form's motive, e-mail and message, with the app and
 * phone it was sent from.
 */
public class ContactTypeRequest {
    private String applicationName;
    private String applicationVersion;
    /**
     * This is an int, so if it is never set it stays 0 rather than null. It should hold a
     * ContactType id exactly as the server sent it.
     */
    private int contactTypeId;
    private String email;
    private String message;
    private String smartphoneModel;
    private String smartphoneOperationSystemVersion;

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setContactTypeId(int contactTypeId) {
        this.contactTypeId = contactTypeId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSmartphoneModel(String smartphoneModel) {
        this.smartphoneModel = smartphoneModel;
    }

    public void setSmartphoneOperationSystemVersion(String smartphoneOperationSystemVersion) {
        this.smartphoneOperationSystemVersion = smartphoneOperationSystemVersion;
    }
}
