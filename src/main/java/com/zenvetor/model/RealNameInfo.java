/*
 * Carries a person's actual name, ID card number and phone.
 */
package com.zenvetor.model;

public class RealNameInfo {
    public String actual_name;
    public String id_card;
    public String phone;
}
