/*
 * Loads the city list for the city picker and turns it into the two lists SelectCityActivity
 * shows: index letters and city entries. data shows a loading indicator and fetches the list; on
 * code 1 it parses the list with Gson, and on any other code it shows the server message as a
 * toast. The three lists are created once in the constructor and filled by data. Requests are
 * tagged with the presenter so onDestroy can cancel them.
 */
package com.torteren.ymm.activity.mainhome.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torteren.ymm.activity.mainhome.SelectCityActivity;
import com.torteren.ymm.activity.mainhome.bean.CityRequestBean;
import com.torteren.ymm.activity.mainhome.bean.SelectCityBean;
import com.torteren.ymm.activity.mainhome.interfaces.ISelectCityPresenter;
import com.torteren.ymm.tools.UrlClass;
import com.torteren.ymm.util.MyJson;
import com.torteren.ymm.util.ToastUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityPresenter implements ISelectCityPresenter {
    private SelectCityActivity activity;

    /**
     * letterList holds distinct pinyin values, cityNameList holds names in server order, and
     * myCityList holds the beans built from those names.
     */
    private List<String> letterList;
    private List<SelectCityBean> myCityList;
    private List<String> cityNameList;

    public SelectCityPresenter(SelectCityActivity activity) {
        this.activity = activity;
        letterList = new ArrayList<>();
        myCityList = new ArrayList<>();
        cityNameList = new ArrayList<>();
    }

    @Override
    public void data() {
        activity.loadShowing();
        OkGo.<String>get(UrlClass.switchCity())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The indicator is dismissed before the code check, so it goes away for
                        // both success and error codes.
                        activity.loadDismiss();
                        int myCode = MyJson.getCodeJson(response.body());
                        if (myCode == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONArray array = jsonObject.getJSONArray("data");
                                Gson gson = new Gson();
                                List<CityRequestBean> cityRequestBeanList = gson.fromJson(array.toString(), new TypeToken<List<CityRequestBean>>() {
                                }.getType());
                                for (int i = 0; i < cityRequestBeanList.size(); i++) {
                                    String name = cityRequestBeanList.get(i).getName();
                                    cityNameList.add(name);
                                    // Only the first occurrence of each pinyin value is kept; e.g.
                                    // B, A, B gives B, A, and the sort then turns it into A, B.
                                    if (!letterList.contains(cityRequestBeanList.get(i).getPinyin())) {
                                        letterList.add(cityRequestBeanList.get(i).getPinyin());
                                    }
                                }
                                // Only the letters are sorted, using the Chinese-locale collator;
                                // city entries keep the server order.
                                Collections.sort(letterList, Collator.getInstance(Locale.CHINA));
                                for (int i = 0; i < cityNameList.size(); i++) {
                                    // The city name is passed as both constructor arguments.
                                    SelectCityBean selectCityBean = new SelectCityBean(cityNameList.get(i), cityNameList.get(i));
                                    myCityList.add(selectCityBean);
                                }
                                activity.setMyData(letterList, myCityList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showShort(activity, MyJson.getMsgJson(response.body()));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error only hides the indicator; it shows no toast and makes no
                        // data callback.
                        super.onError(response);
                        activity.loadDismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
    }
}
