/*
 * Describes one merchant entry with ids, name, use status and a float money amount. The
 * four-argument constructor stores its use argument in usestatus and leaves id at zero.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class MerchantNumber extends LEntity {
    public int id;
    public String cmbcmchntid;
    public String mchntname;
    public int usestatus;
    public float money;

    public MerchantNumber() {

    }

    public MerchantNumber(String cmbcmchntid, String mchntname,
                          int use, float money) {
        this.cmbcmchntid = cmbcmchntid;
        this.mchntname = mchntname;
        this.usestatus = use;
        this.money = money;
    }

}
