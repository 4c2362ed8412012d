/*
 * Holds a code and designation pair that is read-only through getters.
 */
package pt.cp.mobiapp.model.server;

public class S_Constraint {
    private String code;
    private String designation;

    public String getCode() {
        return code;
    }

    public String getDesignation() {
        return designation;
    }

    /**
     * Both values are wrapped in single quotes, so a null code prints as code='null', for example
     * S_Constraint{code='null', designation='x'}.
     */
    @Override
    public String toString() {
        return "S_Constraint{" +
                "code='" + code + '\'' +
                ", designation='" + designation + '\'' +
                '}';
    }
}
