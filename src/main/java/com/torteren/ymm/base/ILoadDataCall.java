/*
 * Declares callbacks for list loading with a refresh flag, load-more, list or single-object
 * delivery, clearing and errors.
 */
package com.torteren.ymm.base;

import java.util.ArrayList;
import java.util.HashMap;

public interface ILoadDataCall {
    void loadListContent(HashMap<String, Object> map, boolean isRefresh);

    void loadMore(boolean isLoading);

    void setListData(ArrayList<?> list);

    void setListData(Object bean);

    void clear();

    void onErr(String errmsg);
}
