/*
 * Wraps the radio_group layout, whose root is a single RadioButton with no child views to look up.
 * inflate creates that button and passes it to bind, which only checks it for null and casts it.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.cp.mobiapp.R;

public final class RadioGroupBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    private RadioGroupBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Like the other inflate overloads, attaching is done manually after inflation, so
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.radio_group, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * No children are searched, so the only failures are a null root, reported as
     * NullPointerException("rootView"), or a root that is not a RadioButton, which throws
     * ClassCastException at the cast.
     */
    @NonNull
    public static RadioGroupBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RadioGroupBinding((RadioButton) rootView);
    }
}
