/*
 * Fills a grid of course categories with one text cell per category. The cell whose category id
 * equals the stored selection gets the highlight background and red text, and every other cell
 * gets the plain style. Callers set the selection through checkSelection, and the new value only
 * shows when the grid redraws its cells.
 */
package com.torteren.ymm.activity.maincourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.maincourse.bean.UlineCourseDetailBean;

import java.util.List;

public class UlineAllCourseGvAdapter extends BaseAdapter {
    private Context context;
    private List<UlineCourseDetailBean.StoreCategoryListBean> list;
    /**
     * Compared with each category's id, not its index in the list. The start value 0 highlights a
     * category whose id is 0, if there is one.
     */
    private int selectedPosition = 0;

    public UlineAllCourseGvAdapter(Context context, List<UlineCourseDetailBean.StoreCategoryListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Hodler hodler;
        // A new cell is inflated and its TextView cached in the tag. A recycled cell gets its
        // cached holder back, so findViewById runs once per cell view.
        if (view==null){
            hodler=new Hodler();
            view= LayoutInflater.from(context).inflate(R.layout.adapter_all_course_gv_item,null);
            hodler.tv=view.findViewById(R.id.tv);
            view.setTag(hodler);
        }else {
            hodler= (Hodler) view.getTag();
        }
        hodler.tv.setText(list.get(i).getName());

        // selectedPosition holds the id of the selected category
        if (selectedPosition==list.get(i).getId()){
            hodler.tv.setBackground(context.getResources().getDrawable(R.drawable.drawable_all_course_gv_item_bg));
            hodler.tv.setTextColor(context.getResources().getColor(R.color.color_red));
        }else {
            hodler.tv.setBackground(context.getResources().getDrawable(R.drawable.drawable_all_category_gv_item_bg));
            hodler.tv.setTextColor(context.getResources().getColor(R.color.colorItemBg));
        }
        return view;
    }

    public void checkSelection(int i) {
        // Only stores the id. The next getView pass applies it, and the grid is not refreshed
        // here.
        this.selectedPosition = i;
    }

    private class Hodler{
        private TextView tv;
    }
}
