/*
 * Shows the details of an order that carries redemption codes and store locations. The screen
 * includes the seller header, status, totals scaled by quantity, the code rows, payment data and
 * every store, with the order's own store address picked out. initView reads the order id and
 * builds the presenter with this activity as its view, and setMyData fills each section from the
 * bean it is given. The isWrite flag links the review text, the review-screen result and both exit
 * paths, which return it to the caller together with the order id and result code 200.
 */
package com.torteren.ymm.activity.mainmy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.mainmy.bean.OrderUlineDetailBean;
import com.torteren.ymm.activity.mainmy.interfaces.IOrderUlineDetailActivity;
import com.torteren.ymm.activity.mainmy.presenter.OrderUlineDetailPresenter;
import com.torteren.ymm.activity.mainmy.view.OrderCoilingCodeView;
import com.torteren.ymm.activity.mainmy.view.OrderDetailStoreView;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.List;

public class OrderUlineDetailActivity extends BaseActvity implements IOrderUlineDetailActivity {
    @BindView(R.id.btn_include_finish)
    Button btnIncludeFinish;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_portrait)
    RoundedImageView ivPortrait;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_coiling_code)
    LinearLayout llCoilingCode;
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
    @BindView(R.id.ll_store_content)
    LinearLayout llStoreContent;
    @BindView(R.id.ll_code_content)
    LinearLayout llCodeContent;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    private Context context;
    private OrderUlineDetailPresenter presenter;
    private int order_id;
    /**
     * Serves both as the request code for the review screen and as the result code sent back to
     * the caller.
     */
    private final int REQUEST_WRITE_CODE = 200;
    /**
     * False until setMyData says otherwise, so the review text opens the review screen before any
     * data has arrived.
     */
    private boolean isWrite;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    public void initView() {
        context = this;
        // Falls back to 0 when the launching intent has no order_id extra.
        order_id = getIntent().getIntExtra("order_id", 0);
        // The presenter is built only once, so a repeated initView reuses it.
        if (presenter == null) {
            presenter = new OrderUlineDetailPresenter(context, this, order_id);
        }
    }

    @Override
    public void initData() {
        tvIncludeTitle.setText("订单详情");
        // Closing through the title bar sends back code 200 with isWrite and order_id, the same
        // result as the back key.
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
                // Only an unreviewed order opens the review screen; a submitted review is picked
                // up in onActivityResult.
                if (!isWrite) {
                    Intent intent = new Intent(context, WriteEvaluateActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivityForResult(intent, REQUEST_WRITE_CODE);
                }
            }
        });

    }

    @Override
    public void setMyData(OrderUlineDetailBean bean) {
        // A null bean leaves every view untouched.
        if (bean == null) {
            return;
        }
        // The logo and cover paths are prefixed with a fixed host before they are loaded.
        GlideImgManager.glideLoader(context, "http://web.shop.example" + bean.getCompany_logo(), ivPortrait, 0);
        tvTitle.setText(bean.getCompany_name());

        int i = bean.getStatus();

        // Status labels: -2 is closed, -1 is awaiting payment, 1 is paid, 2 is in use and 3 is
        // completed. Any other value leaves the previous text.
        switch (i) {
            case -2:
                tvState.setText("交易关闭");
                break;
            case -1:
                tvState.setText("待付款");
                break;
            case 1:
                tvState.setText("已支付");
                break;
            case 2:
                tvState.setText("使用中");
                break;
            case 3:
                tvState.setText("已完成");
                break;
        }

        GlideImgManager.glideLoader(context, "http://web.shop.example" + bean.getCourse_cover(), ivContent);
        tvName.setText(bean.getName());
        tvPrice.setText("¥" + bean.getActual_price());
        // The totals multiply the unit price strings by the quantity. For example, an actual price
        // of "12.5" with number 2 shows ¥25.0. Each price must parse as a number, otherwise
        // Double.parseDouble throws and the remaining views are not filled.
        tvAnswerPrice.setText("¥" + Double.parseDouble(bean.getActual_price()) * bean.getNumber());
        tvCommodityPrice.setText("¥" + Double.parseDouble(bean.getOriginal_price()) * bean.getNumber());
        tvDiscountPrice.setText("" + Double.parseDouble(bean.getDiscount()) * bean.getNumber());

        List<OrderUlineDetailBean.CodeListBean> codeList = bean.getCode_list();
        // With no codes, the whole code section is hidden. Otherwise the old rows are removed
        // first, so refilling does not duplicate them, and one row is added for each code.
        if (codeList != null && codeList.size() > 0) {
            llCodeContent.setVisibility(View.VISIBLE);
            llCoilingCode.removeAllViews();
            for (int i1 = 0; i1 < codeList.size(); i1++) {
                OrderCoilingCodeView codeView = new OrderCoilingCodeView(this);
                // i1 + 1 gives a numbering that starts at 1, so the third code in the list is
                // labelled 3.
                codeView.setData(i1 + 1, codeList.get(i1));
                llCoilingCode.addView(codeView);
            }
        } else {
            llCodeContent.setVisibility(View.GONE);
        }

        tvOrderId.setText(bean.getOrder_number());

        int j = bean.getType_pay();

        // -1 hides the trade-number line. 1 and 2 show it with the matching service prefix. Other
        // values change neither view.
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

        // Adds one row per store. The location line takes the address of the store whose id equals
        // the order's store_id, and it keeps its old text when no store matches.
        List<OrderUlineDetailBean.StoreListBean> storeList = bean.getStore_list();
        if (storeList != null && storeList.size() > 0) {
            for (int i1 = 0; i1 < storeList.size(); i1++) {
                OrderDetailStoreView storeView = new OrderDetailStoreView(this);
                storeView.setData(storeList.get(i1));
                llStoreContent.addView(storeView);
                if (bean.getStore_id() == storeList.get(i1).getStore_id()) {
                    tvLocation.setText(storeList.get(i1).getAddress());
                }
            }
        }

        // is_evaluation of 1 marks the order as reviewed and blocks the review screen. Any other
        // value allows writing a review.
        if(bean.getIs_evaluation() == 1){
            tvEvaluate.setText("已点评");
            isWrite = true;
        }else {
            tvEvaluate.setText("写评价");
            isWrite = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports isWrite and order_id with result code 200 before finishing, just like the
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to clean up only if initView created one.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from the review request marks the order as reviewed, so the caller
        // receives isWrite true on exit.
        if (resultCode == 100 && requestCode == REQUEST_WRITE_CODE) {
            isWrite = true;
            tvEvaluate.setText("已点评");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_uline_detail;
    }
}
