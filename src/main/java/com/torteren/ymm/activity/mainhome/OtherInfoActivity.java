/*
 * Shows another user's profile: a header with avatar, nickname, signature and counts, plus two
 * fragment pages under tabs. initView reads the user id from the launching intent. initData wires
 * the back button, fades the toolbar and title in as the app bar collapses, builds both fragments
 * and requests the profile. On a reply with code 1, setData fills the header and tab titles, and
 * only then is the pager adapter created and linked to the tabs. When the id is the logged-in
 * user's, the signature can be tapped to edit it, and the new text comes back through
 * onActivityResult.
 */
package com.torteren.ymm.activity.mainhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainhome.adapter.OtherInfoViewPageAdapter;
import com.torteren.ymm.activity.mainhome.fragment.OtherLikeFragment;
import com.torteren.ymm.activity.mainhome.fragment.OtherWorksFragment;
import com.torteren.ymm.activity.mainmy.FollowListActivity;
import com.torteren.ymm.activity.mainmy.WriteSignActivity;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherInfoActivity extends BaseActvity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_user)
    RoundedImageView ivUser;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.x_tablayout)
    XTabLayout xTablayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The user whose profile is shown. It defaults to 0 when the intent has no "id" extra, and it
     * is passed to both fragments and to the follow and fan lists.
     */
    private int id;

    private Context context;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * The latest signature. It is sent to the edit screen and replaced by the edit result, so a
     * second edit starts from the last saved text.
     */
    private String mySign = "";


    @Override
    public void initView() {
        context = this;
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
    }

    @Override
    public void initData() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The collapse fraction is abs(offset) divided by the total scroll range. With a
                // range of 300 and an offset of -150 the factor is 0.5, so the colour is drawn at
                // half its own alpha. When fully expanded the factor is 0, which is transparent.
                // The 1.0f forces float division.
                toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.color_other_bg),Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                tvTitle.setTextColor(changeAlpha(getResources().getColor(R.color.color_bg),Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });

        // The fragments are created here but attached only after the profile reply, because the
        // adapter also needs the titles that setData adds.
        fragmentList.add(new OtherWorksFragment().newInstance(id));
        fragmentList.add(new OtherLikeFragment().newInstance(id));

        okHttpInfo();
    }

    /**
     * 获取type颜色的透明格式为alpha的颜色
     * @param type
     * @param alpha 0-1:透明到不透明
     */
    public int changeAlpha(int type, float alpha) {

        int red = Color.red(type);

        int green = Color.green(type);

        int blue = Color.blue(type);

        // Scales the colour's existing alpha instead of replacing it: an opaque colour (alpha 255)
        // with a factor of 0.4 gives 102, and red, green and blue stay the same.
        return Color.argb((int) (Color.alpha(type)*alpha), red, green,blue);

    }

    /**
     * 他人信息
     */
    private void okHttpInfo() {
        // Sends the device id and phone from SPConfig along with the user id. A reply whose code
        // is not 1, or one without a "data" object, leaves the header unfilled and the pager
        // without an adapter.
        OkGo.<String>get(UrlClass.otherInfoUrl())
                .params("device_id", SPConfig.deviceId)
                .params("phone", SPConfig.phone)
                .params("user_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (MyJson.getCodeJson(response.body()) == 1) {

                            try {
                                JSONObject object = new JSONObject(response.body());
                                JSONObject data = object.getJSONObject("data");
                                setData(data);

                                // Created after setData has appended the two tab labels to titles,
                                // which this adapter receives along with the fragments.
                                OtherInfoViewPageAdapter adapter = new OtherInfoViewPageAdapter(getSupportFragmentManager(), fragmentList, titles);
                                vp.setAdapter(adapter);
                                xTablayout.setupWithViewPager(vp);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * A missing or wrongly typed field stops parsing at that point, so the later views keep their
     * layout text and the tab titles may not be added. The listeners below are set in every case.
     */
    private void setData(JSONObject object) {

        try {
            JSONObject user = object.getJSONObject("user");
            String nickname = user.getString("nickname");
            String avatar = user.getString("avatar");
            String sign = user.getString("sign");
            int praise_number = user.getInt("praise_number");
            int follow_number = user.getInt("follow_number");
            int fans_number = user.getInt("fans_number");

            String imgUrl = "http://web.example" + avatar;
            GlideImgManager.glideLoader(context, imgUrl, ivUser, 0);

            tvUser.setText(nickname);

            tvTitle.setText(nickname);

            mySign = sign;
            if (TextUtils.isEmpty(sign) || TextUtils.equals(sign, "")) {
                tvSign.setText("暂时还没有签名~");
            } else {
                tvSign.setText(sign);
            }

            tvZan.setText(praise_number + "获赞");
            tvFollow.setText(follow_number + "关注");
            tvFans.setText(fans_number + "粉丝");

            int user_work_num = object.getInt("user_work_num");
            int user_like_num = object.getInt("user_like_num");

            // Tab labels carry the counts: a work count of 12 gives the label 作品 12. The label
            // order matches the fragment order, works first and then likes.
            titles.add("作品 " + user_work_num);
            titles.add("喜欢 " + user_like_num);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The signature becomes editable only on one's own profile, which depends on
        // SPConfig.user_id already holding the logged-in user's id.
        if (id == SPConfig.user_id) {
            //修改签名
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_write_sign);
            drawable.setBounds(0, 0, 46, 46);
            //必须设置图片大小，否则不显示
            tvSign.setCompoundDrawables(null, null, drawable, null);
            tvSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到修改
                    Intent intent = new Intent(context, WriteSignActivity.class);
                    intent.putExtra("sign", mySign);
                    startActivityForResult(intent, REQUEST_WRITE_SIGN_CODE);
                }
            });
        }


        //关注
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both count labels open the same list screen, and the isFollow extra chooses
                // between the follow list and the fan list.
                Intent intent = new Intent(context, FollowListActivity.class);
                intent.putExtra("isFollow", true);
                intent.putExtra("id", id);//用户id
                startActivity(intent);
            }
        });

        //粉丝
        tvFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FollowListActivity.class);
                intent.putExtra("isFollow", false);
                intent.putExtra("id", id);//用户id
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. data is read without a null check, so the edit screen must
        // return an intent that carries "content".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_WRITE_SIGN_CODE:
                    String content = data.getStringExtra("content");
                    mySign = content;
                    if (TextUtils.isEmpty(content) || TextUtils.equals(content, "")) {
                        tvSign.setText("暂时还没有签名~");
                    } else {
                        tvSign.setText(content);
                    }
                    break;
            }
        }
    }

    /**
     * Request code that pairs the edit-signature launch with its result in onActivityResult.
     */
    private final int REQUEST_WRITE_SIGN_CODE = 200;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_info;
    }
}
