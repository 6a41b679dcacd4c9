/*
 * Carries the tiaourl, moveurl and merchantSeq strings as one response object.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class NoCardPay28Model extends LEntity {
    public String tiaourl;
    public String moveurl;
    public String merchantSeq;
}
