/*
 * Pairs a bank name with its code; the two-argument constructor takes the name first.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class getBank extends LEntity {
    public String code;
    public String name;

    public getBank(String name,String code){
        this.name=name;
        this.code=code;
    }

    public getBank() {
    }
}
