/*
 * Shows the details of one online order and tracks whether it has been reviewed. initView reads
 * the order id from the launching intent, builds the presenter with this activity as its view and
 * asks it for data. The presenter can then drive the loading dialog through loadShowing and
 * loadDismiss and fill the screen through setMyData. The isWrite flag is shared by the review
 * text, the review-screen result and the two exit paths, which hand it back to the caller together
 * with the order id.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.bean.OrderOnlineDetailBean;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderOnlineDetailActivity;
import com.torteren.ymm.activity.mainmy.presenter.OrderOnlineDetailPresenter;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.glide.GlideImgManager;

/**
 * The annotated views below are assigned by OrderOnlineDetailActivity_ViewBinding, so they are
 * null until that binding has run.
 */
public class OrderOnlineDetailActivity extends BaseActvity implements IOrderOnlineDetailActivity {

    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_answer_price)
    TextView tvAnswerPrice;
    @BindView(R.id.tv_commodity_price)
    TextView tvCommodityPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;
    @BindView(R.id.tv_trade_mode)
    TextView tvTradeMode;
    @BindView(R.id.tv_place_time)
    TextView tvPlaceTime;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    private Context context;
    private OrderOnlineDetailPresenter presenter;
    private Dialog loadDialog;
    /**
     * Order shown on this screen; it is 0 when the launching intent carried no order_id extra.
     */
    private int order_id;
    /**
     * Serves both as the request code when opening the review screen and as the result code
     * returned to the caller.
     */
    private final int REQUEST_WRITE_CODE = 200;
    /**
     * True means the order already has a review. It starts true, so tapping the review text does
     * nothing until setMyData has set the real state.
     */
    private boolean isWrite = true;

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);
        order_id = getIntent().getIntExtra("order_id", 0);
        // The presenter is built only once, so a repeated initView reuses the existing one and the
        // order id it was given.
        if (presenter == null) {
            presenter = new OrderOnlineDetailPresenter(context, this, order_id);
        }
        presenter.data();
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("订单详情");
        // Closing through the title bar returns the same result as the back key: code 200 with
        // isWrite and order_id, so the caller learns this order's review state.
        btnIncludeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isWrite",isWrite);
                intent.putExtra("order_id",order_id);
                setResult(REQUEST_WRITE_CODE,intent);
                finish();
            }
        });

        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The review screen opens only for unreviewed orders; its answer is handled in
                // onActivityResult.
                if (!isWrite) {
                    Intent intent = new Intent(context, WriteEvaluateActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivityForResult(intent, REQUEST_WRITE_CODE);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_online_detail;
    }

    @Override
    public void loadShowing() {
        // The check keeps a repeated call from showing the dialog a second time.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        // Dismissing only a showing dialog makes extra calls harmless.
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void setMyData(OrderOnlineDetailBean bean) {
        // A null bean leaves every view as it was.
        if (bean == null) {
            return;
        }
        tvDate.setText("有效期：" + bean.getExpired_time());

        int i = bean.getStatus();

        // Status codes map to labels: -2 is closed, -1 is awaiting payment and 3 is completed. Any
        // other value leaves the state text unchanged.
        switch (i) {
            case -2:
                tvState.setText("交易关闭");
                break;
            case -1:
                tvState.setText("待付款");
                break;
            case 3:
                tvState.setText("已完成");
                break;
        }

        GlideImgManager.glideLoader(context, "http://web.shop.example" + bean.getCourse_cover(), ivContent);
        tvName.setText(bean.getName());
        tvPrice.setText("¥" + bean.getActual_price());
        tvAnswerPrice.setText("¥" + bean.getActual_price());
        tvCommodityPrice.setText("¥" + bean.getOriginal_price());
        tvDiscountPrice.setText("¥" + bean.getDiscount());
        tvOrderId.setText(bean.getOrder_number());

        int j = bean.getType_pay();

        // -1 hides the trade-number line. 1 and 2 show it, prefixed with the matching payment
        // service. Any other value leaves both views as they were.
        switch (j) {
            case -1:
                tvPayMode.setText("未支付");
                tvTradeMode.setVisibility(View.GONE);
                break;
            case 1:
                tvPayMode.setText("微信支付");
                tvTradeMode.setVisibility(View.VISIBLE);
                tvTradeMode.setText("微信交易单号：" + bean.getExchange_number());
                break;
            case 2:
                tvPayMode.setText("支付宝支付");
                tvTradeMode.setVisibility(View.VISIBLE);
                tvTradeMode.setText("支付宝交易单号：" + bean.getExchange_number());
                break;
        }

        tvPlaceTime.setText(bean.getCreate_time());

        // is_evaluation of 1 marks the order as reviewed; any other value, such as 0, lets the
        // user write a review.
        if(bean.getIs_evaluation() == 1){
            tvEvaluate.setText("已点评");
            isWrite = true;
        }else {
            tvEvaluate.setText("写评价");
            isWrite = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 for the review request counts as a submitted review. Any other
        // result leaves isWrite unchanged.
        if (resultCode == 100 && requestCode == REQUEST_WRITE_CODE) {
            isWrite = true;
            tvEvaluate.setText("已点评");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns isWrite and order_id with result code 200 before finishing, just like the
        // title-bar button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isWrite",isWrite);
            intent.putExtra("order_id",order_id);
            setResult(REQUEST_WRITE_CODE,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
