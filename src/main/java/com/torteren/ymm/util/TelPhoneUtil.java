/*
 * Shows a confirm dialog with the number. Only the positive button leads on: it opens the dialer
 * with the number filled in, and the user still places the call.
 */
package com.torteren.ymm.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks before dialling a number.
 */
public class TelPhoneUtil {

    /**
     * Shows the number in a confirm dialog; on confirm opens the dialer with it.
     */
    public void hintDialog(final Context context, String title, final String tel) {
        // The dialog is shown on context, which therefore has to be able to host a window.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage("拨打电话 " + tel + " ?")
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only pre-fills the dialer, so no call permission is needed.
                        // tel goes after "tel:" as given, without encoding.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
