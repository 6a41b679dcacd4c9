/*
 * Carries a card number, a mobile number and a display time string.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class NoCardMerchant extends LEntity {

    public String show_time;
    public String cardno;
    public String mobile;

}
