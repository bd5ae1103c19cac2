/*
 * Hosts two content tabs and a navigation drawer whose header shows the user's avatar and
 * nickname. onCreate asks Analytics to show a splash ad and, only when that call returns false,
 * builds the tabs and header at once. Tapping the header avatar or nickname opens
 * EditNicknameOrHeadActivity with request code 1, and onActivityResult reloads the header when it
 * returns with result code 11. The back key is intercepted to show an exit overlay instead of
 * closing the activity.
 */
package cn.zalmerix.lovequotations.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.sdk.Analytics;
import cn.zalmerix.lovequotations.util.UserInfoManager;
import cn.zalmerix.lovequotations.bean.UserInfo;
import cn.zalmerix.lovequotations.ui.adapter.MainPagerAdapter;
import cn.zalmerix.lovequotations.ui.base.BaseFragment;
import cn.zalmerix.lovequotations.ui.fragment.OneFragment;
import cn.zalmerix.lovequotations.ui.fragment.TwoFragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.main_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.main_viewpager)
    ViewPager viewPager;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.main_navgation_view)
    NavigationView mNavigationView;
    @BindView(R.id.main_toolbar_text)
    TextView toolbarText;

    @BindView(R.id.main_exit)
    RelativeLayout exitLayout;

    @BindView(R.id.main_native_ad1)
    RelativeLayout nativeAdView1;
    @BindView(R.id.main_native_ad2)
    RelativeLayout nativeAdView2;
    @BindView(R.id.main_banner_ad)
    RelativeLayout bannerAdView;

    private MainPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();

    private ImageView headerImage;
    private TextView headerNickname;


    /**
     * Same nine avatars in the same order as EditNicknameOrHeadActivity; UserInfo.headNum indexes
     * it, so it must lie in 0 to 8.
     */
    private int[] headIcons = new int[]{R.mipmap.head_1, R.mipmap.head_2, R.mipmap.head_3, R.mipmap.head_4,
            R.mipmap.head_5, R.mipmap.head_6, R.mipmap.head_7, R.mipmap.head_8, R.mipmap.head_9};

    int tabIndex = 0;

    /**
     * setCancelable(false) keeps the dialog open until one of its two buttons is pressed; each
     * button listener receives the activity.
     */
    static void showExitDialog(MainActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.main_exit));
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.cancel), new ExitCancelListener(activity));
        builder.setNegativeButton(activity.getString(R.string.ok), new ExitConfirmListener(activity));
        builder.show();
    }

    @OnClick({R.id.main_toolbar_menu, R.id.main_toolbar_setting})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.main_toolbar_menu:
                // A zero delay still defers MenuOpenRunnable to a later pass of the main message
                // queue instead of running it inside this click. The settings id falls to the
                // default branch and does nothing here.
                new Handler().postDelayed(
                        new MenuOpenRunnable(this), 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // From Lollipop on, the layout extends under the status bar while keeping stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            com.a.a.e.a(this, Color.TRANSPARENT);
        }
        //show ad
        if (!Analytics.showSplashAd(new SplashAdCallback(this), new SplashAdFallback(this))) {
            // When showSplashAd returns true, neither call runs here, and headerImage and
            // headerNickname stay null until updateHeader is called.
            setupTabs();
            updateHeader();
        }

        // Posted one second after every onCreate, whether or not the splash ad was shown.
        new Handler().postDelayed(
                new SplashRunnable(this), 1000);


    }

    /**
     * Looks up both views in the NavigationView's first header and routes taps on them to onClick;
     * onActivityResult relies on these fields having been set here.
     */
    final void updateHeader() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();

        headerImage = mNavigationView.getHeaderView(0).findViewById(R.id.main_header_headImg);
        Glide.with(this).load(headIcons[userInfo.headNum]).into(headerImage);
        headerImage.setOnClickListener(this);
        headerNickname = mNavigationView.getHeaderView(0).findViewById(R.id.main_header_nickname);
        headerNickname.setText(userInfo.nickName);
        headerNickname.setOnClickListener(this);
    }

    /**
     * Clearing fragments and tabs first lets this run again without duplicating pages. The
     * offscreen limit of size minus one, 1 here, keeps both fragments alive while switching.
     * Titles come from R.array.item by tab position, so it needs at least two entries.
     */
    final void setupTabs() {
        fragments.clear();
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        fragments.add(new OneFragment());
        fragments.add(new TwoFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(this.fragments.size() - 1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        String[] tabTitle = getResources().getStringArray(R.array.item);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(tabTitle[i]);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    }


    @Override
    public void onClick(View v) {
        Analytics.trackSettingClick();
        startActivityForResult(new Intent(this, EditNicknameOrHeadActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; leaving the edit screen by Up or the back key sets no result code
        // 11, so the header stays unchanged.
        if (resultCode == 11) {
            if (requestCode == 1) {
                UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                Glide.with(this).load(headIcons[userInfo.headNum]).into(headerImage);
                headerNickname.setText(userInfo.nickName);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the activity is not finished; the overlay is
        // shown and ExitHideRunnable is posted for 500 ms later. Other keys keep the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(
                    new ExitHideRunnable(this), 500);
            return true;

        } else
            return super.onKeyDown(keyCode, event);
    }
}
