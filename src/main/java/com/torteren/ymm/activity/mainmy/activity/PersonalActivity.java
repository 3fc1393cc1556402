/*
 * Shows and edits the signed-in user's profile: avatar, nickname and sex. initView opens the
 * user-info preferences and the loading dialog. initData then fills the rows from SPConfig and
 * those preferences and wires each row's click. The avatar row offers camera or album; either
 * result is written to one cache file and posted to the server, and on success the returned URL is
 * stored in SPConfig and in the preferences. The nickname row starts another screen for a result,
 * while sex is picked from a dialog and saved under a key joined with the user id.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.SelectSexDialog;
import com.torteren.ymm.view.UploadImageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料：avatar (camera or album, uploaded at once), nickname (ChangeNicknameActivity) and sex.
 * The new values go into SPConfig and the "myuserinfo" preferences, from which MyFragment
 * redraws its header on resume.
 */
public class PersonalActivity extends BaseActvity {
    /**
     * Request codes for startActivityForResult and the camera permission; they must stay distinct
     * because onActivityResult and onRequestPermissionsResult choose their branch by these values.
     */
    private final int REQUEST_NICKNAME_CODE = 100;
    private final int REQUEST_PHOTOGRAPH_CODE = 101;
    private final int REQUEST_ALBUM_CODE = 102;
    private final int REQUEST_PERMISSION_CODE = 103;
    /**
     * UrlClass has no endpoint for the sex, so it is kept on the device under this key plus the user id, one per account.
     */
    private static final String SP_SEX = "sex";

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.ll_portrait)
    LinearLayout llPortrait;
    @BindView(R.id.iv_portrait)
    RoundedImageView ivPortrait;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    private Context context;
    /**
     * Used by initData, saveSex and uploadAvatar; initView must run first, or these fields are
     * still null.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    //加载中...
    private Dialog loadDialog;
    /**
     * Both dialogs are built lazily on the first click and reused afterwards, so their listeners
     * are attached only once.
     */
    private UploadImageDialog uploadImageDialog;
    private SelectSexDialog selectSexDialog;

    @Override
    public void initView() {
        context = this;
        sp = getSharedPreferences(SPConfig.SP_USERINFO, MODE_PRIVATE);
        editor = sp.edit();
        loadDialog = Config.getLoading(context);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("个人资料");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // With no stored avatar URL the default image is shown instead of calling Glide with an
        // empty address.
        if (TextUtils.isEmpty(SPConfig.avatar)) {
            ivPortrait.setImageResource(R.mipmap.ic_default_portrait);
        } else {
            GlideImgManager.glideLoader(context, SPConfig.avatar, ivPortrait, 0);
        }
        // An empty nickname shows the phone number, as MyFragment does.
        tvNickname.setText(TextUtils.isEmpty(SPConfig.nickname) ? SPConfig.phone : SPConfig.nickname);
        // The key is "sex" followed by the user id, e.g. user id 42 gives "sex42"; an unset key
        // shows empty text.
        tvSex.setText(sp.getString(SP_SEX + SPConfig.user_id, ""));

        llPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUploadImageDialog();
            }
        });
        llNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(context, ChangeNicknameActivity.class), REQUEST_NICKNAME_CODE);
            }
        });
        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectSexDialog();
            }
        });
    }

    private void showUploadImageDialog() {
        if (uploadImageDialog == null) {
            uploadImageDialog = new UploadImageDialog(context, R.style.momDialog);
            uploadImageDialog.setOnPhotographClickListener(new UploadImageDialog.OnPhotographClickListener() {
                @Override
                public void photographClick() {
                    // The dialog is dismissed before any permission prompt or camera launch, so it
                    // does not stay on screen when the user returns.
                    uploadImageDialog.dismiss();
                    // 拍照需要相机权限
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission the camera is not started here;
                        // onRequestPermissionsResult starts it once the grant arrives.
                        ActivityCompat.requestPermissions(PersonalActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CODE);
                    } else {
                        startPicker(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTOGRAPH_CODE);
                    }
                }
            });
            uploadImageDialog.setOnAlbumSelectClickListener(new UploadImageDialog.OnAlbumSelectClickListener() {
                @Override
                public void albumSelectClick() {
                    uploadImageDialog.dismiss();
                    // ACTION_PICK on the external images collection returns the chosen item's
                    // content Uri in the result data; this path asks for no permission.
                    startPicker(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM_CODE);
                }
            });
        }
        uploadImageDialog.show();
    }

    private void showSelectSexDialog() {
        if (selectSexDialog == null) {
            selectSexDialog = new SelectSexDialog(context, R.style.momDialog);
            selectSexDialog.setOnManClickListener(new SelectSexDialog.OnManClickListener() {
                @Override
                public void manClick() {
                    selectSexDialog.dismiss();
                    saveSex("男");
                }
            });
            selectSexDialog.setOnGirlClickListener(new SelectSexDialog.OnGirlClickListener() {
                @Override
                public void girlClick() {
                    selectSexDialog.dismiss();
                    saveSex("女");
                }
            });
        }
        selectSexDialog.show();
    }

    private void saveSex(String sex) {
        // commit writes synchronously, so the value is stored before the row is updated.
        editor.putString(SP_SEX + SPConfig.user_id, sex);
        editor.commit();
        tvSex.setText(sex);
    }

    /**
     * Starts the camera or the album, or says so when the phone has none.
     */
    private void startPicker(Intent intent, int requestCode) {
        // resolveActivity returns null when no installed app handles the intent; starting the
        // intent anyway would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.showShort(context, "没有可用的应用");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // An empty grantResults means the request was cancelled, and that case is treated like
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPicker(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTOGRAPH_CODE);
            } else {
                ToastUtils.showShort(context, "请开启相应的权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result is ignored for every request code, so the profile
        // keeps its current values.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NICKNAME_CODE:
                // ChangeNicknameActivity has already saved it to SPConfig and the preferences.
                tvNickname.setText(data.getStringExtra("nickname"));
                break;
            case REQUEST_PHOTOGRAPH_CODE:
                // With no output Uri the camera returns a small bitmap in the "data" extra.
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                // If there is no thumbnail, nothing is uploaded and no message is shown.
                if (bitmap != null) {
                    // Both picker paths write the same cache file, so each new pick overwrites the
                    // previous one.
                    File file = avatarFile();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // Encodes the thumbnail as JPEG at quality 90 out of 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        uploadAvatar(file);
                    } catch (IOException e) {
                        // A read or write failure shows a toast, and no upload is made.
                        e.printStackTrace();
                        ToastUtils.showShort(context, "图片读取失败");
                    }
                }
                break;
            case REQUEST_ALBUM_CODE:
                Uri uri = data.getData();
                if (uri != null) {
                    File file = avatarFile();
                    // The picked image is copied, since a content Uri has no file to upload.
                    try (InputStream in = getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        // openInputStream may return null; then nothing is copied and no upload
                        // starts.
                        if (in != null) {
                            // Copies in chunks until read returns -1; e.g. a 20000-byte image
                            // arrives in reads of up to 8192 bytes, such as 8192, 8192 and 3616.
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                            uploadAvatar(file);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(context, "图片读取失败");
                    }
                }
                break;
        }
    }

    private File avatarFile() {
        // The app cache directory needs no storage permission, and the fixed name keeps a single
        // avatar file.
        return new File(getCacheDir(), "avatar.jpg");
    }

    /**
     * 上传头像：on success the returned path becomes the stored avatar URL.
     */
    private void uploadAvatar(File file) {
        // Shows the loading dialog only if it is not already up, so repeated uploads do not call
        // show again.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        // Sends the phone number and the file as the "avatar" field; the tag lets onDestroy cancel
        // the request.
        OkGo.<String>post(UrlClass.personalAvatarUrl())
                .params("phone", SPConfig.phone)
                .params("avatar", file)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only code 1 counts as success; any other code shows the server's
                        // message.
                        if (MyJson.getCodeJson(response.body()) == 1) {
                            try {
                                // Expects the body to hold data.avatar; a missing key throws
                                // JSONException, which is only logged, so SPConfig and the image
                                // stay unchanged.
                                String avatar = new JSONObject(response.body()).getJSONObject("data").getString("avatar");
                                // Same host LoginActivity puts before the avatar path.
                                SPConfig.avatar = "http://media.example" + avatar;
                                // Held in SPConfig for this session and also written to the
                                // user-info preferences under SP_AVATAR.
                                editor.putString(SPConfig.SP_AVATAR, SPConfig.avatar);
                                editor.commit();
                                GlideImgManager.glideLoader(context, SPConfig.avatar, ivPortrait, 0);
                                ToastUtils.showShort(context, "头像修改成功");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(context, MyJson.getMsgJson(response.body()));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or error, so the dialog closes in both
                        // cases.
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any upload still tagged with this activity, so its callback does not touch the
        // destroyed views and dialog.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }
}
