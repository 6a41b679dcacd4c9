/*
 * Carries a single cmbc_account string as one response object.
 */
package com.zenvetor.model;

public class ElectronicAccount{

    public String cmbc_account;

}
