/*
 * One billing entry: money is a float, and time is split into week, hour_second and create_time
 * strings.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class BillingRecord extends LEntity {

    public String week;
    public String hour_second;
    public float money;
    public String create_time;
    /**
     * 支付方式
     */
    public String pay_method;
    /**
     * 支付状态
     */
    public int pay_status;
    public int type;
}
