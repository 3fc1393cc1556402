/*
 * Orders city beans by name under Chinese collation and reorders the caller's list in place: beans
 * are grouped by name, the names are sorted, and the groups are appended back in sorted order.
 */
package com.torteren.ymm.util;

import com.torteren.ymm.activity.mainhome.bean.CityRequestBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CitySortUtils {

    /**
     * 把城市list按名称的拼音排序
     *
     * @param list 待排序的list
     */
    public static List<CityRequestBean> listToSortByName(List<CityRequestBean> list) {
        // Returns the same list it was given, now reordered, or null for a null or empty list;
        // beans sharing a name keep their original relative order.
        if (list != null && list.size() != 0) {
            Map<String, List<CityRequestBean>> map = new HashMap();
            String[] arr = new String[list.size()];

            for (int i = 0; i < list.size(); ++i) {
                arr[i] = list.get(i).getName();
                if (!map.containsKey(arr[i])) {
                    map.put(arr[i], new ArrayList<CityRequestBean>());
                }
                map.get(arr[i]).add(list.get(i));
            }

            String[] result = sort(arr);
            list.clear();
            String[] sortedNames = result;
            int length = result.length;

            for (int index = 0; index < length; ++index) {
                String key = sortedNames[index];
                // A repeated name appears in the sorted array once per bean. For names A, B, A the
                // array sorts to A, A, B: the first A moves both A beans and removes the key, and
                // the second A finds no key and adds nothing.
                if (map.containsKey(key)) {
                    list.addAll(map.remove(key));
                }
            }
            return list;
        } else {
            return null;
        }
    }
    /**
     * 把一个字符串类型的数组按汉语拼音顺序排列
     *
     * @param arr 待排序数组
     */
    public static String[] sort(String[] arr) {
        // Sorts the given array itself with a Chinese-locale Collator and returns that same array;
        // null or empty input gives null.
        if (arr != null && arr.length != 0) {
            Arrays.sort(arr, Collator.getInstance(Locale.CHINA));
            return arr;
        } else {
            return null;
        }
    }
}
