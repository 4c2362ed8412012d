/*
 * Draws a code string passed in the intent either as a CODE_128 barcode or as a QR code bitmap.
 * onCreate reads the "code" extra and a "type" extra holding a CodeType ordinal. It then posts
 * setupImage, which encodes the string into the matching image view.
 */
package pt.cp.mobiapp.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.BarcodeUtils;

public class BarcodeViewer extends BaseActivity {

    @BindView(R.id.barcodeImage)
    ImageView barcodeimage;
    @BindView(R.id.qrcodeImage)
    ImageView qrCodeimage;
    String code;
    CodeType codeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_viewer);
        Bundle extras = getIntent().getExtras();
        // Both extras are required. Without either one, the screen closes without drawing
        // anything.
        if (!extras.containsKey("code") || !extras.containsKey("type")) {
            finish();
        } else {
            code = getIntent().getExtras().getString("code");
            // The type is read as an ordinal of CodeType, so 0 means BARCODE and 1 means QRCODE.
            codeType = CodeType.values()[getIntent().getExtras().getInt("type")];
            // Drawn once the views are laid out, since a barcode takes the image view's size.
            barcodeimage.post(new Runnable() {
                @Override
                public void run() {
                    setupImage();
                }
            });
        }
    }

    @OnClick(R.id.close_bt)
    public void close() {
        finish();
    }

    private void setupImage() {
        int mWidth, mHeight;
        String barcode = null, qrcode = null;
        // A barcode fills the image view's laid-out size, while a QR code uses a fixed 250 dp
        // square.
        if (codeType == CodeType.BARCODE) {
            barcode = code;
            mWidth = barcodeimage.getWidth();
            mHeight = barcodeimage.getHeight();
        } else {
            qrcode = code;
            mWidth = dpToPx(250);
            mHeight = dpToPx(250);
        }
        Bitmap bitmap;
        try {
            // Empty and "0" codes count as no code, so neither image is set.
            if (barcode != null && !barcode.equals("") && !barcode.equals("0")) {
                bitmap = BarcodeUtils.encodeAsBitmap(barcode, BarcodeFormat.CODE_128, mWidth, mHeight);
                barcodeimage.setImageBitmap(bitmap);
                barcodeimage.setBackgroundColor(Color.WHITE);
            } else if (qrcode != null && !qrcode.equals("") && !qrcode.equals("0")) {
                bitmap = BarcodeUtils.encodeAsBitmap(qrcode, BarcodeFormat.QR_CODE, mWidth, mHeight);
                qrCodeimage.setImageBitmap(bitmap);
                qrCodeimage.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers pass the ordinal, so reordering these constants changes which format a given type
     * value selects.
     */
    enum CodeType {
        BARCODE, QRCODE
    }
}
