/*
 * Entity pairing a cnaps_code with its cnaps_name, both kept as strings.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class BankAccount extends LEntity {

    /**
     * cnaps_code : 523000000018
     * cnaps_name : 招商银行股份有限公司东莞分行营业部
     */

    public String cnaps_code;
    public String cnaps_name;
}
