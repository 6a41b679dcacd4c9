/*
 * Holds one settlement bank account as public string fields, including its state.
 */
package com.zenvetor.model;

public class ClearAccounts{

    public String bank_name;
    public String bank_branch;
    public String bank_area;
    public String bank_type;
    public String bank_user_name;
    public String bank_num;
    public String state;
}
