/*
 * Lazily creates one shared holder on the first getInstance call and returns that same holder on
 * every later call. One caller stores a list of home categories with setCategoryList, and another
 * reads it back. getCategoryList returns null until a list has been stored.
 */
package com.torteren.ymm.activity.mainhome.recordplay;

import com.torteren.ymm.activity.mainhome.bean.HomeCategoryBean;

import java.util.List;

public class CategoryUtils {

    //创建成单例模式

    private static CategoryUtils categoryUtils;

    /**
     * Keeps the reference exactly as it was passed in, so changes the caller makes to that list
     * are seen by every reader.
     */
    private List<HomeCategoryBean> categoryList;

    public static CategoryUtils getInstance()
    {
        if (categoryUtils == null)
        {
            categoryUtils = new CategoryUtils();
            return  categoryUtils;
        }
        return categoryUtils;
    }

    public List<HomeCategoryBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<HomeCategoryBean> categoryList) {
        this.categoryList = categoryList;
    }
}
