/*
 * Feeds a grid with one text cell per store category, showing each name and styling the cells
 * whose category id equals a stored selection value with a highlighted background and red text,
 * while all other cells get the plain style. Cells are recycled through a holder kept in each
 * view's tag. checkSelection only changes the stored value, so the highlight moves on the next
 * getView pass.
 */
package com.torteren.ymm.activity.localhot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torteren.ymm.R;
import com.torteren.ymm.activity.localhot.bean.StoreDetailBean;

import java.util.List;

public class AllCourseGvAdapter extends BaseAdapter {
    private Context context;
    private List<StoreDetailBean.StoreCategoryListBean> list;
    /**
     * This value is compared with each category's id, not its list index. With the default 0, a
     * category whose id is 0 starts out highlighted.
     */
    private int selectedPosition = 0; // 选中的位置
    public AllCourseGvAdapter(Context context, List<StoreDetailBean.StoreCategoryListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hodler hodler;
        if (convertView == null) {
            hodler = new Hodler();
            // Because the parent is null, the inflater does not apply the layout's root layout
            // parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_all_course_gv_item, null);
            hodler.tv = convertView.findViewById(R.id.tv);
            convertView.setTag(hodler);
        } else {
            hodler = (Hodler) convertView.getTag();
        }
        hodler.tv.setText(list.get(position).getName());

        // Example: after checkSelection(12), the item whose getId() returns 12 is highlighted,
        // whatever its position in the list.
        if (selectedPosition == list.get(position).getId()) { // 判断是否被选中
            hodler.tv.setBackground(context.getResources().getDrawable(R.drawable.drawable_all_course_gv_item_bg));
            hodler.tv.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            hodler.tv.setBackground(context.getResources().getDrawable(R.drawable.drawable_all_category_gv_item_bg));
            hodler.tv.setTextColor(context.getResources().getColor(R.color.colorItemBg));
        }
        return convertView;
    }

    /**
     * This does not redraw the grid by itself. Cells already on screen keep their old style until
     * the host view asks for them again.
     */
    public void checkSelection(int position) {
        this.selectedPosition = position;
    }

    private class Hodler{
        private TextView tv;
    }
}
