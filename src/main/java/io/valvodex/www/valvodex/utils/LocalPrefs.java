/*
 * Keeps the signed-in user's session data in the app-private shared preferences file named by
 * APP_PREFERENCES. That data is the login type, access tokens from three sign-in paths, the
 * balance, the token price, the ICO token count, the name, email, wallet address and a VIN stored
 * per user. Each static setter writes one key and the matching getter reads that key back from the
 * same file. The Activity argument is used only to open that file, and the class itself holds no
 * state.
 */
package io.valvodex.www.valvodex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class LocalPrefs {
    /**
     * Each constant's string is the literal key in the preferences file, so changing one leaves
     * values saved under the old string unreadable.
     */
    public static final String CURRENT_LOGIN_TYPE = "CURRENT_LOGIN_TYPE";
    public static final String GMAIL_LOGIN_TYPE = "GMAIL_LOGIN_TYPE";
    public static final String FB_LOGIN_TYPE = "FB_LOGIN_TYPE";
    public static final String EMAIL_LOGIN_TYPE = "EMAIL_LOGIN_TYPE";
    public static final String FB_ACCESS_TOKEN = "FB_ACCESS_TOKEN";
    public static final String GMAIL_ACCESS_TOKEN = "GMAIL_ACCESS_TOKEN";
    public static final String VALVODEX_ACCESS_TOKEN = "VALVODEX_ACCESS_TOKEN";
    public static final String USER_BALANCE = "USER_BALANCE";
    public static final String TOKEN_PRICE_USD = "TOKEN_PRICE_USD";
    public static final String USERNAME = "USERNAME";
    /**
     * This is the file name, not a key; every method opens this one file, so renaming it makes
     * every getter start from an empty store.
     */
    public static final String APP_PREFERENCES = "MY_APP_PREFERENCES";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String ICO_TOKENS = "ICO_TOKENS";
    public static final String WALLET_ADDRESS = "WALLET_ADDRESS";
    public static final String USERS_AUTO_VIN = "USERS_AUTO_VIN";

    public static final String FB_USER_ID = "FB_USER_ID";
    public static final String GMAIL_USER_ID = "GMAIL_USER_ID";
    public static final String EMAIL_LOGIN = "EMAIL_LOGIN";
    public static final String EMAILPASSWORD = "EMAILPASSWORD";


    public static void setCurrentLoginType(Activity activity, String loginType){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(CURRENT_LOGIN_TYPE, loginType);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right afterwards already sees the value, but no success or failure is
        // reported.
        editor.apply();
    }

    /**
     * Returns "" both when the key is absent and when an empty string was stored, so callers
     * cannot tell a missing login type from a saved empty one.
     */
    public static String getCurrentLoginType(Activity activity){
        String savedText = "";
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (settings.contains(CURRENT_LOGIN_TYPE)) {
            savedText = settings.getString(CURRENT_LOGIN_TYPE, "");
        }
        return savedText;
    }

    /**
     * Each provider's token has its own key, so saving one leaves the other tokens and the current
     * login type unchanged.
     */
    public static void setFBToken(Activity activity,String token){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(FB_ACCESS_TOKEN, token).apply();
    }

    public static void setGmailToken(Activity activity,String token){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(GMAIL_ACCESS_TOKEN, token).apply();
    }

    /**
     * As with the login type, a missing token and a stored empty token both come back as "".
     */
    public static String getCurrentFBToken(Activity activity){
        String savedText = "";
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (settings.contains(FB_ACCESS_TOKEN)) {
            savedText = settings.getString(FB_ACCESS_TOKEN, "");
        }
        return savedText;
    }

    public static String getCurrentGmailToken(Activity activity){
        String savedText = "";
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (settings.contains(GMAIL_ACCESS_TOKEN)) {
            savedText = settings.getString(GMAIL_ACCESS_TOKEN, "");
        }
        return savedText;
    }

    public static void setValvodexToken(Activity activity,String token){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(VALVODEX_ACCESS_TOKEN, token).apply();
    }

    public static String getCurrentValvodexToken(Activity activity){
        String savedText = "";
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (settings.contains(VALVODEX_ACCESS_TOKEN)) {
            savedText = settings.getString(VALVODEX_ACCESS_TOKEN, "");
        }
        return savedText;
    }

    /**
     * The double is narrowed to a float before storage, so precision beyond about seven
     * significant digits is lost; USER_BALANCE must only be written with putFloat, since getFloat
     * throws ClassCastException on a key holding another type.
     */
    public static void setUserBalance(Activity activity, double balance){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putFloat(USER_BALANCE, (float) balance).apply();
    }

    /**
     * Returns 0 when nothing was saved, which looks the same as a stored zero balance.
     */
    public static float getUserBalance(Activity activity){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        return settings.getFloat(USER_BALANCE, 0);
    }

    /**
     * The key is built per user: userID "42" gives "42UsersAutoVin", so users on one device keep
     * separate VINs; a null userID is concatenated as "nullUsersAutoVin". This key is not the
     * string held by USERS_AUTO_VIN.
     */
    public static void setUsersAutoVin(Activity activity, String userID, String vinID){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(userID + "UsersAutoVin", vinID).apply();
    }

    /**
     * Returns "" when no VIN was saved for that userID.
     */
    public static String getUsersAutoVin(Activity activity,String userID){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        return settings.getString(userID + "UsersAutoVin", "");
    }

    public static void setTokenPrice(Activity activity, double price){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putFloat(TOKEN_PRICE_USD, (float) price).apply();
    }

    /**
     * The stored float is widened back to double, so a price saved as 0.1 is read as
     * 0.10000000149011612; an absent price gives 0.
     */
    public static double getTokenPrice(Activity activity){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        return settings.getFloat(TOKEN_PRICE_USD, 0);
    }

    public static void setUserName(Activity activity, String name){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(USERNAME, name).apply();
    }

    /**
     * Returns "" when no name was saved.
     */
    public static String getUserName(Activity activity){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        return settings.getString(USERNAME, "");
    }

    public static void setUserEmail(Activity activity, String email){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(USER_EMAIL, email).apply();
    }

    public static String getUserEmail(Activity activity){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        return settings.getString(USER_EMAIL, "");
    }

    public static void setICOTokens(Activity activity, double tokens){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putFloat(ICO_TOKENS, (float) tokens).apply();
    }

    /**
     * Same float round trip as the token price; an absent count reads as 0.
     */
    public static double getICOTokens(Activity activity){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        return settings.getFloat(ICO_TOKENS, 0);
    }

    public static void setWalletAddress(Activity activity, String address){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(WALLET_ADDRESS, address).apply();
    }

    /**
     * Returns "" when no address was saved.
     */
    public static String getWalletAddress(Activity activity){
        SharedPreferences settings = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        return settings.getString(WALLET_ADDRESS, "");
    }


}
