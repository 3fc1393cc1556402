/*
 * Shows the "my" tab. Its entries open personal, order, evaluation, feedback, service and setting
 * screens. onCreateView inflates the layout once, binds the views, wires click handling and then
 * reuses that same view. Clicks check SPConfig.isLogin and open either the chosen screen or a
 * login screen. onResume refreshes the title and portrait from SPConfig each time the fragment
 * resumes.
 */
package com.torteren.ymm.activity.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.activity.ExtremeSpeedLoginActivity;
import com.torteren.ymm.activity.mainmy.activity.FeedbackActivity;
import com.torteren.ymm.activity.mainmy.activity.LoginActivity;
import com.torteren.ymm.activity.mainmy.activity.MyEvaluateActivity;
import com.torteren.ymm.activity.mainmy.activity.MyOrderActivity;
import com.torteren.ymm.activity.mainmy.activity.PersonalActivity;
import com.torteren.ymm.activity.mainmy.activity.ServiceCenterActivity;
import com.torteren.ymm.activity.mainmy.activity.SettingActivity;
import com.torteren.ymm.base.BaseFragment;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.glide.GlideImgManager;

/**
 * function:============我的=======
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_portrait)
    RoundedImageView ivPortrait;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    /**
     * Set by lazyLoad() so that its body runs at most once for this instance.
     */
    private boolean isShow = false;
    /**
     * Becomes true only after the view is inflated and bound, so lazyLoad() cannot touch views
     * before they exist.
     */
    private boolean isPrepared;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.ll_browse)
    LinearLayout llBrowse;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    /**
     * The inflated layout, kept across onCreateView calls so that bindings and listeners are set
     * up only once.
     */
    private View view;
    /**
     * The hosting activity, captured at first inflation and used for intents and image loading.
     */
    private Context context;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls skip inflation and return the cached view, with its bindings and listeners
        // intact.
        if (view == null) {
            // Inflated with no parent. The container decides where it goes once the view is
            // returned.
            view = inflater.inflate(R.layout.fragment_my, null);
            ButterKnife.bind(this, view);
            context = getActivity();
            // Must be set before lazyLoad() is called, or the guard there returns at once.
            isPrepared = true;
            lazyLoad();
            // Runs after ButterKnife.bind because it dereferences the bound layout fields.
            initListener();
        }

        // A view that still belongs to a previous container cannot be added to a new one, so the
        // cached view is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Returns early until the view is ready and the inherited isVisible flag is true, and
        // after the first successful run. At present the only work after the guard is setting
        // isShow.
        if (!isPrepared || !isVisible || isShow) {
            return;
        }

        isShow = true;

    }

    private void initListener() {
        llMy.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        llEvaluate.setOnClickListener(this);
        llBrowse.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        llService.setOnClickListener(this);
        llSet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each entry except ll_browse checks the login flag. It opens its own screen when logged
        // in and a login screen otherwise. ll_my is the one entry that falls back to
        // ExtremeSpeedLoginActivity instead of LoginActivity.
        switch (v.getId()) {
            case R.id.ll_evaluate:
                if (SPConfig.isLogin) {
                    startActivity(new Intent(context, MyEvaluateActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ll_feedback:
                if (SPConfig.isLogin) {
                    startActivity(new Intent(context, FeedbackActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ll_my:
                if (SPConfig.isLogin) {
                    startActivity(new Intent(context, PersonalActivity.class));
                } else {
                    startActivity(new Intent(context, ExtremeSpeedLoginActivity.class));
                }
                break;
            case R.id.ll_order:
                if (SPConfig.isLogin) {
                    startActivity(new Intent(context, MyOrderActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ll_service:
                if (SPConfig.isLogin) {
                    startActivity(new Intent(context, ServiceCenterActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ll_set:
                if (SPConfig.isLogin) {
                    startActivity(new Intent(context, SettingActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ll_browse:
                // The browse entry has a listener but does nothing when clicked.
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a login or profile change made in another activity shows up
        // when the user returns here.
        if (SPConfig.isLogin) {
            // TextUtils.isEmpty treats both null and "" as empty. Either way, the phone number is
            // shown instead of the nickname.
            if (!TextUtils.isEmpty(SPConfig.nickname) && !TextUtils.equals(SPConfig.nickname, "")) {
                tvTitle.setText(SPConfig.nickname);
            } else {
                tvTitle.setText(SPConfig.phone);
            }
            // Only an avatar exactly equal to "" gets the default image. A null avatar is not
            // equal to "", so it is passed on to GlideImgManager.
            if (TextUtils.equals(SPConfig.avatar, "")) {
                ivPortrait.setImageResource(R.mipmap.ic_default_portrait);
            } else {
                GlideImgManager.glideLoader(context, SPConfig.avatar, ivPortrait, 0);
            }
        } else {
            // When logged out, the title shows a login/register prompt and the default portrait,
            // whatever profile values are stored.
            tvTitle.setText("登录/注册");
            ivPortrait.setImageResource(R.mipmap.ic_default_portrait);
        }
    }
}
