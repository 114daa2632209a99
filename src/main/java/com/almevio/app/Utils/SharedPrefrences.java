/*
 * Stores app data in one private SharedPreferences file. The file is held in a static field set by
 * init, so init must run before any other method, or the calls below throw on a null reference.
 * The string constants are the keys that callers save and read. There are typed save and get
 * methods for strings, ints and booleans, token helpers, and Gson-based methods that store objects
 * as JSON strings. The Context arguments of the object methods are not read; every method uses the
 * file opened by init.
 */
package com.almevio.app.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import takeaway.com.takeawaydomainframework.dao.LoginVO;
import takeaway.com.takeawaydomainframework.dao.SelectedMenuItemVO;

public class SharedPrefrences {
    public static final String MENU_LIST = "menu_list";
    public static final String LOGIN_DETAILS = "login";


    public static final String AUTH_TOKEN = "authToken";

    /**
     * This field is null until init is called.
     */
    private static SharedPreferences sharedPref;

    public static final String DEVICE_TOKEN = "deviceToken";

    public static final String  COMPANY_ADDRESS = "company_address";
    public static final String  COMPANY_EMAIL = "company_email";
    public static final String  COMPANY_PHONE = "company_phone";

    public static final String  CURRECY_CODE = "currency_code";
    public static final String  CURRECY_SYMBOL = "company_currency_symbol_left";
    public static final String  CURRECY_SYMBOL_RIGHT = "company_currency_symbol_right";
    public static final String  CURRECY_SIDE = "company_currency_position";
    public static final String  STRIPE_PUBLISHABLE_KEY = "stripe_publishable_key";
    public static final String  STRIPE_SECRET = "stripe_secret";
    public static final String  WORLDPAY_CLIENT_KEY = "client_key";
    public static final String  WORLDPAY_SECRET_KEY = "secret_key";
    public static final String  PAYPAL_MERCHANT_ID = "paypal_merchant_id";
    public static final String  PAYPAL_USERNAME = "paypal_username";
    public static final String  PAYPAL_PASSWORD = "paypal_password";
    public static final String  PAYPAL_SIGNATURE = "paypal_signature";

    public static final String CLOSING_TIME = "closing_time";
    public static final String TURN_OFF = "turn_off_order";

    public static final String MIN_DELIVERY = "min_order_delivery";
    public static final String MIN_COLLECTION = "min_order_collection";

    private static final String PREF_NAME = "appname_preferences";



    public static void init(Context context){
        sharedPref = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);

    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following get sees the new value.
     */
    public static void saveValue(String key, String value){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void saveValue(String key, int value){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void saveValue(String key, boolean value){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * A missing key gives null, 0 or false, so an absent int or boolean cannot be told apart from
     * a stored 0 or false.
     */
    public static String getString(String key){
        return sharedPref.getString(key, null);
    }


    public static int getInt(String key){
        return sharedPref.getInt(key, 0);
    }

    public static boolean getBoolean(String key){
        return sharedPref.getBoolean(key, false);
    }

    public static void clearAll(){
        sharedPref.edit().clear().apply();
    }

    public static void clear(String key){
        // Unlike the other writers, this uses commit, which writes synchronously before returning.
        sharedPref.edit().remove(key).commit();
    }

    public static void saveToken(String token) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(DEVICE_TOKEN, token);
        editor.apply();
    }

    public static String getToken() {
        // A fixed fallback string is returned when no device token has been saved.
        return sharedPref.getString(DEVICE_TOKEN, "123456");
    }


    public static void saveAuthToken(String token) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(AUTH_TOKEN, token);
        editor.apply();
    }

    public static String getAuthToken() {
        // A missing auth token gives an empty string rather than the null that getString would
        // return.
        return sharedPref.getString(AUTH_TOKEN, "");
    }

    public static void saveMenuList(Context context, SelectedMenuItemVO menuList) {

        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        // The value is stored under MENU_LIST as JSON text of a one-item array, which getMenuList
        // reads.
        String json = gson.toJson(new SelectedMenuItemVO[] { menuList });
        // commit makes the JSON write synchronous, and each save replaces the whole stored list.
        editor.putString(MENU_LIST, json);
        editor.commit();
    }

    public static ArrayList<SelectedMenuItemVO> getMenuList(Context context) {
        ArrayList<SelectedMenuItemVO> menuList;
        // Returns null when nothing is saved. Otherwise the JSON array is parsed and copied into a
        // resizable ArrayList, because Arrays.asList is fixed-size. For example, after
        // saveMenuList(item) this returns a list of size 1.
        if (sharedPref.contains(MENU_LIST)) {
            String json = sharedPref.getString(MENU_LIST, null);
            Gson gson = new Gson();
            SelectedMenuItemVO[] menuItems = gson.fromJson(json,
                    SelectedMenuItemVO[].class);
            List<SelectedMenuItemVO> menuItemList = Arrays.asList(menuItems);
            menuList = new ArrayList<SelectedMenuItemVO>(menuItemList);
        } else
            return null;

        return menuList;
    }


    public static SelectedMenuItemVO getMenuListItem(Context context) {
        SelectedMenuItemVO menuList;
        if (sharedPref.contains(MENU_LIST)) {
            String json = sharedPref.getString(MENU_LIST, null);
            Gson gson = new Gson();
            menuList = gson.fromJson(json, SelectedMenuItemVO.class);
        } else
            return null;

        return menuList;
    }

    public static void saveLoginData(Context context, LoginVO loginData) {
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(loginData);
        editor.putString(LOGIN_DETAILS, json);
        editor.commit();

    }


    public static LoginVO getLoginData(Context context) {
        LoginVO loginData = null;
        // Returns null when no login has been saved. Otherwise the stored JSON is parsed back into
        // a LoginVO.
        if (sharedPref.contains(LOGIN_DETAILS)) {
            String json = sharedPref.getString(LOGIN_DETAILS, null);
            Gson gson = new Gson();
            loginData = gson.fromJson(json, LoginVO.class);
        }

        return loginData;
    }
}
