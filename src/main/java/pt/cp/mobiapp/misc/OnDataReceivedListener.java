/*
 * Callback that receives a request id together with an Intent carrying the returned data.
 */
package pt.cp.mobiapp.misc;

import android.content.Intent;

public interface OnDataReceivedListener {
    void onReceiveData(int requestID, Intent data);

}
