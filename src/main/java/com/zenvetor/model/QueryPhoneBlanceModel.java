/*
 * Carries a money value and an account, both as strings.
 */
package com.zenvetor.model;

public class QueryPhoneBlanceModel {

    public String money;
    public String account;
}
