/*
 * Assigns the language screen's list and close button, searching the window's decor view or a
 * given root, using Butter Knife; unbind clears both and throws if called twice.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class LanguageSettingsActivity_ViewBinding implements Unbinder {
  private LanguageSettingsActivity target;

  public LanguageSettingsActivity_ViewBinding(LanguageSettingsActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageSettingsActivity_ViewBinding(LanguageSettingsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another class; the quoted text names the field
    // in the error.
    target.languagesOptions_lv = Utils.findRequiredViewAsType(source, R.id.languages_options_list_view, "field 'languagesOptions_lv'", ListView.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.close_bt, "field 'closeBt'", ImageView.class);
  }

  @Override
  public void unbind() {
    LanguageSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languagesOptions_lv = null;
    target.closeBt = null;
  }
}
