/*
 * Shows an order-confirmation screen for an offline course. It reads a course id and a store list
 * from the launching Intent, asks CommitUlineOrderPresenter to load the course for that id, then
 * fills the header, the class-option tags and the store list in setData. The chosen class option
 * sets price, activityPrice, discountPrice and endPrice, and count multiplies them for the three
 * price labels, with all arithmetic going through BigDecimal in sub and mul. Paying needs both
 * class_id and storeId to be set, meaning neither is -1; setIntentGoPay then opens
 * PayOrderActivity with the shown total and an order id and closes this screen.
 */
package com.torteren.ymm.activity.maincourse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.adapter.CommitUnderlineOrderRvAdapter;
import com.torteren.ymm.activity.maincourse.bean.CommitUnderOrderBean;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.activity.maincourse.interfaces.ICommitUnderlineOrderActivity;
import com.torteren.ymm.activity.maincourse.presenter.CommitUlineOrderPresenter;
import com.torteren.ymm.base.BaseActvity;
import com.torteren.ymm.tools.SPConfig;
import com.torteren.ymm.util.Config;
import com.torteren.ymm.util.ToastUtils;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CommitUnderlineOrderActivity extends BaseActvity implements ICommitUnderlineOrderActivity {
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
    @BindView(R.id.tv_label)
    TextView tvLabel;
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
    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_course_info)
    TextView tvCourseInfo;
    private Context context;
    private CommitUlineOrderPresenter presenter;
    /**
     * Course id from the "offlineId" Intent extra, 0 when the extra is absent; it is passed to
     * both requestData and requestPay.
     */
    private int offlineId;
    /**
     * Stores passed in the "storeList" Intent extra; they reach the store adapter only when
     * setData runs.
     */
    private List<UlineCourseDetailBean.StoreListBean> storeList;
    private CommitUnderlineOrderRvAdapter rvAdapter;
    /**
     * Number of units ordered; it starts at 1 and the reduce button never takes it below 1, so
     * every price label is a per-unit price times at least one.
     */
    private int count = 1;
    /**
     * Per-unit list price of the selected class option.
     */
    private double price;
    /**
     * Per-unit saving, computed with sub as price minus activityPrice.
     */
    private double discountPrice;
    /**
     * Per-unit price actually charged; this times count is the total shown.
     */
    private double activityPrice;
    /**
     * Toggle state of the two retreat options; each row click flips its flag and swaps the row's
     * icon between selected and unselected.
     */
    private boolean isAlltime;
    private boolean isExpire;
    /**
     * Per-unit price sent to requestPay, set to the selected option's activity price; it is not
     * multiplied by count, which is sent as its own argument.
     */
    private double endPrice;
    private Dialog loadDialog;
    /**
     * -1 means no class option is selected, and the pay button refuses to go on while it holds -1.
     */
    private int class_id = -1;
    /**
     * Stays -1 until a store row is clicked; no store is chosen by default, so the user must pick
     * one before paying.
     */
    private int storeId = -1;
    private TextView tv;

    @Override
    public void initView() {
        context = this;
        loadDialog = Config.getLoading(context);
        offlineId = getIntent().getIntExtra("offlineId", 0);
        storeList = (List<UlineCourseDetailBean.StoreListBean>) getIntent().getSerializableExtra("storeList");
        // Vertical scrolling is turned off here and nested scrolling below, so the store list does
        // not scroll by itself and scrolling is left to its parent.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(manager);
        rvAdapter = new CommitUnderlineOrderRvAdapter(context);
        rv.setAdapter(rvAdapter);
        rv.setNestedScrollingEnabled(false);

        // The presenter is created only once. requestData starts loading for offlineId, and the
        // screen content is filled later through setData, which takes the resulting
        // CommitUnderOrderBean.
        if (presenter == null) {
            presenter = new CommitUlineOrderPresenter(this);
        }
        presenter.requestData(offlineId);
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_underline_order;
    }

    /**
     * Dispatches on the clicked view's id: the pay button, the two quantity buttons and the two
     * retreat rows; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_pay:
                // Both guards run before any request, so a missing class option or store only
                // shows a toast and no order is requested.
                if (class_id == -1){
                    ToastUtils.showShort(context,"请选择相应的套餐");
                    return;
                }

                if (storeId == -1){
                    ToastUtils.showShort(context,"请选择相应的门店");
                    return;
                }
                if (presenter != null) {
                    // The per-unit endPrice and count are sent separately; no total is computed
                    // here.
                    presenter.requestPay(offlineId, class_id, endPrice,storeId,count);
                }
                break;
            case R.id.iv_increase:
                // Each increment redraws all three price labels from the per-unit fields; for
                // example, price 19.9 at count 3 shows ¥ 59.7 through mul.
                count++;
                tvCount.setText(count + "");
                tvShopPrice.setText("¥ " + mul(price, count));
                tvDiscountPrice.setText("¥ " + mul(discountPrice, count));
                tvTotalPrice.setText(mul(activityPrice, count) + "");
                break;
            case R.id.iv_reduce:
                // The guard keeps count at 1 or more; at count 1 the click is ignored and the
                // labels stay as they are.
                if (count > 1) {
                    count--;
                    tvCount.setText(count + "");
                    tvShopPrice.setText("¥ " + mul(price, count));
                    tvDiscountPrice.setText("¥ " + mul(discountPrice, count));
                    // This branch puts a leading space before the total, which setIntentGoPay
                    // trims away when it reads the label.
                    tvTotalPrice.setText(" " + mul(activityPrice, count));
                }
                break;
            case R.id.ll_alltime_retreat:
                if (isAlltime){
                    ivAlltimeRetreat.setImageResource(R.mipmap.ic_pay_unselect);
                    isAlltime = false;
                }else {
                    ivAlltimeRetreat.setImageResource(R.mipmap.ic_pay_select);
                    isAlltime = true;
                }
                break;
            case R.id.ll_expire_retreat:
                if (isExpire){
                    ivExpireRetreat.setImageResource(R.mipmap.ic_pay_unselect);
                    isExpire = false;
                }else {
                    ivExpireRetreat.setImageResource(R.mipmap.ic_pay_select);
                    isExpire = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadShowing() {
        // Checking isShowing first means that calling show or dismiss twice in a row has no extra
        // effect.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void loadDismiss() {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void setData(CommitUnderOrderBean bean) {
        // A null bean leaves the screen as it was, with no field or label changed.
        if (bean == null) {
            return;
        }
        // Both images load from a fixed host with the bean's relative paths appended.
        GlideImgManager.glideLoader(context, "http://web.example" + bean.getCompany_info().getLogo(), ivPortrait, 0);
        tvTitle.setText(bean.getCompany_info().getName());
        GlideImgManager.glideLoader(context, "http://web.example" + bean.getCourse_cover(), ivContent);
        tvName.setText(bean.getName());
        tvLabel.setText(bean.getDuration());
        tvPrice.setText("¥" + bean.getMin_price());

        // The contact phone comes from the static SPConfig.phone, not from the bean.
        tvPhone.setText(SPConfig.phone);
        // Declared final so the tag adapter and the select listener below can read it; tag
        // positions index into this list for prices and ids.
        final List<CommitUnderOrderBean.ClassInfoBean> classInfoList = bean.getClass_info();
        TagAdapter<CommitUnderOrderBean.ClassInfoBean> adapter = new TagAdapter<CommitUnderOrderBean.ClassInfoBean>(classInfoList) {


            @Override
            public View getView(FlowLayout parent, int position, CommitUnderOrderBean.ClassInfoBean item) {
                // Each tag is a new TextView inflated against tfl without attaching it, so the
                // flow layout adds it itself.
                tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.layout_commit_order_tagflow_item, tfl, false);
                tv.setText(item.getName());
                return tv;
            }
        };
        tfl.setAdapter(adapter);
        tfl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // For each selected position, the option's prices overwrite the shared fields and
                // labels, and with several positions selected the last one the iterator returns
                // wins. Example: price 100.0 and activity price 79.9 give a discount of 20.1, and
                // at count 2 the labels read ¥ 200.0, ¥ 40.2 and 159.8.
                Iterator<Integer> iterator = selectPosSet.iterator();

                if (!selectPosSet.isEmpty()) {
                    while (iterator.hasNext()){
                        Integer temp = iterator.next();
                        double tempPrice = classInfoList.get(temp).getPrice();
                        double tempActivityPrice = classInfoList.get(temp).getActivity_price();
                        double tempDiscountPrice = sub(tempPrice, tempActivityPrice);
                        price = tempPrice;
                        activityPrice = tempActivityPrice;
                        discountPrice = tempDiscountPrice;
                        endPrice = tempActivityPrice;
                        tvShopPrice.setText("¥ " + mul(tempPrice, count));
                        tvDiscountPrice.setText("¥ " + mul(tempDiscountPrice, count));
                        tvTotalPrice.setText(mul(tempActivityPrice, count) + "");
                        tvCourseInfo.setText("课程节数："+classInfoList.get(temp).getLesson_number()+"节  "+"课程时长："+classInfoList.get(temp).getLesson_time()+"分钟");
                        class_id = classInfoList.get(temp).getId();
                    }
                }else{
                    // Clearing the selection sets class_id back to -1 so paying is blocked again,
                    // and zeroes the labels; price, activityPrice and endPrice keep their last
                    // values, and the quantity buttons redraw the labels from them.
                    class_id = -1;
                    tvShopPrice.setText("¥ 0.00");
                    tvDiscountPrice.setText("¥ 0.00");
                    tvTotalPrice.setText(" 0.00");
                    tvCourseInfo.setText("");
                }
            }
        });
        // Marks position 0 as selected in the tag view; the block below then applies the first
        // option's prices, class_id and course info directly, and skips this when the list is
        // empty.
        adapter.setSelectedList(0);
        if (classInfoList.size() > 0) {
            double tempPrice = classInfoList.get(0).getPrice();
            double tempActivityPrice = classInfoList.get(0).getActivity_price();
            double tempDiscountPrice = sub(tempPrice, tempActivityPrice);
            class_id = classInfoList.get(0).getId();
            endPrice = tempActivityPrice;
            price = tempPrice;
            activityPrice = tempActivityPrice;
            discountPrice = tempDiscountPrice;
            tvShopPrice.setText("¥ " + mul(tempPrice, count));
            tvDiscountPrice.setText("¥ " + mul(tempDiscountPrice, count));
            tvTotalPrice.setText(mul(tempActivityPrice, count) + "");
            tvCourseInfo.setText("课程节数："+classInfoList.get(0).getLesson_number()+"节  "+"课程时长："+classInfoList.get(0).getLesson_time()+"分钟");
        }
        // The store adapter is cleared before refilling, so a repeated setData does not duplicate
        // rows.
        rvAdapter.clear();
        rvAdapter.addAll(storeList);
        rvAdapter.notifyDataSetChanged();

        // The row callback only records the chosen store id for the pay check and request.
        rvAdapter.setOnItemClickListener(new CommitUnderlineOrderRvAdapter.OnItemClickListener() {
            @Override
            public void click(int storeId) {
                CommitUnderlineOrderActivity.this.storeId = storeId;
            }
        });
    }

    @Override
    public void setIntentGoPay(String orderId) {
        // Passes the total as displayed, trimmed of the leading space some branches add, together
        // with the order id; finish removes this screen so going back does not return to it.
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("price", tvTotalPrice.getText().toString().trim());
        intent.putExtra("order_id", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter's own onDestroy runs after the activity's teardown.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Subtracts using BigDecimals built from each Double's string form, so 0.3 minus 0.1 gives 0.2
     * instead of the plain double result 0.19999999999999998.
     */
    public static Double sub(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        BigDecimal subtract = b1.subtract(b2);
        return new Double(subtract.doubleValue());
    }

    /**
     * Multiplies using a BigDecimal built from the double's string form, so 0.1 times 3 gives 0.3
     * rather than 0.30000000000000004.
     */
    private static double mul(double v, int n) {
        return new BigDecimal(Double.toString(v)).multiply(BigDecimal.valueOf(n)).doubleValue();
    }
}
