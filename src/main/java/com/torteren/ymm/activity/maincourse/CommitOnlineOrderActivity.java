/*
 * Builds the order confirmation screen for one course and hands the order on to payment. initView
 * reads courseId and isFree from the intent and asks a CommitOnlineOrderPresenter for the course
 * data. The presenter answers through the ICommitOnlineOrderActivity callbacks: setMyData fills
 * the price views, and setIntentGoPay reacts to a placed order. onClick keeps the quantity counter
 * and two toggles in step with their icons, and the pay button sends the displayed total. The
 * result of the pay screen decides what this screen returns when it closes.
 */
package com.torteren.ymm.activity.maincourse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.CommitOnlineOrderBean;
import com.torteren.ymm.activity.maincourse.interfaces.ICommitOnlineOrderActivity;
import com.torteren.ymm.activity.maincourse.presenter.CommitOnlineOrderPresenter;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.math.BigDecimal;

/**
 * 功能描述：提交网课订单
 */
public class CommitOnlineOrderActivity extends BaseActvity implements ICommitOnlineOrderActivity{

    /**
     * Flipped together with its icon in onClick; it starts unselected, and the expiry flag below
     * works the same way.
     */
    private boolean isAlltime;
    private boolean isExpire;
    /**
     * Starts at 1, and onClick never lets it fall below 1.
     */
    private int count = 1;//课程总数
    private CommitOnlineOrderPresenter presenter;
    private int courseId;//课程id
    private Context context;
    /**
     * Passed to startActivityForResult for the pay screen and checked again in onActivityResult.
     */
    private final int REQUEST_INTENT_CODE = 100;
    private Dialog loadDailog;
    private int isFree;//课程是否免费，1-是


    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_portrait)
    RoundedImageView ivPortrait;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_increase)
    ImageView ivIncrease;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_alltime_retreat)
    ImageView ivAlltimeRetreat;
    @BindView(R.id.tv_alltime_retreat)
    TextView tvAlltimeRetreat;
    @BindView(R.id.ll_alltime_retreat)
    LinearLayout llAlltimeRetreat;
    @BindView(R.id.iv_expire_retreat)
    ImageView ivExpireRetreat;
    @BindView(R.id.tv_expire_retreat)
    TextView tvExpireRetreat;
    @BindView(R.id.ll_expire_retreat)
    LinearLayout llExpireRetreat;
    @BindView(R.id.btn_go_pay)
    Button btnGoPay;


    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_online_order;
    }

    @Override
    public void initView() {
        context = this;
        loadDailog = Config.getLoading(context);
        // Both extras default to 0 when absent, so a missing isFree leads to the paid path in
        // setIntentGoPay.
        courseId = getIntent().getIntExtra("courseId", 0);
        isFree = getIntent().getIntExtra("isFree", 0);
        // The presenter is created only once and is given this activity as the view it calls back.
        if (presenter == null) {
            presenter = new CommitOnlineOrderPresenter(this);
        }
        presenter.requestData(courseId);
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("提交订单");
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reduce://减少
                //在总数大于1的情况下，点击后才可以减少
                if (count > 1){
                    count--; //总数减少1
                    tvCount.setText("" + count);
                }
                break;
            case R.id.iv_increase://添加
                //点击一次就添加1
                count = count + 1;
                tvCount.setText("" + count);
                break;
            case R.id.ll_alltime_retreat://全程服务
                // Each tap inverts the flag and swaps the icon to match, so flag and icon stay in
                // step.
                if (isAlltime) {
                    ivAlltimeRetreat.setImageResource(R.mipmap.ic_pay_unselect);
                    isAlltime = false;
                } else {
                    ivAlltimeRetreat.setImageResource(R.mipmap.ic_pay_select);
                    isAlltime = true;
                }
                break;
            case R.id.ll_expire_retreat://过期退款
                if (isExpire) {
                    ivExpireRetreat.setImageResource(R.mipmap.ic_pay_unselect);
                    isExpire = false;
                } else {
                    ivExpireRetreat.setImageResource(R.mipmap.ic_pay_select);
                    isExpire = true;
                }
                break;
            case R.id.btn_go_pay://去支付
                // The pay request uses the total exactly as displayed, which setMyData fills with
                // min_price or price. Until setMyData runs, the field holds whatever the layout
                // gives it.
                String totalPrice = tvTotalPrice.getText().toString().trim();
                if (presenter != null) {
                    presenter.requestPay(courseId, totalPrice);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadShowing() {
        // Because of the isShowing checks, repeated show or dismiss calls from the presenter have
        // no further effect.
        if (!loadDailog.isShowing()) {
            loadDailog.show();
        }
    }

    @Override
    public void loadDismiss() {
        if (loadDailog.isShowing()) {
            loadDailog.dismiss();
        }
    }

    @Override
    public void setMyData(CommitOnlineOrderBean dataBean) {
        if (dataBean == null)return;
        // Image paths from the bean are appended to the fixed web host.
        GlideImgManager.glideLoader(context, "http://web.course.example" + dataBean.getCompany_info().getLogo(), ivPortrait,0);
        tvTitle.setText(dataBean.getCompany_info().getName());

        GlideImgManager.glideLoader(context,"http://web.course.example" + dataBean.getCourse_cover(),ivContent);

        tvName.setText(dataBean.getName());
        tvTerm.setText(dataBean.getDuration());

        tvPrice.setText("¥ " + dataBean.getMin_price());

        tvShopPrice.setText("¥ " + dataBean.getPrice());
        // With an active promotion, the discount is price minus min_price and the total is
        // min_price. For example, a price of 0.3 and a min_price of 0.1 show a discount of ¥ 0.2
        // and a total of 0.1. Otherwise the discount reads 0 and the total is the full price.
        if (dataBean.getIs_activity() == 1)//活动开启
        {
            Double discoutn = sub(Double.valueOf(dataBean.getPrice()), Double.valueOf(dataBean.getMin_price()));
            tvDiscountPrice.setText("¥ " +discoutn);
            tvTotalPrice.setText("" + dataBean.getMin_price());
        }else//活动关闭
        {
            tvDiscountPrice.setText("¥ 0");
            tvTotalPrice.setText("" + dataBean.getPrice());
        }


        tvPhone.setText(SPConfig.phone);
    }

    @Override
    public void setIntentGoPay(String orderId) {
        // A free course needs no payment, so the placed order is confirmed with a toast and
        // RESULT_OK is returned at once.
        if (isFree == 1){
            ToastUtils.showShort(context, "加入成功");
            setResult(RESULT_OK);
            finish();
        }else {
            // For a paid course, the pay screen receives the displayed total and the order id.
            Intent intent = new Intent(context, PayOrderActivity.class);
            intent.putExtra("price", tvTotalPrice.getText().toString().trim());
            intent.putExtra("order_id", orderId);
            startActivityForResult(intent, REQUEST_INTENT_CODE);
        }
    }

    //让double类型的数据计算不出现小数多余的点
    public static Double sub(Double db1, Double db2) {
        // Builds each BigDecimal from the Double's decimal string and subtracts exactly, so binary
        // rounding noise is dropped. For example, 0.3 − 0.1 gives 0.2 here, where plain double
        // subtraction gives 0.19999999999999998. A null argument throws from toString.
        BigDecimal b1 = new BigDecimal(db1.toString());
        BigDecimal b2 = new BigDecimal(db2.toString());
        Double result = new Double(b1.subtract(b2).doubleValue());
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pay screen signals success with result code 100, not RESULT_OK; only then is
        // RESULT_OK passed back. Any other outcome, including leaving the pay screen, still closes
        // this screen but sets no result.
        if (resultCode == 100 && requestCode == REQUEST_INTENT_CODE){//购买成功
            setResult(RESULT_OK);
            finish();
        }else{//没能购买成功
            finish();
        }
    }
}
