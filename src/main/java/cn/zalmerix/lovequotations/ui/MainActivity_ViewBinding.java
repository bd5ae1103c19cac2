/*
 * Attaches MainActivity's nine view fields to the layout and wires the toolbar menu and settings
 * buttons, then undoes both in unbind. Each field comes from findRequiredViewAsType, which fails
 * when the id is missing or the view has another type, naming the field in the message. Both
 * buttons get their own listener class built from this binding and the activity, and their views
 * are kept here only so unbind can detach them.
 */
package cn.zalmerix.lovequotations.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zalmerix.lovequotations.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View menuView;

  private View settingView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", ViewPager.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.main_navgation_view, "field 'mNavigationView'", NavigationView.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.main_toolbar_text, "field 'toolbarText'", TextView.class);
    target.exitLayout = Utils.findRequiredViewAsType(source, R.id.main_exit, "field 'exitLayout'", RelativeLayout.class);
    target.nativeAdView1 = Utils.findRequiredViewAsType(source, R.id.main_native_ad1, "field 'nativeAdView1'", RelativeLayout.class);
    target.nativeAdView2 = Utils.findRequiredViewAsType(source, R.id.main_native_ad2, "field 'nativeAdView2'", RelativeLayout.class);
    target.bannerAdView = Utils.findRequiredViewAsType(source, R.id.main_banner_ad, "field 'bannerAdView'", RelativeLayout.class);
    // One local variable is reused for each clickable view; its value is copied into menuView or
    // settingView before being reassigned.
    view = Utils.findRequiredView(source, R.id.main_toolbar_menu, "method 'click'");
    menuView = view;
    view.setOnClickListener(new MenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.main_toolbar_setting, "method 'click'");
    settingView = view;
    view.setOnClickListener(new SettingClickListener(this, target));
  }

  @CallSuper
  @Override
  public final void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields is what makes a repeat call hit the exception above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.toolbarText = null;
    target.exitLayout = null;
    target.nativeAdView1 = null;
    target.nativeAdView2 = null;
    target.bannerAdView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners built around the activity.
    menuView.setOnClickListener(null);
    menuView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
