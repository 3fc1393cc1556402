/*
 * Binds a list of orders into RecyclerView rows and routes taps by each order's status. The
 * constructor takes the backing list from getDataSet of the base class. Each bind reads one
 * UnderlineBean and fills the date, status label, store and course images, name, order number,
 * validity and price. Orders awaiting payment open the payment screen through the owning fragment
 * with startActivityForResult, so the result comes back to that fragment. Closed, paid, in-use and
 * completed orders open the detail screen. Later, update marks an order in that same list as paid
 * and asks baseAdapter to refresh the rows.
 */
package com.torteren.ymm.activity.mainmy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.PayOrderActivity;
import com.torteren.ymm.activity.mainmy.activity.OrderUlineDetailActivity;
import com.torteren.ymm.activity.mainmy.bean.UnderlineBean;
import com.torteren.ymm.activity.mainmy.fragment.OrderUnderlineListFragment;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.DateUtil;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class UnderlineListAdapter extends BaseAdapter {
    private OrderUnderlineListFragment fragment;
    private Context context;
    /**
     * Backing list that onBindViewHolder reads and update edits in place; the constructor replaces
     * it, so the empty ArrayList initializer is discarded.
     */
    private List<UnderlineBean> list = new ArrayList<>();
    /**
     * Passed to startActivityForResult when opening the payment screen, so the fragment's
     * onActivityResult can tell that result apart from others.
     */
    public final int REQUEST_CODE = 200;
    /**
     * Adapter that update notifies, which need not be this instance; while it is null, update
     * changes statuses without refreshing any row.
     */
    private BaseAdapter baseAdapter;

    public void setMyBaseAdapter(BaseAdapter baseAdapter) {
        this.baseAdapter = baseAdapter;
    }

    public UnderlineListAdapter(Context context, OrderUnderlineListFragment orderOnlineListFragment) {
        this.context = context;
        fragment = orderOnlineListFragment;
        list = getDataSet();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_order_underline_list,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final UnderlineBean bean = list.get(position);
            // c_time is multiplied by the long literal 1000L to turn seconds into milliseconds
            // using long arithmetic, so a value such as 1,600,000,000 becomes 1,600,000,000,000
            // rather than wrapping past the int limit.
            myViewHolder.tv_date.setText(DateUtil.getDateToString(bean.getC_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));

            // Each known status sets its label and a click target; any other value shows an empty
            // label and sets no listener.
            switch (bean.getStatus()) {
                case -2:
                    myViewHolder.tv_state.setText("交易关闭");
                    myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, OrderUlineDetailActivity.class);
                            intent.putExtra("order_id", bean.getOrder_id());
                            context.startActivity(intent);

                        }
                    });
                    break;
                case -1:
                    myViewHolder.tv_state.setText("待付款");
                    myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, PayOrderActivity.class);
                            // The id is forced to a String for the payment screen, while the
                            // detail screens receive it as the getter returns it, so each receiver
                            // must read it with the matching extra getter.
                            intent.putExtra("order_id", bean.getOrder_id() + "");
                            intent.putExtra("price", bean.getTotal_money());
                            intent.putExtra("isOrderList", true);
                            // Launched from the fragment rather than the context so the result
                            // reaches that fragment's onActivityResult, tagged with REQUEST_CODE.
                            fragment.startActivityForResult(intent, REQUEST_CODE);

                        }
                    });
                    break;
                case 1:
                    myViewHolder.tv_state.setText("已支付");
                    myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, OrderUlineDetailActivity.class);
                            intent.putExtra("order_id", bean.getOrder_id());
                            context.startActivity(intent);

                        }
                    });
                    break;
                case 2:
                    myViewHolder.tv_state.setText("使用中");
                    myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, OrderUlineDetailActivity.class);
                            intent.putExtra("order_id", bean.getOrder_id());
                            context.startActivity(intent);

                        }
                    });
                    break;
                case 3:
                    myViewHolder.tv_state.setText("已完成");
                    myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, OrderUlineDetailActivity.class);
                            intent.putExtra("order_id", bean.getOrder_id());
                            context.startActivity(intent);

                        }
                    });
                    break;
                default:
                    myViewHolder.tv_state.setText("");
                    break;

            }


            // Cover paths from the bean are appended to a fixed host string, so the bean must hold
            // paths relative to that host.
            GlideImgManager.glideLoader(context, "http://web.shop.example" + bean.getStore_cover(), myViewHolder.iv_portrait, 0);
            myViewHolder.tv_title.setText(bean.getStore_name());
            GlideImgManager.glideLoader(context, "http://web.shop.example" + bean.getCourse_cover(), myViewHolder.iv_content);
            myViewHolder.tv_name.setText(bean.getName());
            myViewHolder.tv_order_id.setText("订单号：" + bean.getOrder_number());
            myViewHolder.tv_term.setText("有效期：" + bean.getExpired_time());
            myViewHolder.tv_price.setText("¥" + bean.getTotal_money());
        }
    }


    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text, images
     * and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_content;
        private TextView tv_date;
        private TextView tv_state;
        private ImageView iv_content;
        private TextView tv_name;
        private TextView tv_order_id;
        private TextView tv_term;
        private TextView tv_price;
        private RoundedImageView iv_portrait;
        private TextView tv_title;

        MyViewHolder(View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_state = itemView.findViewById(R.id.tv_state);
            iv_content = itemView.findViewById(R.id.iv_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_order_id = itemView.findViewById(R.id.tv_order_id);
            tv_term = itemView.findViewById(R.id.tv_term);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_portrait = itemView.findViewById(R.id.iv_portrait);
            tv_title = itemView.findViewById(R.id.tv_title);

        }
    }

    /**
     * Walks the whole list and sets status 1, which the bind switch labels as paid, on every bean
     * whose id as a String equals msg. Duplicate ids are all updated, and a null msg matches
     * nothing. Example: msg "42" sets status 1 on the bean with order id 42.
     */
    public void update(String msg) {
        for (int i = 0; i < list.size(); i++) {
            UnderlineBean bean = list.get(i);
            if (TextUtils.equals(msg, bean.getOrder_id() + "")) {
                bean.setStatus(1);
            }

            // Notifies every index, matched or not, so each row is rebound through baseAdapter.
            if (baseAdapter != null) {
                baseAdapter.notifyItemChanged(i);
            }
        }
    }
}
