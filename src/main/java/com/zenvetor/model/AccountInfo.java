/*
 * Subset of the account contract fields; unlike AccountDetails, contract_rate is a float here.
 */
package com.zenvetor.model;

public class AccountInfo {

	public String corporate_name;
	public String contract_time;
	public String contract_end_time;
	/**
	 * 扣率
	 */
	public float contract_rate;
	/**
	 * 商户简称
	 */
	public String short_name;
	/**
	 * 商户名称
	 */
	public String name;
	/**
	 * 合同编号
	 */
	public String contract_number;

}
