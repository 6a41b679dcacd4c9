/*
 * Holds a single create_time field, kept as a string.
 */
package com.zenvetor.model;

public class CashApply {
    public String create_time;
}
