package com.torteren.ymm.base;

import android.support.v4.app.Fragment;

/**
 * Base of the pager fragments: isVisible follows the user-visible hint that the pager gives, and
 * each time a page becomes visible lazyLoad() runs, which loads only once the views are ready.
 */
public abstract class BaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
