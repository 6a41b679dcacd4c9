/*
 * Carries a merchant sequence, a remark and a trade status for one payment.
 */
package com.zenvetor.model;

public class ReceivablesQR {
    public String merchantSeq;
    public String remark;
    public String tradeStatus;
}
