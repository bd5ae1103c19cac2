/*
 * Attaches EditNicknameOrHeadActivity's view fields to its layout and wires the save button, then
 * undoes both in unbind. The constructor looks up each id in the source view, casts it to the
 * declared type and stores it on the activity. unbind may run once: it clears the target reference
 * first, so a second call throws IllegalStateException, then nulls the fields and removes the
 * click listener.
 */
package cn.zalmerix.lovequotations.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalmerix.lovequotations.R;

public class EditNicknameOrHeadActivity_ViewBinding implements Unbinder {
  private EditNicknameOrHeadActivity target;

  /**
   * Kept only so unbind can detach the save listener.
   */
  private View saveView;

  @UiThread
  public EditNicknameOrHeadActivity_ViewBinding(final EditNicknameOrHeadActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_toolbar, "field 'toolbar'", Toolbar.class);
    target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_edittext, "field 'nicknameEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_banner_ad, "field 'adView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.edit_userinfo_save, "method 'click'");
    saveView = view;
    view.setOnClickListener(new SaveClickListener(this, target));
  }

  @CallSuper
  @Override
  public final void unbind() {
    EditNicknameOrHeadActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.nicknameEdit = null;
    target.recyclerView = null;
    target.adView = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
