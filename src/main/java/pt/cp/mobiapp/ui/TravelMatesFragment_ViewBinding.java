/*
 * Connects TravelMatesFragment's view fields and click handlers to the views of an inflated layout
 * through ButterKnife's Utils helpers, and undoes that link in unbind. The constructor looks up
 * each required id in source, casts it to the field's type, and registers debouncing listeners
 * that forward edit, trash and options taps to edit, delete and triggerOptions. The three
 * clickable views are kept in fields so that unbind can detach their listeners after nulling the
 * fragment's view fields.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class TravelMatesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private TravelMatesFragment target;

  private View editClickTarget;
  private View trashClickTarget;
  private View optionsClickTarget;

  public TravelMatesFragment_ViewBinding(final TravelMatesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the description string
    // names the field in that error.
    target.innerLayout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'innerLayout'", LinearLayout.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.no_matches_found, "field 'emptyState'", LinearLayout.class);
    target.initialsText = Utils.findRequiredViewAsType(source, R.id.initials_text, "field 'initialsText'", TextViewWFont.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextViewWFont.class);
    target.IdText = Utils.findRequiredViewAsType(source, R.id.id_text, "field 'IdText'", TextViewWFont.class);
    target.preferencesText = Utils.findRequiredViewAsType(source, R.id.preferences_text, "field 'preferencesText'", TextViewWFont.class);
    target.noMatchesFoundTextTitle = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text_title, "field 'noMatchesFoundTextTitle'", TextViewWFont.class);
    // No cast is needed here because the field is declared as a plain View.
    target.preferencesView = Utils.findRequiredView(source, R.id.preferences_view, "field 'preferencesView'");
    target.preferencesContainer = Utils.findRequiredViewAsType(source, R.id.preferences_container, "field 'preferencesContainer'", RelativeLayout.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.images_container, "field 'imageContainer'", RelativeLayout.class);
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'buttonsContainer'", RelativeLayout.class);
    target.userInfoContainer = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoContainer'", RelativeLayout.class);
    View view;
    // The same view serves as both the editButton field and the edit click source, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'edit'");
    target.editButton = Utils.castView(view, R.id.edit_button, "field 'editButton'", ImageButton.class);
    editClickTarget = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not call edit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.trash_button, "field 'trashButton' and method 'delete'");
    target.trashButton = Utils.castView(view, R.id.trash_button, "field 'trashButton'", ImageButton.class);
    trashClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // The options button has no field, only a click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.options_button, "method 'triggerOptions'");
    optionsClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerOptions();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the fragment's fields are nulled.
    TravelMatesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.innerLayout = null;
    target.emptyState = null;
    target.initialsText = null;
    target.nameText = null;
    target.IdText = null;
    target.preferencesText = null;
    target.noMatchesFoundTextTitle = null;
    target.preferencesView = null;
    target.preferencesContainer = null;
    target.imageContainer = null;
    target.buttonsContainer = null;
    target.userInfoContainer = null;
    target.editButton = null;
    target.trashButton = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // reachable.
    editClickTarget.setOnClickListener(null);
    editClickTarget = null;
    trashClickTarget.setOnClickListener(null);
    trashClickTarget = null;
    optionsClickTarget.setOnClickListener(null);
    optionsClickTarget = null;
  }
}
