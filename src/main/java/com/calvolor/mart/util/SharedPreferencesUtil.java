/*
 * Stores the logged-in user's profile, login token, two integer values and a search-history list
 * in private SharedPreferences, with one static getter and setter per key. Login values live in
 * the LOGIN_DATA file and are written with commit(), so each write finishes before its setter
 * returns. Search history lives in its own SEARCH_HISTORY file as a JSON array written with
 * apply(). isLogin depends only on the stored token, and clearLoginInfo passes null for each
 * profile key, which removes the key so its getter falls back to its default.
 * saveSearchHistory(String) reads the list through getSearchHistory, reorders it and hands it to
 * the List overload, which caps and writes it.
 */
package com.calvolor.mart.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvolor.mart.bean.UserInfoBean;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtil {

    /**
     * 登录缓存数据标识
     */
    private static final String LOGIN_DATA = "login_data";

    /**
     * Keys for two int values stored alongside the login data; their getters return 0 when nothing
     * is stored.
     */
    private static final String DYNAMICSALT = "DYNAMICSALT";
    private static final String DYNAMICLENGTH = "DYNAMICLENGTH";
    private static final String LOGIN_TOKEN_TAG = "tag_login_token";
    private static final String LOGIN_PHONE_TAG = "tag_login_phone";
    private static final String LOGIN_USER_CODE = "tag_login_user_code";   //用户商城Code
    private static final String LOGIN_USERID_TAG = "tag_login_userid";      //用户ID
    private static final String LOGIN_HEADIMG_TAG = "tag_login_headimg";   //用户头像
    private static final String LOGIN_NICKNAME_TAG = "tag_login_nick_name"; //用户昵称
    private static final String LOGIN_SEX_TAG = "tag_login_sex";            //用户性别
    private static final String LOGIN_BIRTHDAY_TAG = "tag_login_birthday";  //用户生日
    private static final String LOGIN_MARRY = "tag_login_marry";   //用户是否婚嫁
    private static final String LOGIN_EDUCATION = "tag_login_education";

    private static final String LOGIN_CITY = "tag_login_city";
    private static final String LOGIN_ADDRESS = "tag_login_address";
    private static final String SEARCH_HISTORY = "search_history";   //Search history

    /**
     * Maximum number of search-history entries kept; saveSearchHistory(List) writes at most this
     * many and drops the rest from the tail.
     */
    private static final int subIndex = 10;



    private SharedPreferencesUtil() {
    }

    /**
     * Passing null to putString removes the key. After this call getToken returns null, so isLogin
     * becomes false, and the other getters return their defaults, such as "" for user code or
     * "1990-01-01" for birthday. The dynamic salt and length ints and the search history are left
     * as they were.
     */
    public static void clearLoginInfo(Context context) {
        // setToken also sets the static HeaderValues.TOKEN to null, not only the stored key.
        setToken(context, null);
        setUserHeadInfo(context, null);
        setNickName(context, null);
        setLoginPhone(context, null);
        setSex(context, null);
        setBirthday(context, null);
        setUserId(context, null);
        setUserCode(context, null);
        setMarry(context, null);
        setEducation(context, null);
        setCity(context, null);
        setAddress(context, null);
    }

    /**
     * 判断用户是否登录
     */
    public static boolean isLogin(Context context) {
        // An empty string counts the same as a missing token, so a stored "" reads as logged out.
        return !TextUtils.isEmpty(getToken(context));
    }


    /**
     * Copies only profile fields from the bean; token, user ID and user code are not written here
     * and must be set separately. A null bean is ignored rather than clearing anything. A null
     * field inside the bean removes its key, because each setter passes the value straight to
     * putString.
     */
    public static void setUserInfoBean(Context context, UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            setNickName(context, userInfoBean.getNickName());
            setUserHeadInfo(context, userInfoBean.getUserImg());
            setSex(context, userInfoBean.getSex());
            setBirthday(context, userInfoBean.getBirthday());
            setLoginPhone(context, userInfoBean.getPhone());
            setMarry(context, userInfoBean.getMaritalStatus());
            setAddress(context, userInfoBean.getAddress());
            setCity(context, userInfoBean.getCity());
            setEducation(context, userInfoBean.getEducation());
        }
    }


    /***************************************************************************************************
     * Dynamic salt value
     */
    public static int getDynamicSalt(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // Returns 0 when no value has been stored or after the preferences file is cleared.
        return sharedPreferences.getInt(DYNAMICSALT, 0);
    }

    public static void setDynamicSalt(Context context, int data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // commit() writes on the calling thread and returns only once the change has been written.
        sharedPreferences.edit().putInt(DYNAMICSALT, data).commit();
    }

    public static int getDynamicLength(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(DYNAMICLENGTH, 0);
    }

    public static void setDynamicLength(Context context, int data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(DYNAMICLENGTH, data).commit();
    }

    /**
     * 存取登录后的Token——标识
     */
    public static String getToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // Default is null, not "", when no token is stored; isLogin treats both as logged out.
        return sharedPreferences.getString(LOGIN_TOKEN_TAG, null);
    }

    public static void setToken(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // The static HeaderValues.TOKEN is given the same value as the stored key, so it holds the
        // new token, or null on logout, without reading SharedPreferences again.
        HeaderValues.TOKEN = data;
        sharedPreferences.edit().putString(LOGIN_TOKEN_TAG, data).commit();
        HeaderValues.TOKEN = data;
    }

    /**
     * 登录手机号
     */
    public static String getLoginPhone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_PHONE_TAG, null);
    }

    public static void setLoginPhone(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_PHONE_TAG, data).commit();
    }

    /**
     * 商城用户Code
     */
    public static String getUserCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // Defaults to "" rather than null, unlike the token, phone and user ID getters.
        return sharedPreferences.getString(LOGIN_USER_CODE, "");
    }

    public static void setUserCode(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_USER_CODE, data).commit();
    }


    /**
     * 用户ID
     */
    public static void setUserId(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_USERID_TAG, data).commit();
    }

    public static String getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // Returns null when no user ID is stored, for example after clearLoginInfo.
        return sharedPreferences.getString(LOGIN_USERID_TAG, null);
    }

    /**
     * 用户头像
     */
    public static void setUserHeadInfo(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_HEADIMG_TAG, data).commit();
    }

    public static void setNickName(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_NICKNAME_TAG, data).commit();
    }

    public static String getUserHeadInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_HEADIMG_TAG, null);
    }

    /**
     * 用户昵称
     */
    public static String getNickName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_NICKNAME_TAG, null);
    }

    /**
     * 用户性别
     */
    public static String getSex(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_SEX_TAG, null);
    }

    public static void setSex(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_SEX_TAG, data).commit();
    }

    public static String getBirthday(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // A missing birthday reads as "1990-01-01", so callers cannot tell an unset birthday from
        // that date.
        return sharedPreferences.getString(LOGIN_BIRTHDAY_TAG, "1990-01-01");
    }

    /**
     * 用户生日
     */
    public static void setBirthday(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_BIRTHDAY_TAG, data).commit();
    }

    public static String getMarry(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // Marital status, education, city and address all default to "" when unset.
        return sharedPreferences.getString(LOGIN_MARRY, "");
    }

    /**
     * 是否婚嫁
     */
    public static void setMarry(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_MARRY, data).commit();
    }

    public static String getEducation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_EDUCATION, "");
    }

    /**
     * 用户学历
     */
    public static void setEducation(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_EDUCATION, data).commit();
    }

    public static String getCity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_CITY, "");
    }

    /**
     * 用户城市
     */
    public static void setCity(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_CITY, data).commit();
    }

    public static String getAddress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_ADDRESS, "");
    }

    /**
     * 用户地址
     */
    public static void setAddress(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_ADDRESS, data).commit();
    }

    /***************************************************************************************************
    //---------------------------------------------------------------------------------------------------
    //---------------------------------------------search--Handle---------------------------------------
    //---------------------------------------------------------------------------------------------------
    **************************************************************************************************/
    /**
     * Get history
     */
    public static List<String> getSearchHistory(Context context) {
        // History sits in a separate preferences file from the login data, so clearLoginInfo
        // leaves it intact.
        SharedPreferences sharedPreferences = context.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        String result = sharedPreferences.getString(HISTORY_TAG, null);
        Gson gson = new Gson();
        // Gson returns null for a null string, so this method yields null, not an empty list, when
        // nothing is stored or after clearSearchHistory.
        List<String> dataList = gson.fromJson(result, new TypeToken<List<String>>() {
        }.getType());
        return dataList;
    }

    public static void saveSearchHistory(Context context, String newKey) {
        boolean isExist = false;
        List<String> list = getSearchHistory(context);
        // No stored history yet, so start from an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Matching is exact and case-sensitive, using equals.
        for (String item : list) {
            if (newKey.equals(item)) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            list.remove(newKey);
        }
        // The key always ends up first. With ["a","b","c"] and newKey "b", the old "b" is removed
        // and reinserted, giving ["b","a","c"]; with newKey "d" the result is ["d","a","b","c"].
        list.add(0, newKey);
        // The List overload trims to subIndex entries, so adding a new key to a full list of 10
        // drops the oldest, last entry.
        saveSearchHistory(context, list);
    }

    public static void saveSearchHistory(Context context, List<String> dataList) {
        List<String> newList = dataList;
        // With 11 entries, subList(0, 10) keeps indices 0 to 9 and drops the last. At exactly 10
        // entries the sublist is the whole list.
        if (dataList.size() >= subIndex) {
            newList = dataList.subList(0, subIndex);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String result = gson.toJson(newList);
        // apply() writes in the background, unlike the commit() calls used for the login data.
        sharedPreferences.edit().putString(HISTORY_TAG, result).apply();
    }

    /**
     * Key for the JSON array inside the SEARCH_HISTORY file. Because it is a compile-time
     * constant, declaring it after the methods that use it makes no difference.
     */
    private static final String HISTORY_TAG = "tag_history";

    /**
     * Clear search history
     */
    public static void clearSearchHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        // Storing null removes the key, so getSearchHistory returns null afterwards.
        sharedPreferences.edit().putString(HISTORY_TAG, null).apply();
    }
}
