/*
 * Describes one payment record; it implements Serializable, so instances can be written with Java
 * serialization.
 */
package com.zenvetor.model;

import java.io.Serializable;

public class PayDetail  implements Serializable
{
    public String order_num;
    public float money;
    public String number;
    public String create_time;
    public String pay_method;
    public int type;
}
