package com.torteren.ymm.activity.search.method;

/**
 * The search screen's filter picks, one instance for the process. SearchDropMenuAdapter writes a
 * pick (category id, distance in metres, sort key, and the tab and label picked), SearchActivity
 * sets the three values to 0 on a new query, and SearchResultView reads toString() as
 * "category,distance,sort" and calls clear() when the screen ends. The category screen keeps its
 * own picks apart (category.method.FilterCategoryUrl), so a search opened from it leaves them be.
 */
public class FilterUrl {
    private static volatile FilterUrl instance;
    public int position;
    public int categoryPosition;
    public int distancePosition;
    public int sortPosition;
    public String positionTitle;

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        if (instance == null) {
            synchronized (FilterUrl.class) {
                if (instance == null) {
                    instance = new FilterUrl();
                }
            }
        }
        return instance;
    }

    @Override
    public String toString() {
        return categoryPosition + "," + distancePosition + "," + sortPosition;
    }

    /** Drops the instance; the next instance() starts from zeros. */
    public void clear() {
        instance = null;
    }
}
