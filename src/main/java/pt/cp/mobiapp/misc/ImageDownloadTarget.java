/*
 * Picasso target that saves a loaded bitmap as a PNG named "image_" plus the lowercased code in
 * the app's files directory, then hands the bitmap to a callback. Saving runs in an AsyncTask
 * started from onBitmapLoaded, and the result is delivered in onPostExecute on the main thread. If
 * saving fails, an earlier cached copy or a bundled drawable is returned instead. getImageWithCode
 * reads those cached files back synchronously.
 */
package pt.cp.mobiapp.misc;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;

public class ImageDownloadTarget implements Target {
    private String name;
    private ImageCallback callback;
    /**
     * Set on the worker thread to record whether the cache file existed before this write; the
     * failure fallback reads it.
     */
    private boolean hasLocally;

    /**
     * Only this private constructor sets the code and the callback; the public one leaves both
     * null.
     */
    private ImageDownloadTarget(String code, ImageCallback callback) {
        this.name = code;
        this.callback = callback;
    }
    interface ImageCallback{
        void onComplete(Bitmap bitmap);
    }
    /**
     * With name and callback both null, a loaded bitmap is neither saved nor delivered; such an
     * instance is useful for getImageWithCode.
     */
    public ImageDownloadTarget() {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDraw) {

    }

    @Override
    public void onBitmapLoaded (final Bitmap bitmap, Picasso.LoadedFrom from) {
        new AsyncTask<Void, Void, Bitmap>(){

            @Override
            protected Bitmap doInBackground(Void... params) {
                // Without a code there is no file name, so the bitmap is returned unsaved.
                if(name == null) return bitmap;
                File directory = App.getInstance().getFilesDir();
                File file = new File(directory,"image_"+name.toLowerCase());
                try {
                    L.log("[ImageDownloadTarget] Getting image "+file.getName());
                    if(!file.exists()) {
                        hasLocally = false;
                        file.createNewFile();
                    } else {
                        hasLocally = true;
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A fallback is tried only when there is a callback to receive it. The
                    // previous file is decoded if one existed; otherwise a drawable is chosen by
                    // code.
                    if(callback != null){
                        if(hasLocally) {
                            return bitmapFromFile(file);
                        } else {
                            return bitmapFromResource(name, file);
                        }
                    } else {
                        return null;
                    }
                }
                return  bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread. The callback may receive null when saving failed and no
                // fallback was found.
                if(callback != null){
                    callback.onComplete(bitmap);
                }
            }
        }.execute();
    }

    /**
     * Maps codes, ignoring case: "paypal", "unicre", "amex" and "footer" each have a drawable, and
     * any other code yields null and writes nothing. A match is also written to the given file so
     * the next lookup finds it.
     */
    private Bitmap bitmapFromResource(String code, File file) {
        Bitmap bitmap = null;
        L.log("[ImageDownloadTarget] Getting image "+code+" from resource");
        if(code!= null){
            if(code.toLowerCase().equals("paypal")){
                Resources resources = App.getInstance().getResources();
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.paypal);
            } else if(code.toLowerCase().equals("unicre")){
                Resources resources = App.getInstance().getResources();
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.visa_master_icon);
            } else if(code.toLowerCase().equals("amex")){
                Resources resources = App.getInstance().getResources();
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.american_icon);
            } else if(code.toLowerCase().equals("footer")){
                Resources resources = App.getInstance().getResources();
                bitmap = BitmapFactory.decodeResource(resources, R.drawable.logos_modos);
            }
        }
        if(bitmap != null){
            try {

                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } finally {
                    fos.close();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Decodes as ARGB_8888. A missing file or a decode exception gives null.
     */
    private Bitmap bitmapFromFile(File file) {
        if(file == null || !file.exists()) return null;
        L.log("[ImageDownloadTarget] Getting image "+file.getName()+" from file");
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),options);
            return myBitmap;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Reads the saved icon for a code; for example, "AMEX" reads "image_amex". A null, empty or
     * never-saved code gives null.
     */
    public Bitmap getImageWithCode(String code) {
        if(code == null || code.isEmpty()) return null;
        File directory = App.getInstance().getFilesDir();
        File file = new File(directory,"image_"+code.toLowerCase());
        return bitmapFromFile(file);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }
}
