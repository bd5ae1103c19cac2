/*
 * Attaches QuotationDetailActivity's toolbar, pager and banner container to the layout and wires
 * the copy and share buttons, then undoes both in unbind. Each lookup fails if the id is missing
 * or the view has another type, naming the field or method in the error. The button views are kept
 * only so unbind can detach their listeners; unbind clears target first, so calling it twice
 * throws IllegalStateException.
 */
package cn.zalmerix.lovequotations.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalmerix.lovequotations.R;

public class QuotationDetailActivity_ViewBinding implements Unbinder {
  private QuotationDetailActivity target;

  private View copyView;

  private View shareView;

  @UiThread
  public QuotationDetailActivity_ViewBinding(final QuotationDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.quotations_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.quotations_detail_viewPaper, "field 'viewPager'", ViewPager.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.quotations_detail_banner, "field 'adView'", RelativeLayout.class);
    // Copy and share each get their own listener class, built from this binding and the activity.
    view = Utils.findRequiredView(source, R.id.quotations_detail_copy_layout, "method 'click'");
    copyView = view;
    view.setOnClickListener(new CopyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.quotations_detail_share_layout, "method 'click'");
    shareView = view;
    view.setOnClickListener(new ShareClickListener(this, target));
  }

  @CallSuper
  @Override
  public final void unbind() {
    QuotationDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.adView = null;

    copyView.setOnClickListener(null);
    copyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
