package com.zenvetor.lutil.impl;

import com.zenvetor.lutil.entity.LResponse;

/**
 * 全局请求回调
 */
public interface GlobalResponseListener {

    /**
     * 全局请求回调
     *
     * @param response 响应对象
     */
    void onGlobalResponse(LResponse response);

}
