/*
 * ButterKnife view binding for OneFragment. The constructor finds the three views in the inflated
 * root and assigns them to the fragment's package-private fields; unbind sets them back to null.
 * findRequiredViewAsType throws if a view is missing or has another type, naming the field from
 * the description string.
 */
package cn.zalmerix.lovequotations.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalmerix.lovequotations.R;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  @UiThread
  public OneFragment_ViewBinding(OneFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.one_fragment_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.one_fragment_recycler, "field 'recyclerView'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.one_fragment_banner, "field 'adView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    OneFragment target = this.target;
    // The binding is single-use: target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.adView = null;
  }
}
