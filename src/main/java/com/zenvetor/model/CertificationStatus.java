/*
 * Holds certification type and status as ints, plus a legal_name string.
 */
package com.zenvetor.model;

public class CertificationStatus {

    /**
     * type : 1
     * status : 1
     * legal_name :
     */


    public int type;
    public int status;
    public String legal_name;


}
