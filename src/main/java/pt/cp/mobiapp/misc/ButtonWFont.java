/*
 * A Button that loads its typeface through FontSingleton, choosing the file from a fontName
 * attribute and the current text style.
 */
package pt.cp.mobiapp.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import pt.cp.mobiapp.R;

public class ButtonWFont extends Button {

    public ButtonWFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public ButtonWFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ButtonWFont(Context context) {
        super(context);
        init(null);
    }

    /**
     * Runs only when XML attributes exist, so a button built in code from just a Context keeps the
     * platform typeface.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewWFont);
            int style;
            if (getTypeface() != null)
                style = getTypeface().getStyle();
            else
                style = Typeface.NORMAL;
            String fontName = a.getString(R.styleable.TextViewWFont_fontName);

            //DEFAULT FONT IF EMPTY
            if (fontName == null || fontName.equals(""))
                fontName = "SourceSansPro";

            // Fallback file name; each of the four standard styles is matched below, so it stays
            // only for some other style value.
            String fontAux = fontName + "-SemiboldIt.otf";

            // The style picks the file suffix; for example, fontName SourceSansPro with BOLD loads
            // SourceSansPro-Semibold.otf.
            switch (style) {
                case Typeface.BOLD:
                    fontAux = fontName + "-Semibold.otf";
                    break;
                case Typeface.BOLD_ITALIC:
                    fontAux = fontName + "-SemiboldIt.otf";
                    break;
                case Typeface.ITALIC:
                    fontAux = fontName + "-It.otf";
                    break;
                case Typeface.NORMAL:
                    fontAux = fontName + "-Regular.otf";
                    break;
            }

            try {
                Typeface typeface = FontSingleton.getInstance().get(fontAux);
                setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Recycling runs after the try, so a failed font load does not skip it.
            a.recycle();
        }
    }
}
