package com.torteren.ymm.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The toast for a reply that could not be read.
     */
    public static void showError(Context context) {
        showShort(context, "数据异常，请稍后重试");
    }
}
