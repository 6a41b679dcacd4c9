/*
 * Pairs a float money amount with a bank_name string.
 */
package com.zenvetor.model;

public class Cash {
    public float money;
    public String bank_name;
}
