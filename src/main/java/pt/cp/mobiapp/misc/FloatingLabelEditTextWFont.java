/*
 * Floating-label text field from the marvinlabs library, restyled for the app. Every instance gets
 * a custom input background and zero left padding. Instances inflated from XML also get a font
 * chosen by the fontName attribute and the input's current style, applied to both the floating
 * label and the inner input widget. Most other public methods forward to that inner widget, so
 * text, filters and watchers act on it rather than on this container view.
 */
package pt.cp.mobiapp.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;

import pt.cp.mobiapp.R;

public class FloatingLabelEditTextWFont extends FloatingLabelEditText {
        CharSequence floatLabelText = null;
        public  FloatingLabelEditTextWFont(Context context) {
            super(context);
            init(null);
        }

        public FloatingLabelEditTextWFont(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(attrs);
        }

        public FloatingLabelEditTextWFont(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(attrs);
        }
        /**
         * Forwards to the library's setLabelText.
         */
        public void setlabeltext(CharSequence txt)
        {
            setLabelText(txt);
        }
        /**
         * Background and padding are set before the attrs check, so fields created in code still
         * get them.
         */
        private void init(AttributeSet attrs) {

        getInputWidget().setBackgroundResource(R.drawable.floatingtheme_edit_text_default);

        // Keeps the top and bottom padding, forces the left padding to 0, and uses the compound
        // right padding, which includes room for a right-hand drawable.
        getInputWidget().setPadding(0,getInputWidget().getPaddingTop(),getInputWidget().getCompoundPaddingRight(),
                 getInputWidget().getPaddingBottom());

            if (attrs == null) {
                // Not created from xml
                return;
            }

            TypedArray arr =
                    getContext().obtainStyledAttributes(attrs,
                            R.styleable.TextViewWFont);

            int style = 0;
            if (getInputWidget().getTypeface() != null) {
                style = getInputWidget().getTypeface().getStyle();
            }

            String fontName = arr.getString(R.styleable.TextViewWFont_fontName);

            if (fontName == null || fontName.equals("")) {
                fontName = "SourceSansPro";
            }
            String myFont = null;
            // Mapping: bold gives "-Semibold.otf", italic gives "-It.otf", normal gives
            // "-Regular.otf", and bold italic or any other value gives "-SemiboldIt.otf".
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


            try {
                Typeface font = FontSingleton.getInstance().get(myFont);
                setLabelTypeface(font);
                // The style is passed along so the inner widget keeps its bold or italic setting
                // with the new font.
                setInputWidgetTypeface(font, style);

            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            arr.recycle();
        }

    public String getString()
    {
        return getInputWidget().getText().toString();
    }

    /**
     * Switches to the login background. Padding is set again afterwards because a new background
     * drawable can replace the view's padding with its own.
     */
    public void changeBackground()
    {
        getInputWidget().setBackgroundResource(R.drawable.floatingtheme_edit_text_login);
        getInputWidget().setPadding(0,getInputWidget().getPaddingTop(),getInputWidget().getCompoundPaddingRight(),
                getInputWidget().getPaddingBottom());
    }

    public void changeInputLines(int n){
        getInputWidget().setMaxLines(n);

    }

    public void setCustomRightPadding(int padding){
        getInputWidget().setPadding(0,getInputWidget().getPaddingTop(),padding,
                getInputWidget().getPaddingBottom());
    }

    /**
     * Replaces all existing input filters with a single length limit. For example, setMaxLength(9)
     * makes the field reject a tenth character.
     */
    public void setMaxLength(int maxLength){
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        getInputWidget().setFilters(FilterArray);
    }

    /**
     * Watchers attach to the inner input widget, so they see its text changes.
     */
    public void addTextChangedListener(TextWatcher watcher){
        getInputWidget().addTextChangedListener(watcher);
    }


}
