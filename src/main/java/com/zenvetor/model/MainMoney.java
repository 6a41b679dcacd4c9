/*
 * Carries a count, a float money amount and a balance string.
 */
package com.zenvetor.model;

public class MainMoney {
    public int allNumber;
    public float money;
    public String balance;
}
