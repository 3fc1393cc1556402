/*
 * Declares satrtHttp, which takes a String-to-Object parameter map, and clear.
 */
package com.torteren.ymm.base;

import java.util.HashMap;

public interface IBaseModel {
    void satrtHttp(HashMap<String, Object> map);

    void clear();
}
