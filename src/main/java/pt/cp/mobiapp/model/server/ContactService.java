/*
 * Data holder pairing an array of contact labels with one phone number string to highlight.
 */
package pt.cp.mobiapp.model.server;

public class ContactService {
    public ContactLabel[] contacts;
    public String phoneNumberHighlight;
}
