/*
 * Mirrors one trade query result field by field. Every field is a string, including amount and
 * fee, so callers must parse any numbers themselves.
 */
package com.zenvetor.model;

public class QueryList {

    public String bankOrderNo;
    public String cbCode;
    public String bankTradeNo;
    public String refNo;
    public String merchantSeq;
    public String centerSeqId;
    public String centerInfo;
    public String tradeStatus;
    public String remark;
    public String cardType;
    public String cardNo;
    public String cardName;
    public String voucherNo;
    public String merchantName;
    public String orderInfo;
    public String  amount;
    public String fee;
    public String batchNo;
    public String cupTermId;
    public String cupTsamNo;
    public String tradeType;
}
