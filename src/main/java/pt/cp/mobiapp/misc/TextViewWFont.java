/*
 * A text view that, when inflated with XML attributes, replaces its typeface with one loaded
 * through FontSingleton. The font file comes from the fontName attribute, or from a Source Sans
 * Pro file chosen by the view's current style when that attribute is missing or empty. A view
 * created in code without attributes keeps the default typeface.
 */
package pt.cp.mobiapp.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import pt.cp.mobiapp.R;

public class TextViewWFont extends AppCompatTextView {

    public TextViewWFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public TextViewWFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextViewWFont(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewWFont);

            // The style comes from the typeface the superclass already set, for example from
            // textStyle. A null typeface counts as NORMAL.
            int style = getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle();
            String font = a.getString(R.styleable.TextViewWFont_fontName);

            if (font == null || font.equals("")) {
                switch (style) {
                    case Typeface.NORMAL:
                        font = "SourceSansPro-Regular.otf";
                        break;
                    case Typeface.BOLD:
                        font = "SourceSansPro-Semibold.otf";
                        break;
                    case Typeface.ITALIC:
                        font = "SourceSansPro-It.otf";
                        break;
                    // Covers BOLD_ITALIC and any other style value.
                    default:
                        font = "SourceSansPro-SemiboldIt.otf";
                }
            }

            // If loading fails, the stack trace is printed and the view keeps its previous
            // typeface. Because the recycle call sits after the catch, the attributes are released
            // either way.
            try {
                Typeface tf = FontSingleton.getInstance().get(font);
                setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The TypedArray goes back to the framework here and must not be read after this line.
            a.recycle();
        }
    }
}
