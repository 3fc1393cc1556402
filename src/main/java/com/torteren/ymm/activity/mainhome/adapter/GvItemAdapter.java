/*
 * Grid adapter that shows at most ten instrument categories. When there are more than ten, the
 * tenth cell becomes "全部", which opens AllCategoryActivity with the full list. Every other cell
 * shows the category's name and icon and opens CategoryDetailActivity with that category and the
 * full list. Views are reused through a holder stored in the cell's tag.
 */
package com.torteren.ymm.activity.mainhome.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.ymm.R;
import com.torteren.ymm.activity.category.AllCategoryActivity;
import com.torteren.ymm.activity.category.CategoryDetailActivity;
import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;
import com.torteren.ymm.util.glide.GlideImgManager;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：乐器分类
 */
public class GvItemAdapter extends BaseAdapter {
    private Context context;
    private List<HomeCategoryBean> categoryList;


    public GvItemAdapter(Context context, List<HomeCategoryBean> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public int getCount() {
        // Limits the grid to ten cells. For example, 7 categories give 7 cells and 15 give 10.
        int maxCategoryCount = 10;
        if (categoryList.size() <= maxCategoryCount) {
            return categoryList.size();
        } else {
            return maxCategoryCount;
        }
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Hodler hodler;
        if (convertView == null) {
            hodler = new Hodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_homepage_gv_item, null);
            hodler.gv_iv = (RoundedImageView) convertView.findViewById(R.id.gv_iv);
            hodler.gv_ll = (LinearLayout) convertView.findViewById(R.id.gv_ll);
            hodler.gv_title = (TextView) convertView.findViewById(R.id.gv_title);
            convertView.setTag(hodler);
        } else {
            hodler = (Hodler) convertView.getTag();
        }
        // Position 9 is the tenth cell. It only becomes "全部" when there are more than ten
        // categories, so with exactly ten the tenth real category is shown.
        if (categoryList.size() > 10 && position == 9) {
            //是第十个
            hodler.gv_title.setText("全部");
            hodler.gv_iv.setImageResource(R.mipmap.ic_category_all);
            // Click listeners are set again on every bind, because a recycled cell still holds the
            // listener of the item it showed before.
            hodler.gv_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AllCategoryActivity.class);
                    // This cast throws ClassCastException if the list's runtime class is not
                    // Serializable.
                    intent.putExtra("categoryList", (Serializable) categoryList);
                    context.startActivity(intent);
                }
            });
        } else {
            hodler.gv_title.setText(categoryList.get(position).getName());
            GlideImgManager.glideLoader(context, "http://web.yimiaomiao.cn" + categoryList.get(position).getIcon(), hodler.gv_iv, 0);
            hodler.gv_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CategoryDetailActivity.class);
                    // From this grid the instrument id passed on is always 0; the tapped category
                    // travels as the serialized bean.
                    intent.putExtra("instrumentId", 0);
                    intent.putExtra("instrumentName", categoryList.get(position).getName());
                    intent.putExtra("categroyBean", (Serializable) categoryList.get(position));
                    intent.putExtra("categoryList", (Serializable) categoryList);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the cell's image, container and title so recycled cells skip findViewById.
     */
    class Hodler {
        RoundedImageView gv_iv;
        LinearLayout gv_ll;
        TextView gv_title;
    }
}
