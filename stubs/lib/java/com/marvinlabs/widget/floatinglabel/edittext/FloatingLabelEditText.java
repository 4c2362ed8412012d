// Stand-in for the floating-label widgets library (com.marvinlabs.widget.floatinglabel, served by no
// registry): an EditText under a small label. The label takes android:hint from the layout, and
// shows once the field has text or focus, while the empty field shows the hint.
package com.marvinlabs.widget.floatinglabel.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatingLabelEditText extends LinearLayout {

    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType, android.R.attr.text};

    private TextView label;
    private EditText inputWidget;

    public FloatingLabelEditText(Context context) {
        this(context, null);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        inputWidget = new EditText(context);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inputWidget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            setLabelText(a.getText(0));
            int inputType = a.getInt(1, -1);
            if (inputType != -1) {
                inputWidget.setInputType(inputType);
            }
            if (a.getText(2) != null) {
                inputWidget.setText(a.getText(2));
            }
            a.recycle();
        }
        inputWidget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLabel();
            }
        });
        inputWidget.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateLabel();
            }
        });
        updateLabel();
    }

    private void updateLabel() {
        boolean floating = inputWidget.hasFocus() || inputWidget.length() > 0;
        // The label switches at once here, while the library animates it into place.
        label.setVisibility(floating ? VISIBLE : INVISIBLE);
    }

    public EditText getInputWidget() {
        return inputWidget;
    }

    public Editable getInputWidgetText() {
        return inputWidget.getText();
    }

    public void setInputWidgetText(String text) {
        inputWidget.setText(text);
    }

    public void setInputWidgetInputType(int type) {
        inputWidget.setInputType(type);
    }

    public void setInputWidgetTypeface(Typeface typeface, int style) {
        inputWidget.setTypeface(typeface, style);
    }

    public void setLabelText(CharSequence text) {
        label.setText(text);
        inputWidget.setHint(text);
    }

    public void setLabelTypeface(Typeface typeface) {
        label.setTypeface(typeface);
    }
}
