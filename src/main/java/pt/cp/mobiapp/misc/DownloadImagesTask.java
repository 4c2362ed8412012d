/*
 * Fetches payment-system icons on a background thread, stores each as a PNG in the app's files
 * directory, and then signals the sale screen's callback. doInBackground passes the list to
 * getImages, which takes the head item and, in production builds, downloads its icon URL through
 * Picasso. It passes the result to process, which writes the bitmap to "image_" plus the
 * lowercased code, or uses a bundled drawable when there is no bitmap. getImages then drops the
 * head and calls itself on the rest, and calls onComplete once the list is empty. The caller's
 * list is consumed, because its items are removed.
 */
package pt.cp.mobiapp.misc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.model.sale.S_PaymentSystems;
import pt.cp.mobiapp.ui.sale.SaleStepThreeActivity;

public class DownloadImagesTask extends AsyncTask<Void,Integer,Void> {
    /**
     * Receives onComplete once every item is handled. The call comes from doInBackground, so it
     * runs on the worker thread, not the main thread.
     */
    private SaleStepThreeActivity.IconsCallback callback;
    /**
     * The same list object the caller passed in; getImages removes its items one by one.
     */
    private ArrayList<S_PaymentSystems> list;
    private Context context;

    public DownloadImagesTask(Context context, ArrayList<S_PaymentSystems> list, SaleStepThreeActivity.IconsCallback callback) {
        this.callback = callback;
        this.list = list;
        this.context = context;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        getImages(list,callback);
        return null;
    }

    /**
     * Handles one item per call and recurses on the remainder. A list of three items gives four
     * nested calls, and the last one sees an empty list and fires onComplete. A null list goes
     * straight to onComplete.
     */
    private void getImages(ArrayList<S_PaymentSystems> list,SaleStepThreeActivity.IconsCallback callback) {
        L.log("Getting images");
        if(list != null && list.size() != 0) {
            S_PaymentSystems item = list.get(0);
            L.log("Getting image " + item.getCode() + " " + item.getIconURL());
            if (item.getIconURL() != null && item.getIconURL().length() > 0) {
                try {
                    Bitmap icon = null;
                    // Outside production builds no download happens, so icon stays null and the
                    // bundled drawable for the code is used instead.
                    if(Configs.production()){
                        // get() blocks until the image is loaded, which is acceptable here because
                        // this code runs off the main thread.
                        icon = Picasso.get().load(item.getIconURL()).get();
                    }
                    if (icon != null) {
                        process(item.getCode(), icon);
                        L.log("Got image! " + list.get(0).getCode());
                    } else {
                        L.log("No image: " + list.get(0).getCode());
                        process(item.getCode(), null);
                    }
                } catch (IOException e) {
                    // An IOException from the download still records a fallback image, so one
                    // failing URL does not stop the remaining items.
                    e.printStackTrace();
                    process(item.getCode(), null);
                    L.log("Error getting image " + list.get(0).getCode());
                }
                // Removing the head before recursing is what moves processing forward; without it
                // the same item would be fetched again on every call.
                list.remove(0);
                getImages(list, callback);
            } else {
                // An item with a null or empty URL gets no file written and is simply skipped.
                L.log("Error getting image: " + ((item.getIconURL() != null) ? item.getIconURL() : "null"));
                list.remove(0);
                getImages(list, callback);
                L.log("Got image!");
            }
        } else {
            L.log("Done getting images");
            callback.onComplete();
        }
    }

    /**
     * Returns the bitmap that ended up on disk. With a null icon it delegates to
     * bitmapFromResource; otherwise it overwrites the cached PNG. hasLocally records whether a
     * file already existed, so that if writing fails the earlier cached copy is decoded instead of
     * a drawable.
     */
    private Bitmap process(String code, Bitmap icon) {
        Bitmap bitmap = icon;
        File directory = App.getInstance().getFilesDir();
        // Example: code "PayPal" gives the file name "image_paypal", the same name that
        // getImageWithCode and ImageDownloadTarget look up.
        File file = new File(directory,"image_"+code.toLowerCase());
        boolean hasLocally = false;
        try {
            if(icon == null) {
                bitmap = bitmapFromResource(code, file);
            } else {
                L.log("[DownloadImagesTask] Getting image "+file.getName());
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
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallbacks are tried only when a callback was supplied; without one the result is
            // null.
            if(callback != null){
                if(hasLocally) {
                    return bitmapFromFile(file);
                } else {
                    return bitmapFromResource(code, file);
                }
            } else {
                bitmap = null;
            }
        }
        return bitmap;
    }

    /**
     * Maps codes, ignoring case, to bundled drawables: "paypal", "unicre", "amex" or "sibs", and
     * "footer". Any other code, or null, yields null and writes nothing. A match is also saved as
     * a PNG under the given file so later lookups find it; write errors are printed and the
     * decoded bitmap is still returned.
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
            } else if(code.toLowerCase().equals("amex") || code.toLowerCase().equals("sibs")){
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
     * Decodes the cached file as ARGB_8888. A missing file or a decode exception gives null.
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
     * Looks up a previously saved icon by code; a null or empty code returns null without touching
     * the disk.
     */
    private Bitmap getImageWithCode(String code) {
        if(code == null || code.isEmpty()) return null;
        File directory = App.getInstance().getFilesDir();
        File file = new File(directory,"image_"+code.toLowerCase());
        return bitmapFromFile(file);
    }

    private interface ImageCallback{
        void onComplete(Bitmap bitmap);
    }
}
