/*
 * Runs the app end to end under Robolectric. It builds the launcher activity, grants the location
 * and phone-state permissions and delivers the result, taps 跳过, builds the activity that was
 * started, then taps each of the four tab buttons. After each step it prints the texts visible in
 * the window by walking the view tree, and it uses AppTest's idle to let requests finish first.
 */
package com.torteren.ymm;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start command (see README): launches the launcher activity of the manifest under
 * Robolectric against the backend stand-in, allows the permissions it asks for as a user would,
 * taps "跳过" and walks the four tabs, printing the texts each screen shows.
 */
public class AppRun extends AppTest {

    @Test
    public void run() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The device id is set on the shadow TelephonyManager before the first activity is built,
        // so reads during setup return it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Activity start = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        show(start);
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
        System.out.println("-- the user allows " + String.join(", ", asked));
        // The grant goes into the shadow application before the result is delivered, so permission
        // checks made while handling the result pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        start.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Idling lets work started by the permission result finish before the screen is printed.
        idle();
        show(start);
        System.out.println("-- the user taps 跳过");
        start.findViewById(R.id.tv_time).performClick();
        // Robolectric only records the started intent; the next activity is built from it by hand.
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
        int[] tabs = {R.id.home_page, R.id.curriculum_page, R.id.study_page, R.id.my_page};
        for (int tab : tabs) {
            RadioButton button = main.findViewById(tab);
            System.out.println("-- the user taps the tab " + button.getText());
            button.performClick();
            idle();
            show(main);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The activity class comes from the intent's component name, and a missing class fails
            // the run with an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " shows:");
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // Hidden views and everything below them are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and newlines become spaces so each screen prints on one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText().toString().replace('\n', ' ')).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Of a pager's pages, only the one on screen.
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    texts(child, out);
                }
            }
        }
    }
}
