/*
 * Holds a private key and value with no getters; create() builds one with fixed key and value
 * strings.
 */
package pt.cp.mobiapp.online;

public class EmptyObject {
    private String key;
    private String value;

    public EmptyObject(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static EmptyObject create(){
        EmptyObject emptyObject = new EmptyObject("the_key", "the_value");
        return emptyObject;
    }
}
