/*
 * Carries a single ele_account string returned for an account.
 */
package com.zenvetor.model;

public class EleAccount{

    public String ele_account;

}
