/*
 * Carries the holder name, card number, ID card and mobile for one transaction.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class NoCardTranscationDataModel extends LEntity {
    public String bank_user_name;
    public String cardno;
    public String id_card;
    public String mobile;
}
