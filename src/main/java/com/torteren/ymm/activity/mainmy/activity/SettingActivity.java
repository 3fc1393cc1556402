/*
 * Settings screen for account security, cache size and clearing, one stored switch, version checks
 * and logout. initView prepares the loading dialog and the myuserinfo preferences editor that
 * later handlers write through, so it must run before initData or any click. initData shows the
 * cache size and keeps the switch in step with the boolean stored under
 * SPConfig.IS_PERMISSIBLE_FOLW, while onClick dispatches on the clicked view's id. The version
 * check posts the installed version code and device id and, on code 1, parses the data object into
 * a VersionBean and opens a download dialog. Logout resets the user fields in SPConfig and commits
 * the same empty values to preferences.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.bean.VersionBean;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.DataCleanManager;
import com.torteren.ymm.util.DownloadUtils;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.view.DownLoadDialog;
import com.torteren.ymm.view.SwitchButton;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActvity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.ll_account_safe)
    LinearLayout llAccountSafe;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.btn_quit_login)
    Button btnQuitLogin;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    private Context context;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Shared by checkVersion and its callback: shown before the request and dismissed in onFinish.
     */
    private Dialog loading;

    @Override
    public void initView() {
        context = this;
        loading = Config.getLoading(context);

        sp = getSharedPreferences("myuserinfo", Context.MODE_PRIVATE);
        editor = sp.edit();


    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("设置");

        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Computed once when the screen is set up; only clearing the cache updates the label
        // afterwards.
        tvCache.setText(DataCleanManager.getTotalCacheSize(this));

        // Defaults to off when the key was never written; each toggle is committed at once, so the
        // value is stored without leaving this screen.
        switchButton.setSwitchChecked(sp.getBoolean(SPConfig.IS_PERMISSIBLE_FOLW, false));
        switchButton.setOnSwitchCheckedChangeListener(new SwitchButton.OnSwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(boolean isChecked) {
                editor.putBoolean(SPConfig.IS_PERMISSIBLE_FOLW, isChecked);
                editor.commit();
            }
        });

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_account_safe:
                startActivity(new Intent(context,AccountSafeActivity.class));
                break;
            case R.id.ll_clear_cache:
                DataCleanManager.clearAllCache(this);
                // The label is set to a fixed zero value instead of recomputing the size.
                tvCache.setText("0KB");
                ToastUtils.showShort(context, "清除缓存成功");
                break;
            case R.id.ll_version_update:
                checkVersion();
                break;
            case R.id.ll_about:
                ToastUtils.showShort(context, "星河科技版权所有");
                break;
            // The in-memory SPConfig fields are reset first and then persisted from those same
            // fields, so memory and preferences agree; the stored switch value is also turned off.
            case R.id.btn_quit_login:
                SPConfig.isLogin = false;
                SPConfig.phone = "";
                SPConfig.nickname = "";
                SPConfig.password = "";
                SPConfig.avatar = "";
                SPConfig.user_id = 0;

                editor.putBoolean(SPConfig.IS_PERMISSIBLE_FOLW,false);
                editor.putBoolean(SPConfig.SP_ISLOGIN, SPConfig.isLogin);
                editor.putString(SPConfig.SP_PHONE, SPConfig.phone);
                editor.putString(SPConfig.SP_NiCKNAME, SPConfig.nickname);
                editor.putString(SPConfig.SP_PASSWORD, SPConfig.password);
                editor.putString(SPConfig.SP_AVATAR, SPConfig.avatar);
                editor.putInt(SPConfig.SP_USER_ID, SPConfig.user_id);
                editor.commit();

                finish();
                ToastUtils.showShort(context, "已退出登录");
                break;
        }
    }

    private void checkVersion() {
        // The isShowing checks keep repeated taps from calling show on a dialog that is already
        // visible.
        if (!loading.isShowing()) {
            loading.show();
        }
        OkGo.<String>post(UrlClass.checkVersionUrl())
                .params("version_code", Config.getVersionCode(context))
                .params("device_id", SPConfig.deviceId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Code 1 means an update is available; any other code is taken to mean the
                        // installed version is current, without reading the message.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body()).getJSONObject("data");
                                Gson gson = new Gson();
                                VersionBean versionBean = gson.fromJson(jsonObject.toString(), VersionBean.class);
                                // getSDFreeSize returns a boolean; false skips the dialog and
                                // shows a toast instead.
                                if (DownloadUtils.getSDFreeSize()) {
                                    DownLoadDialog downLoadDialog = new DownLoadDialog(context, R.style.momDialog);
                                    // apk_url is relative; it is prefixed with UrlClass.HOSTURL to
                                    // form the address the dialog downloads from.
                                    downLoadDialog.setPer(versionBean.getUpgrade_point(), context, versionBean.getVersion_code(), UrlClass.HOSTURL + versionBean.getApk_url());
                                    downLoadDialog.setCanceledOnTouchOutside(false);
                                    downLoadDialog.show();
                                } else {
                                    Toast.makeText(context, "请确认有足够的内存", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(context, "当前已经是最新版了");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(context, "检查更新失败，请检查网络后重试");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the version request if the screen closes while it is pending, so its callbacks
        // do not touch this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
