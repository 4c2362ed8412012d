/*
 * Shows a loading dialog: a frame animation on a transparent window with no padding. One version
 * ignores failures from show(); the other runs a callback whenever the dialog is dismissed. Both
 * need an Activity as context, because they cast it to get the layout inflater.
 */
package pt.cp.mobiapp.misc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import pt.cp.mobiapp.R;

public class Dialogs {

    public static AlertDialog showProcessingDialog(Context context) {

        AlertDialog.Builder builder;
        AlertDialog alertDialog;

        builder = new AlertDialog.Builder(context, R.style.dialog_app_style);

        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View layout = inflater.inflate(R.layout.loading_small, null);

        final ImageView image = (ImageView) layout.findViewById(R.id.image);
        // The background must be an AnimationDrawable resource, since it is cast below to start
        // the frames.
        image.setBackgroundResource(R.drawable.loading);

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the background on dismiss stops the animation showing and drops the
                // image's reference to the drawable.
                image.setBackgroundDrawable(null);
            }
        });
        final AnimationDrawable frameAnimation = (AnimationDrawable) image.getBackground();
        // The animation starts before the dialog is shown, so frames are already running when it
        // appears.
        frameAnimation.start();

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setView(layout, 0, 0, 0, 0);
        // If show() throws, the exception is ignored and the dialog is still returned, so callers
        // can dismiss it without a check.
        try {
            alertDialog.show();
        }catch(Exception e){
        }
        return alertDialog;
    }

    /**
     * backHandler must be non-null; it runs on every dismissal, whatever the cause, before the
     * image background is cleared.
     */
    public static AlertDialog showProcessingDialog(Context context, final Runnable backHandler) {

        AlertDialog.Builder builder;
        AlertDialog alertDialog;

        builder = new AlertDialog.Builder(context, R.style.dialog_app_style);

        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View layout = inflater.inflate(R.layout.loading_small, null);

        final ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setBackgroundResource(R.drawable.loading);

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                backHandler.run();
                image.setBackgroundDrawable(null);
            }
        });
        final AnimationDrawable frameAnimation = (AnimationDrawable) image.getBackground();
        frameAnimation.start();

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setView(layout, 0, 0, 0, 0);
        // Unlike the first version, an exception from show() reaches the caller here.
        alertDialog.show();
        return alertDialog;
    }
}
