/*
 * Hosts the app's main screen. Four fragments sit in a pager that does not swipe and is driven by
 * a bottom radio group, and a send button opens video recording for logged-in users. initView
 * builds the fragment list and adapter and wires the listeners, initData posts a version check,
 * and onDestroy cancels that request through the shared tag. The fragment list is shared with the
 * inner adapter, and its order must match the page indices 0 to 3 used by the radio group. The
 * back key is intercepted so that leaving needs two presses within two seconds.
 */
package com.torteren.ymm.activity.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.main.fragment.CourseFragment;
import com.torteren.ymm.activity.main.fragment.HomePageFragment;
import com.torteren.ymm.activity.main.fragment.MyFragment;
import com.torteren.ymm.activity.main.fragment.StudyFragment;
import com.torteren.ymm.activity.mainhome.AllRecordVideoPlayActivity;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.activity.mainmy.bean.VersionBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.DownloadUtils;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.view.DownLoadDialog;
import com.torteren.ymm.view.NoSlideViewpager;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：主页
 */

public class MainActivity extends BaseActvity {

    @BindView(R.id.home_page)
    RadioButton homePage;
    @BindView(R.id.curriculum_page)
    RadioButton curriculumPage;
    @BindView(R.id.study_page)
    RadioButton studyPage;
    @BindView(R.id.my_page)
    RadioButton myPage;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.vp_main)
    NoSlideViewpager vpMain;
    @BindView(R.id.iv_send_video)
    ImageView ivSendVideo;

    /**
     * Window, in milliseconds, within which a second back press exits.
     */
    public static final long TWO_SECOND = 2000L;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always counts as a first press.
     */
    private long preTime;
    private Context context;

    /**
     * Read by MyViewPagerAdapter and filled once in initView, in the order home, course, study,
     * my.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        context = this;
        // True only when the starting intent carries isStart; it gates the location warning below.
        boolean isStart = getIntent().getBooleanExtra("isStart", false);
        HomePageFragment homePageFragment = new HomePageFragment();
        CourseFragment courseFragment = new CourseFragment();
        StudyFragment studyFragment = new StudyFragment();
        MyFragment myFragment = new MyFragment();

        fragments.add(homePageFragment);
        fragments.add(courseFragment);
        fragments.add(studyFragment);
        fragments.add(myFragment);

        MyViewPagerAdapter homeAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        vpMain.setAdapter(homeAdapter);


        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case moves the pager to its index without animation and highlights its
                // button; the indices rely on the order in which the fragments were added.
                switch (checkedId) {
                    case R.id.home_page://首页
                        vpMain.setCurrentItem(0, false);
                        setRgTextColor(homePage, curriculumPage, studyPage, myPage);
                        break;
                    case R.id.curriculum_page:
                        vpMain.setCurrentItem(1, false);
                        setRgTextColor(curriculumPage, homePage, studyPage, myPage);
                        break;
                    case R.id.study_page:
                        vpMain.setCurrentItem(2, false);
                        setRgTextColor(studyPage, homePage, curriculumPage, myPage);
                        break;
                    case R.id.my_page://我的
                        vpMain.setCurrentItem(3, false);
                        setRgTextColor(myPage, studyPage, homePage, curriculumPage);
                        break;
                }
            }
        });
        // The missing-location warning is shown only on this start path, when SPConfig.isLocation
        // is still false.
        if (isStart) {
            if (!SPConfig.isLocation) {
                ToastUtils.showShort(this, "定位失败,请打开GPS以及开启相应权限");
            }
        }
        /**
         * 发布
         */
        ivSendVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording needs both the login flag and a non-zero user id; a logged-in user
                // whose id is 0 is sent back to login with a toast.
                if (SPConfig.isLogin) {
                    if (SPConfig.user_id == 0) {
                        ToastUtils.showShort(context, "你的用户id为空，请重新登录");
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        startActivity(new Intent(context, AllRecordVideoPlayActivity.class));
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });
    }

    @Override
    public void initData() {
        checkVersion();
    }

    /**
     * The first button gets the highlight colour and the other three the muted one, so the order
     * of the last three arguments does not matter.
     */
    private void setRgTextColor(RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4) {
        rb1.setTextColor(getResources().getColor(R.color.colorTextBg));
        rb2.setTextColor(getResources().getColor(R.color.colorMoreBg));
        rb3.setTextColor(getResources().getColor(R.color.colorMoreBg));
        rb4.setTextColor(getResources().getColor(R.color.colorMoreBg));
    }


    /**
     * An inner, non-static class so that it can read the activity's fragments list; getCount is 4
     * once initView has run.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10,000 ms after a hint at 9,000 ms gives a gap of 1,000, which is
        // not over 2,000, so the activity finishes. A gap over 2,000 shows the hint again, records
        // the time and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long curTime = new Date().getTime();
            if (curTime - preTime > TWO_SECOND) {
                Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
                preTime = curTime;
                return true;
            }
            // After finish, the key is still passed on to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    private void checkVersion() {
        // Sends the installed version code and the device id. The tag ties the request to this
        // activity so that onDestroy can cancel it.
        PostRequest<String> request = OkGo.<String>post(UrlClass.checkVersionUrl())
                .params("version_code", Config.getVersionCode(context))
                .params("device_id", SPConfig.deviceId)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only a response whose code is 1 leads to the update dialog; any other code does
                // nothing.
                if (MyJson.getCodeJson(response.body()) == 1) {
                    try {
                        JSONObject job = new JSONObject(response.body());
                        JSONObject data = job.getJSONObject("data");
                        VersionBean versionBean = new Gson().fromJson(data.toString(), VersionBean.class);
                        // The dialog is shown only when DownloadUtils reports enough free storage;
                        // otherwise a toast asks the user to make room.
                        if (DownloadUtils.getSDFreeSize()) {
                            DownLoadDialog dialog = new DownLoadDialog(context, R.style.momDialog);
                            // The dialog gets the bean's upgrade_point, the new version code and a
                            // full download address built from the host and the relative apk path.
                            dialog.setPer(versionBean.getUpgrade_point(), context, versionBean.getVersion_code(), UrlClass.HOSTURL + versionBean.getApk_url());
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else {
                            Toast.makeText(context, "请确认有足够的内存", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A malformed body is only logged, and no dialog is shown.
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the version request if it is still running, so its callback does not try to show
        // a dialog for a destroyed activity.
        OkGo.getInstance().cancelTag(this);
    }
}
