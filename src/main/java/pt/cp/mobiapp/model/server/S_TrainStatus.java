/*
 * A train's last station reached and its numeric status code.
 */
package pt.cp.mobiapp.model.server;

public class S_TrainStatus {
    public S_Station lastStation;
    public int statusCode;
}
