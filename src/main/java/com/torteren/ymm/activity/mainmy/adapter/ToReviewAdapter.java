/*
 * Lists the user's orders for reviewing, showing the company logo and name, a status label, the
 * course cover, name and price, and the address when one is present. Each row has two buttons. The
 * view-order button opens the online or offline detail screen according to the order type. The
 * review button opens the write-review screen only while is_evaluation is -1. Both launches go
 * through the owning fragment's startActivityForResult, using REQUEST_DETAIL_CODE or
 * REQUEST_WRITE_CODE, so the fragment can tell the results apart by code. After a review is
 * written, setInOrderState marks the matching record as reviewed and notifies the adapter set with
 * setMyAdapter.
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
import com.torteren.ymm.activity.mainmy.activity.OrderOnlineDetailActivity;
import com.torteren.ymm.activity.mainmy.activity.OrderUlineDetailActivity;
import com.torteren.ymm.activity.mainmy.activity.WriteEvaluateActivity;
import com.torteren.ymm.activity.mainmy.bean.ToReviewBean;
import com.torteren.ymm.activity.mainmy.fragment.ToReviewFragment;
import com.torteren.ymm.base.BaseAdapter;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class ToReviewAdapter extends BaseAdapter {
    private Context context;
    private List<ToReviewBean> list = new ArrayList<>();
    private ToReviewFragment fragment;
    /**
     * The two distinct codes let the fragment's result handling tell a returning review screen
     * (101) from a returning detail screen (102).
     */
    public final int REQUEST_WRITE_CODE = 101;
    public final int REQUEST_DETAIL_CODE = 102;

    public ToReviewAdapter(Context context, ToReviewFragment fragment) {
        this.context = context;
        list = getDataSet();
        this.fragment = fragment;
    }

    /**
     * Receives notifyItemChanged from setInOrderState. While it is unset, records still change but
     * no redraw is requested.
     */
    private BaseAdapter baseAdapter;

    public void setMyAdapter(BaseAdapter adapter) {
        this.baseAdapter = adapter;
    }

    /**
     * Does nothing when isUpdate is false. Otherwise, each record whose course order id equals
     * order_id gets is_evaluation set to 1, which the next bind shows as reviewed with an inactive
     * button. Only matched positions are notified, and only when baseAdapter is set.
     */
    public void setInOrderState(boolean isUpdate, int order_id) {
        if (isUpdate) {
            for (int i = 0; i < list.size(); i++) {
                ToReviewBean toReviewBean = list.get(i);
                if (order_id == toReviewBean.getCourse().getOrder_id()) {
                    toReviewBean.setIs_evaluation(1);

                    if (baseAdapter != null) {
                        baseAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public ToReviewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ToReviewViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_to_review_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ToReviewViewHolder) {
            ToReviewViewHolder holder = (ToReviewViewHolder) viewHolder;
            final ToReviewBean bean = list.get(position);
            // The logo is stored as a relative path, so the media host is prepended before
            // loading.
            GlideImgManager.glideLoader(context, "http://media.example" + bean.getCompany().getLogo(), holder.iv_head);
            holder.tv_title.setText(bean.getCompany().getName());

            // For statuses outside -2..3, or for 0, the status label is left blank.
            switch (bean.getStatus()) {
                case -2:
                    holder.tv_state.setText("交易关闭");
                    break;
                case -1:
                    holder.tv_state.setText("待付款");
                    break;
                case 1:
                    holder.tv_state.setText("已支付");
                    break;
                case 2:
                    holder.tv_state.setText("使用中");
                    break;
                case 3:
                    holder.tv_state.setText("已完成");
                    break;
                default:
                    holder.tv_state.setText("");
                    break;
            }

            // The course cover is also a relative path and gets the same host prefix.
            String glideUrl = "http://media.example" + bean.getCourse().getCourse_cover();
            GlideImgManager.glideLoader(context, glideUrl, holder.iv_content);

            holder.tv_name.setText(bean.getCourse().getName());
            holder.tv_price.setText("¥" + bean.getTotal_money());
            final String address = bean.getAddress();
            // TextUtils.isEmpty covers both null and "", so a missing address hides the coordinate
            // line and any other value shows it.
            if (!TextUtils.equals(address, "") && !TextUtils.isEmpty(address)) {
                holder.tv_coordinate.setVisibility(View.VISIBLE);
                holder.tv_coordinate.setText(address);
            } else {
                holder.tv_coordinate.setVisibility(View.GONE);
            }

            // Type 1 opens the online order detail screen. Every other type value, including 0 or
            // unknown values, opens the offline detail screen.
            if (bean.getType() == 1) {
                holder.tv_see_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, OrderOnlineDetailActivity.class);
                        intent.putExtra("order_id", bean.getCourse().getOrder_id());
                        fragment.startActivityForResult(intent, REQUEST_DETAIL_CODE);
                    }
                });
            } else {
                holder.tv_see_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, OrderUlineDetailActivity.class);
                        intent.putExtra("order_id", bean.getCourse().getOrder_id());
                        fragment.startActivityForResult(intent, REQUEST_DETAIL_CODE);
                    }
                });
            }

            // Read at bind time and captured by the click listener below, so the button's
            // behaviour only changes when setInOrderState or a data refresh triggers a rebind.
            final int is_evaluation = list.get(position).getIs_evaluation();
            // Only -1 means not yet reviewed; 1 and any other value show the reviewed label.
            if (is_evaluation == -1) {
                holder.tv_evaluate.setText("写评价");
            } else {
                holder.tv_evaluate.setText("已点评");
            }

            holder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For records that are already reviewed, the click is consumed without any
                    // action.
                    if (is_evaluation == -1) {
                        Intent intent = new Intent(context, WriteEvaluateActivity.class);
                        intent.putExtra("order_id", bean.getCourse().getOrder_id());
                        fragment.startActivityForResult(intent, REQUEST_WRITE_CODE);
                    }
                }
            });
        }
    }

    /**
     * Holds the views looked up once from adapter_to_review_item, so binding a recycled row does
     * not repeat findViewById.
     */
    class ToReviewViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv_head;
        private TextView tv_title;
        private TextView tv_state;
        private ImageView iv_content;
        private TextView tv_name;
        private TextView tv_coordinate;
        private TextView tv_price;
        private TextView tv_explain;
        private TextView tv_see_order;
        private TextView tv_evaluate;
        private LinearLayout ll_content;

        ToReviewViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_coordinate = itemView.findViewById(R.id.tv_coordinate);
            tv_explain = itemView.findViewById(R.id.tv_explain);
            tv_see_order = itemView.findViewById(R.id.tv_see_order);
            tv_evaluate = itemView.findViewById(R.id.tv_evaluate);
            iv_content = itemView.findViewById(R.id.iv_content);
            ll_content = itemView.findViewById(R.id.ll_content);
        }
    }
}
