/*
 * Callback with two outcomes, onSuccess and onFail, for a permission request.
 */
package pt.cp.mobiapp.misc;

public interface OnPermissionListener {
    void onSuccess();
    void onFail();
}
