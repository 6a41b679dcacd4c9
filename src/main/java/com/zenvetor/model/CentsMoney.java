package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

/**
 * 收益
 */

public class CentsMoney extends LEntity {

    /**
     * 姓名
     */
    public String username;
    /**
     * 收益
     */
    public String money;
    /**
     * 月份
     */
    public String month;
}
