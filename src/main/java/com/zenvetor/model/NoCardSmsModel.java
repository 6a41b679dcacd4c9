/*
 * Carries an order id and a transaction time string for one request.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class NoCardSmsModel extends LEntity {
    public String orderId;
    public String txnTime;

}
