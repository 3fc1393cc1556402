/*
 * Keeps one shared set of filter positions, created lazily by instance() under double-checked
 * locking; toString joins distance, category and sort, so 1, 2, 0 gives "1,2,0".
 */
package com.torteren.ymm.activity.category.method;

public class FilterCategoryUrl {
    private volatile static FilterCategoryUrl filterUrl;
    public int position;
    public int distancePosition;
    public int categoryPosition;
    public int sortPosition;
    public String positionTitle;

    private FilterCategoryUrl() {
    }

    public static FilterCategoryUrl instance() {
        if (filterUrl == null) {
            synchronized (FilterCategoryUrl.class) {
                if (filterUrl == null) {
                    filterUrl = new FilterCategoryUrl();
                }
            }
        }
        return filterUrl;
    }

    @Override
    public String  toString() {

        return distancePosition+","+categoryPosition+","+sortPosition+"";
    }

    public void clear() {
        // The next instance() call then builds a fresh object with zeroed fields.
        filterUrl = null;
    }

}
