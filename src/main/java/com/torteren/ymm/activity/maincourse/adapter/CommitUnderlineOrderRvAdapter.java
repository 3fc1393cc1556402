/*
 * Lists stores as selectable rows in a RecyclerView and keeps at most one row checked at a time.
 * The adapter starts with its own empty list, filled through clear() and addAll(); neither method
 * notifies RecyclerView. The shared opened field holds the checked position. Each bind draws the
 * select or unselect icon from it. A tap in MyViewHolder updates it, redraws the rows involved,
 * and tells the OnItemClickListener either the chosen store id or -1 when the checked row is
 * unchecked.
 */
package com.torteren.ymm.activity.maincourse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;
import com.torteren.ymm.util.glide.GlideImgManager;
import com.torteren.ymm.view.CustomRatingBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CommitUnderlineOrderRvAdapter extends RecyclerView.Adapter<CommitUnderlineOrderRvAdapter.MyViewHolder> {

    /**
     * Position of the checked row, or -1 when none is checked; it is a list position, not a store
     * id, and clear() leaves it unchanged.
     */
    private int opened = -1;
    private Context context;
    private List<UlineCourseDetailBean.StoreListBean> list;


    public CommitUnderlineOrderRvAdapter(Context context) {
        this.context = context;

        // Owned by the adapter: addAll copies the given items into this list instead of keeping
        // the caller's list.
        list = new ArrayList<>();
    }

    public void clear() {
        if (list != null) list.clear();
    }

    public void addAll(List<UlineCourseDetailBean.StoreListBean> list) {
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_commit_underline_order_rv, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        UlineCourseDetailBean.StoreListBean bean = list.get(i);

        // The cover path is joined to the fixed host prefix, and half the score sets the stars, so
        // a score of 8 draws 4.0.
        GlideImgManager.glideLoader(context, "http://web.learnhub.example" + bean.getCover(), holder.iv, 5);
        holder.tv_title.setText(bean.getName() + "");
        holder.rating_bar.setStar(bean.getScore() / 2.0f);
        holder.tv_people_price.setText(bean.getScore() + "");
        holder.tv_coordinate.setText(bean.getAddress());

        // Distance in metres: over 50000 it is hidden, from 1000 it shows km with two decimals
        // (2500 gives 2.50km), and below 1000 it shows plain metres.
        int distance = bean.getDistance();
        if (distance > 50000) {
            holder.tv_distance.setVisibility(View.GONE);
        } else {
            holder.tv_distance.setVisibility(View.VISIBLE);

            if (distance >= 1000) {
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String s = df.format((float) distance / 1000);//返回的是String类型的
                holder.tv_distance.setText(s + "km");
            } else {
                holder.tv_distance.setText(distance + "m");
            }
        }

        // Called last so the holder records this position and redraws its check icon on every
        // rebind, including rebinds caused by notifyItemChanged.
        holder.bind(i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Position from the latest bind, used to pick the store whose id is reported on selection.
         */
        private int index;
        private LinearLayout ll_content;
        private ImageView iv, iv_check;
        private CustomRatingBar rating_bar;
        private TextView tv_title, tv_people_price, tv_coordinate, tv_distance;

        MyViewHolder(View view) {
            super(view);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            iv = (ImageView) view.findViewById(R.id.iv);
            iv_check = (ImageView) view.findViewById(R.id.iv_check);
            rating_bar = (CustomRatingBar) view.findViewById(R.id.rating_bar);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_people_price = (TextView) view.findViewById(R.id.tv_people_price);
            tv_coordinate = (TextView) view.findViewById(R.id.tv_coordinate);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);

            // The holder itself is the listener and is set only once, because onClick reads
            // positions at click time rather than capturing them at bind.
            ll_content.setOnClickListener(this);
        }

        void bind(int position) {
            index = position;
            // Comparing against the shared opened field is what keeps only one row drawn as
            // checked.
            if (position == opened) {
                iv_check.setImageResource(R.mipmap.ic_pay_mode_select);
            } else {
                iv_check.setImageResource(R.mipmap.ic_pay_mode_unselect);
            }
        }

        @Override
        public void onClick(View view) {
            // Tapping the checked row unchecks it and reports -1. Tapping another row moves the
            // check: with row 2 checked, tapping row 5 sets opened to 5, redraws rows 2 and 5, and
            // reports row 5's store id.
            if (opened == getLayoutPosition()) {
                opened = -1;
                notifyItemChanged(getLayoutPosition());
                if (listener != null) listener.click(-1);
            } else {
                // The old position is saved before opened changes so that row can be redrawn
                // without its check.
                int previousOpen = opened;
                opened = getLayoutPosition();
                notifyItemChanged(previousOpen);
                notifyItemChanged(opened);

                if (listener != null) listener.click(list.get(index).getStore_id());
            }
        }
    }

    //----------------------
    // 接口: 点击监听事件
    //----------------------
    public OnItemClickListener listener;

    /**
     * Receives a store id when a row becomes checked, or -1 when the checked row is tapped again.
     */
    public interface OnItemClickListener {
        void click(int id);
    }

    /**
     * May be left unset; clicks still toggle the check and only the callback is skipped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
