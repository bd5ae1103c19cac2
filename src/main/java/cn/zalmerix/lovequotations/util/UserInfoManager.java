/*
 * Singleton that reads and writes the user's nickname and head number in the private user_info
 * preferences file, which it looks up through App.getContext on every call.
 */
package cn.zalmerix.lovequotations.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zalmerix.lovequotations.App;
import cn.zalmerix.lovequotations.R;
import cn.zalmerix.lovequotations.bean.UserInfo;

/**
 * Keeps the user's nickname and head icon in SharedPreferences. Until something is saved it
 * gives the default nickname and head 0.
 */
public class UserInfoManager {

    private static final String NICKNAME = "nickName";
    private static final String HEAD_NUM = "headNum";

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * The preferences are looked up anew on each call, which requires App.onCreate to have run;
     * before that, App.getContext returns null.
     */
    private SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public UserInfo getUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.nickName = preferences().getString(NICKNAME, App.getContext().getString(R.string.default_nickname));
        userInfo.headNum = preferences().getInt(HEAD_NUM, 0);
        return userInfo;
    }

    public void saveUserInfo(UserInfo userInfo) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getUserInfo already sees the new values.
        preferences().edit()
                .putString(NICKNAME, userInfo.nickName)
                .putInt(HEAD_NUM, userInfo.headNum)
                .apply();
    }
}
