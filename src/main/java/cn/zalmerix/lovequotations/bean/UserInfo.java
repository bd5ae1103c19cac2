/*
 * Plain serializable record whose two fields UserInfoManager reads from and writes to
 * SharedPreferences.
 */
package cn.zalmerix.lovequotations.bean;

import java.io.Serializable;

/**
 * The user's nickname and head icon; headNum indexes the nine head icons (0..8).
 */
public class UserInfo implements Serializable {

    public String nickName;

    public int headNum;
}
