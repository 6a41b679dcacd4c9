package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

/**
 * 账单
 */

public class Bill extends LEntity {

    /**
     * 订单号
     */
    public String order_num;
    /**
     * 交易金额
     */
    public String money;
    /**
     * 支付方式
     */
    public String pay_method;

    /**
     * 支付类型
     */
    public int type;

    /**
     * 创建时间
     */
    public String create_time;


}
