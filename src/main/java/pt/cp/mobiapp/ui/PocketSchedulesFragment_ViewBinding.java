/*
 * Binds the view fields of a PocketSchedulesFragment to views found under a given root, and wires
 * the login/register button to showLoginScreen. The constructor looks up eight typed views plus
 * the button, and keeps the button in view7f090204 so that unbind can remove its listener. unbind
 * nulls the fields, detaches that listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class PocketSchedulesFragment_ViewBinding implements Unbinder {
  private PocketSchedulesFragment target;

  /**
   * Kept only so that unbind can clear the click listener set on it in the constructor.
   */
  private View view7f090204;

  public PocketSchedulesFragment_ViewBinding(final PocketSchedulesFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.noMatchesFoundLayout = Utils.findRequiredViewAsType(source, R.id.no_matches_found, "field 'noMatchesFoundLayout'", LinearLayout.class);
    target.emptyParentPanel = Utils.findRequiredViewAsType(source, R.id.empty_parent_panel, "field 'emptyParentPanel'", LinearLayout.class);
    target.loggedParentPanel = Utils.findRequiredViewAsType(source, R.id.logged_parent_panel, "field 'loggedParentPanel'", RelativeLayout.class);
    target.noMatchesFoundText = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text, "field 'noMatchesFoundText'", TextViewWFont.class);
    target.noMatchesFoundTextTitle = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text_title, "field 'noMatchesFoundTextTitle'", TextViewWFont.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'floatingActionButton'", ImageButton.class);
    // findRequiredView fails when the root has no view with this id, and the quoted method name
    // goes into that error.
    view = Utils.findRequiredView(source, R.id.login_register_button, "method 'showLoginScreen'");
    view7f090204 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so rapid
    // taps call showLoginScreen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showLoginScreen();
      }
    });
  }

  @Override
  public void unbind() {
    PocketSchedulesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
    target.noMatchesFoundLayout = null;
    target.emptyParentPanel = null;
    target.loggedParentPanel = null;
    target.noMatchesFoundText = null;
    target.noMatchesFoundTextTitle = null;
    target.floatingActionButton = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
  }
}
