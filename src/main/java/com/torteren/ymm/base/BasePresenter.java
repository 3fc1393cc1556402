/*
 * Implements every ILoadDataCall method with an empty body, so calls on it do nothing and a
 * subclass overrides only the callbacks it needs.
 */
package com.torteren.ymm.base;

import java.util.ArrayList;
import java.util.HashMap;

public class BasePresenter implements ILoadDataCall {

    @Override
    public void loadListContent(HashMap<String, Object> hashMap, boolean isRefresh) {

    }

    @Override
    public void loadMore(boolean isLoading) {

    }

    @Override
    public void setListData(ArrayList<?> list) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void setListData(Object bean) {

    }

    @Override
    public void onErr(String errmsg) {

    }
}
