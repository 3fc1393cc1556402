/*
 * Shows up to the first three teachers of a store in three StoreDetailFamousTItemView slots, each
 * with its own background color. Each filled slot opens the teacher detail screen with that
 * teacher's id. A "more" row opens the all-teachers screen and passes the whole list as a
 * Serializable extra. The section stays gone until setData gets a non-empty list, and the total
 * argument is not read.
 */
package com.torteren.ymm.activity.localhot.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.StoreAllTeacherActivity;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;
import com.torteren.ymm.activity.teacher.TeacherDetailActivity;

import java.io.Serializable;
import java.util.List;

public class StoreDetailFamousTroopsView extends FrameLayout {
    private Context context;
    private LinearLayout ll_more;
    private StoreDetailFamousTItemView ft_one;
    private StoreDetailFamousTItemView ft_two;
    private StoreDetailFamousTItemView ft_three;

    public StoreDetailFamousTroopsView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StoreDetailFamousTroopsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_store_detail_famous_troops, this);
        ft_one = (StoreDetailFamousTItemView) findViewById(R.id.ft_one);
        ft_two = (StoreDetailFamousTItemView) findViewById(R.id.ft_two);
        ft_three = (StoreDetailFamousTItemView) findViewById(R.id.ft_three);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        // Hidden until setData has data, so a null or empty list leaves the whole section gone.
        setVisibility(GONE);
    }

    public void setData(final List<StoreDetailBean.TeacherListBean> list, int total) {
        if (list == null || list.size() == 0) {
            return;
        }
        int size = list.size();
        // After the guard above, size is at least 1. The nesting means each later slot is only
        // considered when the one before it was filled.
        if (size > 0) {
            ft_one.setVisibility(VISIBLE);
            ft_one.setData(list.get(0), R.color.color_senior_one);
            ft_one.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the final list and reads index 0 only at click time,
                    // so it sends the id of whatever is at that index when tapped.
                    Intent intent = new Intent(context, TeacherDetailActivity.class);
                    intent.putExtra("id", list.get(0).getId());
                    context.startActivity(intent);
                }
            });
            if (size > 1) {
                ft_two.setVisibility(VISIBLE);
                ft_two.setData(list.get(1), R.color.color_senior_two);
                ft_two.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TeacherDetailActivity.class);
                        intent.putExtra("id", list.get(1).getId());
                        context.startActivity(intent);
                    }
                });
                if (size > 2) {
                    // The third slot gets its data before being shown, while the first two are
                    // shown first; setData on an item view makes it visible either way.
                    ft_three.setData(list.get(2), R.color.color_senior_three);
                    ft_three.setVisibility(VISIBLE);
                    ft_three.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TeacherDetailActivity.class);
                            intent.putExtra("id", list.get(2).getId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so the filled cards
                    // keep their positions. For example, a list of two shows ft_one and ft_two and
                    // leaves a blank gap where ft_three sits.
                    ft_three.setVisibility(INVISIBLE);
                }
            } else {
                // With a single teacher, only ft_one is filled and both other slots keep their
                // space while hidden.
                ft_two.setVisibility(INVISIBLE);
                ft_three.setVisibility(INVISIBLE);
            }
        }
        ll_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreAllTeacherActivity.class);
                // The list must really be Serializable; otherwise this cast throws
                // ClassCastException when the row is tapped.
                intent.putExtra("list", (Serializable) list);
                context.startActivity(intent);
            }
        });
        // The section is shown only after every slot and listener has been set up.
        setVisibility(VISIBLE);
    }
}
