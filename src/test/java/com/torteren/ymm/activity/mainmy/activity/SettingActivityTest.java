/*
 * Checks SettingActivity's effects on the "myuserinfo" preferences, the static SPConfig fields,
 * the cache directory and toasts. The network test installs a connected mobile network through the
 * ConnectivityManager shadow. It then calls NetWorkUtil.checkNetworkState directly to see whether
 * playback is refused before the switch is toggled and allowed after. Every test starts from
 * loggedIn so the screen behaves as it would for a signed-in user.
 */
package com.torteren.ymm.activity.mainmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torteren.ymm.AppTest;
import com.torteren.ymm.R;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.NetWorkUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Video on the mobile network, clearing the cache, logging out and "about". */
public class SettingActivityTest extends AppTest {

    @Test
    public void switchAllowsVideoOnTheMobileNetwork() {
        loggedIn(1, "13800000001");
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals("设置", text(setting, R.id.tv_include_title));
        ConnectivityManager cm = (ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected network of type TYPE_MOBILE is the case in which checkNetworkState refuses
        // playback unless the flag is set.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        SharedPreferences sp = setting.getSharedPreferences("myuserinfo", 0);
        // While isPermissibleFolw is unset (read as false), the check returns false and shows the
        // prompt toast.
        assertFalse(new NetWorkUtil().checkNetworkState(setting, sp, sp.edit()));
        assertEquals("当前为移动网络，请在设置中允许使用流量播放", toast());

        // Each click flips isPermissibleFolw, so two clicks bring it back to false.
        click(setting, R.id.switch_button);
        assertTrue(sp.getBoolean("isPermissibleFolw", false));
        assertTrue(new NetWorkUtil().checkNetworkState(setting, sp, sp.edit()));
        click(setting, R.id.switch_button);
        assertFalse(sp.getBoolean("isPermissibleFolw", false));
    }

    @Test
    public void clearCacheShowsAndEmptiesIt() throws IOException {
        loggedIn(1, "13800000001");
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3072 bytes is exactly 3 KB, hence "3KB". The file sits in a subdirectory, so
            // clearing the cache must recurse into it.
            out.write(new byte[3072]);
        }
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals("3KB", text(setting, R.id.tv_cache));
        click(setting, R.id.ll_clear_cache);
        assertEquals("0KB", text(setting, R.id.tv_cache));
        assertEquals("清除缓存成功", toast());
        assertFalse(cached.exists());
    }

    @Test
    public void logOutClearsTheStoredLogin() {
        loggedIn(1, "13800000001");
        SPConfig.nickname = "小乐";
        SPConfig.password = "e14fcd72fc01736928c70c08a0328de5";
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("myuserinfo", 0);
        // commit writes synchronously, so the values are in place before the screen launches.
        sp.edit().putBoolean("isLogin", true).putString("phone", "13800000001").putInt("user_id", 1)
                .putString("nickname", "小乐").putBoolean("isPermissibleFolw", true).commit();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.ll_about);
        assertEquals("星河科技版权所有", toast());

        click(setting, R.id.btn_quit_login);
        // Logging out finishes the screen, empties the SPConfig strings and resets the stored
        // values. That reset includes isPermissibleFolw, which is not a login value.
        assertTrue(setting.isFinishing());
        assertEquals("已退出登录", toast());
        assertFalse(SPConfig.isLogin);
        assertEquals("", SPConfig.phone);
        assertEquals("", SPConfig.password);
        assertFalse(sp.getBoolean("isLogin", true));
        assertEquals("", sp.getString("phone", null));
        assertEquals(0, sp.getInt("user_id", -1));
        assertFalse(sp.getBoolean("isPermissibleFolw", true));
    }
}
