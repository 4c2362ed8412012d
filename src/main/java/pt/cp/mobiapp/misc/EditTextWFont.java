/*
 * EditText that swaps in a font from the app's assets, chosen by a fontName XML attribute and the
 * style of its current typeface. Instances created in code keep their default typeface.
 */
package pt.cp.mobiapp.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import pt.cp.mobiapp.R;

public class EditTextWFont extends EditText {

    public EditTextWFont(Context context) {
        super(context);

        init(null);
    }

    public EditTextWFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public EditTextWFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    /**
     * Reads fontName from the TextViewWFont styleable and the typeface style the superclass
     * constructor already applied, builds an asset file name from them, and loads that file
     * through FontSingleton.
     */
    private void init(AttributeSet attrs) {
        if (attrs == null) {
            // Not created from xml
            return;
        }

        TypedArray arr =
                getContext().obtainStyledAttributes(attrs,
                        R.styleable.TextViewWFont);

        int style = 0;
        if (getTypeface() != null) {
            style = getTypeface().getStyle();
        }

        // An empty value means SourceSansPro.
        String fontName = arr.getString(R.styleable.TextViewWFont_fontName);

        if (fontName == null || fontName.equals("")) {
            fontName = "SourceSansPro";
        }

        String myFont = null;
        // Example: a bold field with no fontName gets "SourceSansPro-Semibold.otf", and a plain
        // one gets "SourceSansPro-Regular.otf". Any other style value falls back to the semibold
        // italic file.
        switch (style) {
            case Typeface.BOLD:
                myFont = fontName + "-Semibold.otf";
                break;
            case Typeface.BOLD_ITALIC:
                myFont = fontName + "-SemiboldIt.otf";
                break;
            case Typeface.ITALIC:
                myFont = fontName + "-It.otf";
                break;
            case Typeface.NORMAL:
                myFont = fontName + "-Regular.otf";
                break;
            default:
                myFont = fontName + "-SemiboldIt.otf";
                break;
        }

        // If loading fails, the exception is printed and the existing typeface stays.
        try {
            Typeface font = FontSingleton.getInstance().get(myFont);
            setTypeface(font);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // Placed after the try, so the attributes are released even when font loading fails.
        arr.recycle();
    }
}
