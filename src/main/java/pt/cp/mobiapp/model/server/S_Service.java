/*
 * Carries a service's code and designation as public fields; toString quotes both for log output.
 */
package pt.cp.mobiapp.model.server;

public class S_Service {

    public String code;
    public String designation;

    @Override
    public String toString() {
        return "S_Service{" +
                "code='" + code + '\'' +
                ", designation='" + designation + '\'' +
                '}';
    }
}
