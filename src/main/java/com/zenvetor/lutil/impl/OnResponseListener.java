package com.zenvetor.lutil.impl;

import com.zenvetor.lutil.entity.LResponse;

/**
 * onResponse回调
 */
public interface OnResponseListener {

    /**
     * onResponse回调
     *
     * @param response 响应实体类
     */
    void onResponse(LResponse response);

}
