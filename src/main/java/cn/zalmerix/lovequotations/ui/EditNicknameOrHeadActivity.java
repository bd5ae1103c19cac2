/*
 * Lets the user change the stored nickname and pick one of nine avatar images. onCreate reads the
 * current UserInfo from UserInfoManager, fills the text field, and builds one HeadItem per avatar
 * resource, marking the saved index with a border, which ItemAdapter draws three to a row. The
 * save button writes the edited nickname back through UserInfoManager and finishes with result
 * code 11, which MainActivity checks before refreshing its drawer header. Save passes the same
 * UserInfo object read in onCreate, so its headNum is saved as it stands at that moment.
 */
package cn.zalmerix.lovequotations.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.sdk.Analytics;
import cn.zalmerix.lovequotations.util.ToastUtils;
import cn.zalmerix.lovequotations.util.UserInfoManager;
import cn.zalmerix.lovequotations.bean.UserInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditNicknameOrHeadActivity extends AppCompatActivity {


    @BindView(R.id.edit_userinfo_toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_userinfo_edittext)
    EditText nicknameEdit;
    @BindView(R.id.edit_userinfo_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.edit_userinfo_banner_ad)
    ViewGroup adView;

    /**
     * Loaded in onCreate and handed whole to saveUserInfo on save; only nickName is overwritten
     * there, other fields are saved as they are.
     */
    UserInfo userInfo;

    private ItemAdapter adapter;

    @OnClick(R.id.edit_userinfo_save)
    public void click() {
        // canSubmit stays true after an empty-nickname rejection so the user can retry, and turns
        // false before saving so a second tap arriving before finish completes is ignored.
        if (canSubmit) {
            // TextUtils.isEmpty tests length only, so whitespace-only text passes and is saved.
            if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
                ToastUtils.show(this, getString(R.string.nickname_null));
            } else {
                canSubmit = false;
                userInfo.nickName = nicknameEdit.getText().toString();
                UserInfoManager.getInstance().saveUserInfo(userInfo);
                // MainActivity.onActivityResult checks for 11, together with request code 1,
                // before reloading the header.
                setResult(11, new Intent());
                finish();
            }
        }
    }

    private boolean canSubmit = true;

    List<HeadItem> headItems = new ArrayList<>();

    /**
     * The position of each HeadItem in headItems equals its index here, which is what gets
     * compared with userInfo.headNum; MainActivity keeps the same list in the same order.
     */
    private int[] headIcons = new int[]{
            R.mipmap.head_1,
            R.mipmap.head_2,
            R.mipmap.head_3,
            R.mipmap.head_4,
            R.mipmap.head_5,
            R.mipmap.head_6,
            R.mipmap.head_7,
            R.mipmap.head_8,
            R.mipmap.head_9};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname_head);
        ButterKnife.bind(this);
        userInfo = UserInfoManager.getInstance().getUserInfo();
        nicknameEdit.setText(userInfo.nickName);

        // Only the index equal to headNum gets border width 8, e.g. headNum 2 outlines the third
        // icon; a headNum outside 0 to 8 leaves every item unbordered.
        for (int i = 0; i < headIcons.length; i++) {
            HeadItem headItem = new HeadItem();
            headItem.iconRes = headIcons[i];
            if (i == userInfo.headNum) {
                headItem.borderWidth = 8;
            } else {
                headItem.borderWidth = 0;
            }
            headItems.add(headItem);
        }

        // The screen width in pixels becomes itemWidth; convert divides it by 3 to match the
        // three-column grid, e.g. 1080 px gives 360 px cells.
        adapter = new ItemAdapter(this, headItems, getResources().getDisplayMetrics().widthPixels);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HeadItemClickListener(this));

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Analytics.trackPageView();

    }


    public class ItemAdapter extends BaseQuickAdapter<HeadItem, BaseViewHolder> {
        private Context context;
        private int itemWidth;

        public ItemAdapter(Context context, List<HeadItem> datas, int itemWidth) {
            super(R.layout.head_item, datas);
            this.context = context;
            this.itemWidth = itemWidth;
        }

        @Override
        protected void convert(BaseViewHolder helper, HeadItem item) {
            LinearLayout layout = helper.getView(R.id.head_item_layout);
            ViewGroup.LayoutParams layoutParams= layout.getLayoutParams();
            // Integer division, so a remainder is dropped, e.g. 1081 / 3 = 360.
            layoutParams.width=itemWidth/3;
            layout.setLayoutParams(layoutParams);


            CircleImageView circleImageView = helper.getView(R.id.head_item_image);
            circleImageView.setBorderWidth(item.borderWidth);
            Glide.with(context).load(item.iconRes).into(circleImageView);
        }
    }

    /**
     * One avatar cell: the drawable and the border width convert applies, 8 for the saved avatar
     * and 0 otherwise.
     */
    final class HeadItem {
        private int iconRes;
        int borderWidth;

    }

    /**
     * Up navigation finishes without setting a result, so MainActivity leaves its header as it
     * was; returning true marks every menu item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

}
