/*
 * Holds a category and its child categories. It and its nested class are Serializable, which lets
 * the whole tree be put into an Intent as one extra.
 */
package com.torteren.ymm.activity.mainhome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A top-level category with its subcategories (Index/category, body.list[]). Travels in Intents.
 */
public class HomeCategoryBean implements Serializable {

    private int id;
    private String name;
    private String icon;
    private List<ChildlistBean> childlist;

    /**
     * This constructor sets only id and name, so icon and childlist stay null for a category built
     * in code.
     */
    public HomeCategoryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<ChildlistBean> getChildlist() {
        return childlist;
    }

    public static class ChildlistBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
