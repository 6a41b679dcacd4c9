/*
 * Lets callers install a global listener whose onGlobalResponse ignores every response.
 */
package com.zenvetor.lutil.impl;

import com.zenvetor.lutil.entity.LResponse;

/**
 * 全局请求回调的空实现
 */
public class DefaultGlobalResponseListener implements GlobalResponseListener {

    @Override
    public void onGlobalResponse(LResponse response) {

    }
}
