/*
 * Holds key strings and static in-memory fields for user, location, login and screen state, which
 * callers read and write directly.
 */
package com.torteren.ymm.tools;

public class SPConfig {
    /**
     * Only the first two keys are final; the rest can be reassigned anywhere at runtime.
     */
    public static final String SP_SEARCH_NAME = "searchName";
    public static final String SP_USERINFO = "myuserinfo";
    public static String SP_LONGITUDE = "longitude";
    public static String SP_LATITUDE = "latitude";
    public static String SP_NiCKNAME = "nickname";
    public static String SP_AVATAR = "";
    public static String SP_CITY = "city";
    public static String SP_USER_ID = "user_id";
    public static String SP_ISLOGIN = "isLogin";
    public static String SP_PHONE= "phone";
    public static String SP_PASSWORD= "password";
    /**
     * Nothing here loads or stores these fields; until they are set, numbers are 0, flags false
     * and strings empty.
     */
    public static boolean isLocation;
    public static double longitude;
    public static double latitude;
    public static String nickname = "";
    public static String avatar = "";
    public static String city = "";
    public static int user_id;
    public static boolean isLogin;
    public static String phone="";
    public static String password="";
    public static int mWidth;
    public static int mHeight;
    public static String deviceId="";
    public static String IS_PERMISSIBLE_FOLW="isPermissibleFolw";
    public static String IS_FIRST_LOGIN="isFirstLogin";
}
