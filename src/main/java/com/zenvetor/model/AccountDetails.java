/*
 * Plain holder of an account's bank, corporate, contract and business fields, with no logic. The
 * ids are ints and operating_area is a float. All other fields, including dates and contract_rate,
 * are strings.
 */
package com.zenvetor.model;

public class AccountDetails {

	public int id;
	public int uid;
	public String bank_num;
	public String bank_type;
	public String bank_user_name;
	public String corporate_id_card;
	public String corporate_name;
	public String corporate_id_card_end_time;
	public String account_opening_num;
	public float operating_area;
	public String business_area;
	public String zip;
	public String business_number;
	public String business_scope;
	public String business_end_time;
	public String contract_number;
	public String contract_end_time;
	public String tax_registration_number;
	public String merchant_class;
	public String contract_rate;
	public String bank_branch;
	public String bank_area;
	public String short_name;
	public String name;
	public String detailed_address;
	public String corporate_phone;
	public String contract_time;

}
