/*
 * Binds one row of the language settings list: a LinearLayout root with an ImageView and a
 * TextViewWFont inside it. Inflating, with or without a parent, ends in bind, which finds both
 * children by id, first the image and then the label, and throws naming the first one absent.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

/**
 * Created only through bind; both child fields are final and non-null.
 */
public final class LanguageSettingsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView languagePickedIv;

  @NonNull
  public final TextViewWFont languagesLabel;

  private LanguageSettingsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView languagePickedIv, @NonNull TextViewWFont languagesLabel) {
    this.rootView = rootView;
    this.languagePickedIv = languagePickedIv;
    this.languagesLabel = languagesLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent supplies layout parameters
    // only; adding the row to it happens below and only when asked.
    View root = inflater.inflate(R.layout.language_settings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSettingsListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.language_picked_iv;
      ImageView languagePickedIv = ViewBindings.findChildViewById(rootView, id);
      if (languagePickedIv == null) {
        break missingId;
      }

      // Reached only if language_picked_iv was found; if both views are missing, only
      // language_picked_iv is reported.
      id = R.id.languages_label;
      TextViewWFont languagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (languagesLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after both
      // lookups succeed.
      return new LanguageSettingsListItemBinding((LinearLayout) rootView, languagePickedIv,
          languagesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
