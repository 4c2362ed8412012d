/*
 * Code and designation of a train service, as public fields.
 */
package pt.cp.mobiapp.model.server;

public class S_TrainService {
    public String code;
    public String designation;
}
