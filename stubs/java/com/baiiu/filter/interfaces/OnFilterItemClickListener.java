// Stand-in for the DropDownMenu filter library (com.baiiu.filter), which no Maven registry serves.
package com.baiiu.filter.interfaces;

/**
 * Told which item of a filter list was picked.
 */
public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
