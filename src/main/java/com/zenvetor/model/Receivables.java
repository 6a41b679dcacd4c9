/*
 * Carries tiaourl, moveurl and merchantSeq strings as a plain class that does not extend LEntity.
 */
package com.zenvetor.model;

public class Receivables {


    public String tiaourl;
    public String moveurl;
    public String merchantSeq;

}
