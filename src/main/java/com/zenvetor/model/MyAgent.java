/*
 * Carries the phone and number strings of one agent.
 */
package com.zenvetor.model;

public class MyAgent {
    public String phone;
    public String number;
}
