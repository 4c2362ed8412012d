/*
 * Renders text as a barcode bitmap with ZXing: the text is encoded into a BitMatrix of the
 * requested format and size, then each module becomes an opaque black or white ARGB pixel.
 */
package pt.cp.mobiapp.misc;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeUtils {

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    /**
     * Returns null for null contents or for a format the writer rejects; a WriterException from
     * the encoding itself still reaches the caller.
     */
    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format,
                                        int desiredWidth, int desiredHeight) throws WriterException {

        if (contents == null) {
            return null;
        }

        // Use the contents to know the correct encoding
        String encoding = guessAppropriateEncoding(contents);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);

        if (encoding != null) {
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        // A margin of 1 keeps a thin quiet zone of white modules around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;

        try {
            result = writer.encode(contents, format, desiredWidth,
                    desiredHeight, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }

        // The size is read back from the matrix rather than taken from the request, because the
        // writer may return other dimensions.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row: in a matrix 100 wide, module (3, 2) lands at index
            // 2*100+3 = 203.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Asks for UTF-8 only when some char is above 0xFF; returning null leaves the character set to
     * the writer's default.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {

        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

}
