/*
 * Robolectric tests that drive the start screen through its guide, a denied permission and a saved
 * login, then the main screen's bottom tabs and its exit on back. Each start test sets the static
 * SPConfig fields and the "myuserinfo" preferences before launching, because the checks read what
 * StartActivity copied into them at launch. grantAndSetDevice gives the start screen both runtime
 * permissions and a device id to hash. Static SPConfig values outlive a single test in the same
 * JVM, so each test sets the flags it depends on itself.
 */
package com.torteren.ymm.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.main.MainActivity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.MD5Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Start and guide, the saved login, the bottom tabs and leaving. */
public class StartActivityTest extends AppTest {

    /**
     * Grants location and phone-state permissions on the shadow application and gives the shadow
     * telephony service a device id; the denied-permission test skips this and runs with neither
     * permission granted.
     */
    private static void grantAndSetDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    @Test
    public void guideThenSkipOpensMainWithDefaultCity() {
        grantAndSetDevice();
        // Set explicitly because a static flag keeps whatever value an earlier test in the JVM
        // left behind.
        SPConfig.isLocation = false;
        StartActivity start = launch(StartActivity.class);
        // The guide pager holds four pages, and tv_time already shows the skip label rather than a
        // countdown.
        assertEquals(4, ((ViewPager) start.findViewById(R.id.vv_main)).getAdapter().getCount());
        assertEquals("跳过", text(start, R.id.tv_time));
        // The start screen stores MD5Util.Md5 of the telephony device id, not the raw id.
        assertEquals(MD5Util.Md5("860000000000001"), SPConfig.deviceId);

        // With an empty city and no stored city, skipping must fill in the default: 上海市 lands in
        // both SPConfig.city and the SP_CITY preference.
        SPConfig.city = "";
        click(start, R.id.tv_time);
        Intent main = nextStarted(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isStart", false));
        assertTrue(start.isFinishing());
        assertEquals("上海市", SPConfig.city);
        assertEquals("上海市", start.getSharedPreferences("myuserinfo", 0).getString(SPConfig.SP_CITY, ""));
    }

    @Test
    public void storedCityIsUsedWhenThereIsNoFix() {
        grantAndSetDevice();
        SPConfig.isLocation = false;
        // The stored values are strings in the same preference file; after skipping,
        // SPConfig.longitude is parsed back to 116.4, so the stored city wins over the default.
        RuntimeEnvironment.getApplication().getSharedPreferences("myuserinfo", 0).edit()
                .putString("city", "北京市").putString("latitude", "39.9").putString("longitude", "116.4").commit();
        StartActivity start = launch(StartActivity.class);
        click(start, R.id.tv_time);
        assertEquals("北京市", SPConfig.city);
        assertEquals(116.4, SPConfig.longitude, 0.001);
    }

    @Test
    public void deniedPermissionStillLetsTheUserSkipIn() {
        SPConfig.isLocation = false;
        StartActivity start = launch(StartActivity.class);
        // The permission result for request code 100 is fed straight to the activity; it toasts
        // and still keeps the skip label usable.
        start.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请开启相应的权限", toast());
        assertEquals("跳过", text(start, R.id.tv_time));
        click(start, R.id.tv_time);
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void savedLoginIsResumed() {
        // The four keys written here are the ones the launch copies into SPConfig.isLogin, phone,
        // user_id and nickname.
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("myuserinfo", 0);
        sp.edit().putBoolean("isLogin", true).putString("phone", "13800000001").putInt("user_id", 1)
                .putString("nickname", "小乐").commit();
        launch(StartActivity.class);
        assertTrue(SPConfig.isLogin);
        assertEquals("13800000001", SPConfig.phone);
        assertEquals(1, SPConfig.user_id);
        assertEquals("小乐", SPConfig.nickname);
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() {
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vp_main);
        RadioButton my = main.findViewById(R.id.my_page);
        // idle() lets queued main-looper work run before the pager index and the text colours are
        // read.
        my.performClick();
        idle();
        // The "my" tab maps to page 3 and the course tab to page 1; the checked tab takes
        // colorTextBg while the others keep colorMoreBg.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(main.getResources().getColor(R.color.colorTextBg), my.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.colorMoreBg),
                ((RadioButton) main.findViewById(R.id.home_page)).getCurrentTextColor());
        ((RadioButton) main.findViewById(R.id.curriculum_page)).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());

        // The first back press leaves the activity open and only the second one finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
