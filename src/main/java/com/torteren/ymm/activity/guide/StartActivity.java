/*
 * Runs the launch screen: a paged guide whose four radio buttons follow the current page, a
 * runtime request for the location and phone-state permissions, and a location client. Each fix is
 * written to SPConfig's static fields and to the "myuserinfo" preferences; if a fix fails, cached
 * values or a fixed default are used instead. initView must run before initData, because
 * startLocaion and the permission result both write to tv_time. The IStartActivity callbacks
 * receive the guide adapter and the user-info result, which copies cached login fields into
 * SPConfig. Tapping the skip text opens MainActivity and ends this activity.
 */
package com.torteren.ymm.activity.guide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.guide.bean.UserInfoBean;
import com.torteren.ymm.activity.guide.interfaces.IStartActivity;
import com.torteren.ymm.activity.guide.presenter.StartActivityPresenter;
import com.torteren.ymm.activity.main.MainActivity;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.MD5Util;
import com.torteren.ymm.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActvity implements IStartActivity {

    /**
     * Created in startLocaion; onDestroy stops and releases it when it is set.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Preferences file "myuserinfo", opened in initData; every write here shares one editor, and
     * each batch of writes is saved with commit().
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private StartActivityPresenter startActivityPresenter;
    private ViewStub vs_navigation;
    private RadioButton rb_main_navigation1, rb_main_navigation2, rb_main_navigation3, rb_main_navigation4;
    private ViewPager vv_main;
    /**
     * Countdown seconds for runnable, lowered by one on each run.
     */
    private int time = 5;
    private TextView tv_time;
    /**
     * Becomes true once SPConfig.deviceId holds the MD5 of the telephony device id.
     */
    private boolean isDeviceId = false;

    //6.0权限申请
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Holds the permissions from the array that are not yet granted; it is rebuilt on each
     * initPermission call.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Links the request in initPermission to its answer in onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISSION_CODE = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {
        startActivityPresenter = new StartActivityPresenter(this);
        vs_navigation = (ViewStub) findViewById(R.id.vs_navigation);
        // Inflated before the lookups below, so views from the stub's layout are in the hierarchy
        // when findViewById runs.
        vs_navigation.inflate();
        vv_main = (ViewPager) findViewById(R.id.vv_main);
        tv_time = (TextView) findViewById(R.id.tv_time);
        rb_main_navigation1 = (RadioButton) findViewById(R.id.rb_main_navigation1);
        rb_main_navigation2 = (RadioButton) findViewById(R.id.rb_main_navigation2);
        rb_main_navigation3 = (RadioButton) findViewById(R.id.rb_main_navigation3);
        rb_main_navigation4 = (RadioButton) findViewById(R.id.rb_main_navigation4);
        // Called after every view field is bound, so any view callback it triggers, such as
        // loadGuide, finds vv_main and the radio buttons already set.
        startActivityPresenter.guideShow();
    }

    @Override
    public void initData() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen size in pixels is kept in SPConfig for use elsewhere.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        SPConfig.mWidth = displayMetrics.widthPixels;
        SPConfig.mHeight = displayMetrics.heightPixels;
        sp = getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
        editor = sp.edit();
        // From API 23 the two permissions need a runtime grant; below that they are granted at
        // install, so location and the device id can start at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermission();
        } else {
            startLocaion();
            SPConfig.deviceId = MD5Util.Md5(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
            isDeviceId = true;
        }
        // Requested whatever the permission outcome, because nothing here waits for the grant.
        startActivityPresenter.getUserInfoHttp();
    }

    private void initPermission() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(StartActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // The request passes the whole permissions array, so permissions already granted are
            // asked again along with the missing ones; the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(StartActivity.this, permissions, REQUEST_PERMISSION_CODE);
        } else {
            // Both permissions are already granted, so no dialog is shown: location starts and the
            // device id is hashed here.
            startLocaion();
            SPConfig.deviceId = MD5Util.Md5(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
            isDeviceId = true;
        }
    }

    @Override
    public void loadUserInfoSuccessHttp(UserInfoBean userInfoBean) {
        // The bean is not read; login state comes from the preferences, defaulting to false, empty
        // strings and 0 when a key is absent.
        SPConfig.isLogin = sp.getBoolean(SPConfig.SP_ISLOGIN, false);
        SPConfig.phone = sp.getString(SPConfig.SP_PHONE, "");
        SPConfig.nickname = sp.getString(SPConfig.SP_NiCKNAME, "");
        SPConfig.password = sp.getString(SPConfig.SP_PASSWORD, "");
        SPConfig.avatar = sp.getString(SPConfig.SP_AVATAR, "");
        SPConfig.user_id = sp.getInt(SPConfig.SP_USER_ID, 0);


    }

    /**
     * Nothing is restored, so SPConfig keeps its earlier login values.
     */
    @Override
    public void loadUserInfoFailerHttp() {
    }

    @Override
    public void loadGuide(PagerAdapter pagerAdapter) {
        vv_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 to 3 check the matching indicator button; any other position leaves the
                // current check unchanged.
                switch (position) {
                    case 0:
                        rb_main_navigation1.setChecked(true);
                        break;
                    case 1:
                        rb_main_navigation2.setChecked(true);
                        break;
                    case 2:
                        rb_main_navigation3.setChecked(true);
                        break;
                    case 3:
                        rb_main_navigation4.setChecked(true);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vv_main.setAdapter(pagerAdapter);
    }

    @Override
    public void guideEnter() {
        // commit() writes synchronously, so the flag is stored before this method returns.
        editor.putBoolean(SPConfig.IS_FIRST_LOGIN, true);
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown runs are removed and the handler is dropped, so runnable does not fire
        // after destruction.
        if (null != handler) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        if (null != mLocationClient) {
            // The client is stopped and released, which ends the one-second location updates.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            time--;
            // Starting from 5, the runs show 4, 3, 2 and 1 one second apart; the fifth run reaches
            // 0, shows the skip text and does not post again.
            if (time > 0) {
                tv_time.setText(time + "");
                handler.postDelayed(this, 1000);  //每秒执行一次runnable.
            } else {
                tv_time.setText("跳过");
                handler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * The skip text's tap, with or without location: opens MainActivity.
     */
    private final View.OnClickListener skipListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If there is no fix yet, locationFailed fills SPConfig with the cached or default
            // city and coordinates before MainActivity opens.
            if (!SPConfig.isLocation) {
                locationFailed();
            }
            // Once finish() has been called, a second tap finds isFinishing true and opens nothing
            // more.
            if (!isFinishing()) {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                // CLEAR_TOP and the isStart extra go to MainActivity; finish() then removes this
                // screen from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("isStart", true);
                startActivity(intent);
                finish();
            }
        }
    };

    private void startLocaion() {
        // The skip text appears at once, before any fix arrives, so the user can leave while
        // location is still running.
        tv_time.setVisibility(View.VISIBLE);
        tv_time.setText("跳过");
        tv_time.setOnClickListener(skipListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A new fix is requested every 1000 ms, and each successful fix overwrites the stored city
        // and coordinates.
        option.setInterval(1000);
        // 初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationListener amapLocListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLoc) {
                if (amapLoc != null) {
                    // Error code 0 marks a usable fix; the coordinates are stored as strings,
                    // which locationFailed later parses back with Double.valueOf.
                    if (amapLoc.getErrorCode() == 0) {
                        SPConfig.city = amapLoc.getCity();
                        SPConfig.latitude = amapLoc.getLatitude();
                        SPConfig.longitude = amapLoc.getLongitude();
                        SPConfig.isLocation = true;
                        editor.putString(SPConfig.SP_CITY, SPConfig.city);
                        editor.putString(SPConfig.SP_LATITUDE, String.valueOf(SPConfig.latitude));
                        editor.putString(SPConfig.SP_LONGITUDE, String.valueOf(SPConfig.longitude));
                        editor.commit();
                    } else {
                        //定位失败
                        locationFailed();
                    }
                } else {
                    // A null fix is handled the same way as an error code.
                    locationFailed();
                }
            }
        };
        // Cache use is turned off before the option is applied to the client.
        option.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(amapLocListener);
        mLocationClient.startLocation();
    }

    private void locationFailed() {
        // The flag is cleared even if an earlier fix had set it.
        SPConfig.isLocation = false;
        String spCity = sp.getString(SPConfig.SP_CITY, "");
        // A non-empty cached city restores the last saved fix; otherwise a fixed default city and
        // coordinates are used and saved, so later failures take the cached branch.
        if (!TextUtils.equals("", spCity) && !TextUtils.isEmpty(spCity)) {
            SPConfig.city = sp.getString(SPConfig.SP_CITY, "");
            SPConfig.longitude = Double.valueOf(sp.getString(SPConfig.SP_LONGITUDE, ""));
            SPConfig.latitude = Double.valueOf(sp.getString(SPConfig.SP_LATITUDE, ""));
        } else {
            SPConfig.city = "上海市";
            SPConfig.latitude = 31.20;
            SPConfig.longitude = 121.40;
            editor.putString(SPConfig.SP_CITY, SPConfig.city);
            editor.putString(SPConfig.SP_LATITUDE, String.valueOf(SPConfig.latitude));
            editor.putString(SPConfig.SP_LONGITUDE, String.valueOf(SPConfig.longitude));
            editor.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored here.
        if (REQUEST_PERMISSION_CODE == requestCode) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            // An empty grantResults finds no denial and takes the granted branch.
            for (int i = 0; i < grantResults.length; i++) {
                // A single denial skips location and the device id.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                // After a denial the skip text is still shown; tapping it runs locationFailed when
                // SPConfig.isLocation is false.
                ToastUtils.showShort(this, "请开启相应的权限");
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText("跳过");
                tv_time.setOnClickListener(skipListener);
            } else {
                //权限已被允许
                startLocaion();
                // Reading the device id needs READ_PHONE_STATE, so it runs only after the grant.
                SPConfig.deviceId = MD5Util.Md5(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
                isDeviceId = true;
            }
        }
    }
}
