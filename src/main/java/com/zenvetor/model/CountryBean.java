/*
 * Immutable country record that implements Serializable, so it can be put into an Intent or
 * Bundle. All four values are set once in the constructor and only read back through getters.
 * Nothing checks them for null.
 */
package com.zenvetor.model;

import java.io.Serializable;

/**
 * 国家：名称、区号（如 "+86"）、代码（如 "CN"）和名称首字母
 */
public class CountryBean implements Serializable {
    private String name;
    private String dial_code;
    private String code;
    private String index;

    public CountryBean(String name, String dial_code, String code, String index) {
        this.name = name;
        this.dial_code = dial_code;
        this.code = code;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public String getDial_code() {
        return dial_code;
    }

    public String getCode() {
        return code;
    }

    public String getIndex() {
        return index;
    }
}
