/*
 * Binds online-course order records into RecyclerView rows, showing creation time, cover image,
 * name, order number, expiry, price and a status label, and sets the row click according to
 * status. Pending-payment rows open a payment screen through the owning fragment's
 * startActivityForResult with REQUEST_CODE, so the result is delivered through that fragment.
 * Closed and completed rows open the order detail screen directly from the context. After a
 * payment, a caller can pass the order id to update(), which marks the matching record as
 * completed and asks the adapter registered through setMyBaseAdapter to redraw.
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

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.PayOrderActivity;
import com.torteren.ymm.activity.mainmy.activity.OrderOnlineDetailActivity;
import com.torteren.ymm.activity.mainmy.bean.OnlineListBean;
import com.torteren.ymm.activity.mainmy.fragment.OrderOnlineListFragment;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.DateUtil;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class OrderOnlineListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows are read from this list. The constructor replaces the initial empty list with the one
     * getDataSet() returns, so binding and update() work on that same collection.
     */
    private List<OnlineListBean> list = new ArrayList<>();
    private OrderOnlineListFragment fragment;
    /**
     * Request code for the payment screen launched from a pending row; the fragment's result
     * handling has to check for 200 to recognise that return.
     */
    public final int REQUEST_CODE = 200;

    public OrderOnlineListAdapter(Context context, OrderOnlineListFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        list = getDataSet();
    }

    /**
     * Adapter that receives the change notifications from update(). It is a separate reference
     * from this instance, and while it is unset update() still changes the data but requests no
     * redraw.
     */
    private BaseAdapter baseAdapter;

    public void setMyBaseAdapter(BaseAdapter adapter) {
        this.baseAdapter = adapter;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_order_online_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            final OnlineListBean bean = list.get(position);
            // c_time is in seconds and the formatter takes milliseconds, hence the 1000L
            // multiplier; for example, 1500000000 becomes 1500000000000. The long literal makes
            // the product a long, so large values do not overflow int.
            myViewHolder.tv_date.setText(DateUtil.getDateToString(bean.getC_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            // The cover is stored as a relative path, so the media host is prepended before the
            // full address is handed to Glide.
            String glideUrl = "http://media.example" + bean.getCourse_cover();
            GlideImgManager.glideLoader(context, glideUrl, myViewHolder.iv_content);
            myViewHolder.tv_name.setText(bean.getName());
            myViewHolder.tv_order_id.setText("订单号：" + bean.getOrder_number());
            myViewHolder.tv_term.setText("有效期：" + bean.getExpired_time());
            myViewHolder.tv_price.setText("¥" + bean.getTotal_money());
            int status = bean.getStatus();

            // Only -2, -1 and 3 are handled; other statuses show no label and keep the previous
            // click listener.
            switch (status) {
                case -2:
                    myViewHolder.tv_state.setText("交易关闭");

                    myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, OrderOnlineDetailActivity.class);
                            intent.putExtra("order_id", bean.getOrder_id());
                            context.startActivity(intent);
                        }
                    });
                    break;
                // The pay screen receives the order id as a String, built by concatenation,
                // together with the total price and an isOrderList flag. The detail screens
                // receive the id as whatever type getOrder_id returns, so each screen must read it
                // with the matching getter.
                case -1:
                    myViewHolder.tv_state.setText("待付款");

                    myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, PayOrderActivity.class);
                            intent.putExtra("order_id", bean.getOrder_id() + "");
                            intent.putExtra("price", bean.getTotal_money());
                            intent.putExtra("isOrderList", true);
                            // Launching through the fragment rather than the context makes
                            // REQUEST_CODE come back to the fragment's result handling.
                            fragment.startActivityForResult(intent, REQUEST_CODE);
                        }
                    });
                    break;
                case 3:
                    myViewHolder.tv_state.setText("已完成");

                    myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, OrderOnlineDetailActivity.class);
                            intent.putExtra("order_id", bean.getOrder_id());
                            context.startActivity(intent);
                        }
                    });
                    break;
                default:
                    myViewHolder.tv_state.setText("");
                    break;
            }
        }
    }

    /**
     * Compares ids in string form, so a numeric order id of 42 matches "42". Each matching record
     * gets status 3, which the next bind shows as completed with the detail-page click. When
     * baseAdapter is set, notifyItemChanged is sent for every position in the list, not only for
     * the matched ones.
     */
    public void update(String order_id) {
        for (int i = 0; i < list.size(); i++) {
            final OnlineListBean bean = list.get(i);
            if (TextUtils.equals(order_id, bean.getOrder_id() + "")) {
                bean.setStatus(3);
            }
            if (baseAdapter != null) {
                baseAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Holds the row views looked up once from adapter_order_online_list, so binding a recycled row
     * does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_date;
        private ImageView iv_content;
        private TextView tv_name;
        private TextView tv_order_id;
        private TextView tv_term;
        private TextView tv_price;
        private TextView tv_state;
        private LinearLayout ll_content;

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
        }
    }
}
