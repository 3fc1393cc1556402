package com.torteren.ymm.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the envelope of a server reply: {"code": 1, "msg": "...", ...}. code 1 is success.
 */
public class MyJson {

    /**
     * The reply's "code", 0 when the body is not a JSON object.
     */
    public static int getCodeJson(String body) {
        try {
            return new JSONObject(body).optInt("code", 0);
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The reply's "msg", "" when there is none.
     */
    public static String getMsgJson(String body) {
        try {
            return new JSONObject(body).optString("msg", "");
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }
}
