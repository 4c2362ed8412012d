package pt.cp.mobiapp.model.sale;

/**
 * A message that the server sends with a sale or a search. The type is the name of one of the
 * TypeMessage values.
 */
public class SaleMessages {

    public enum TypeMessage {
        INFO, WARNING, ERROR
    }

    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
