/*
 * Holds only a cnaps_code string and does not extend LEntity.
 */
package com.zenvetor.model;

public class BankCard {


    /**
     * cnaps_code : 313302000578
     */


    public String cnaps_code;
}
