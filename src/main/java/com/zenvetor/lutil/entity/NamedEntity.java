/*
 * An unset name makes toString return null instead of text.
 */
package com.zenvetor.lutil.entity;

/**
 * 带名称的实体，toString 返回 name
 */
public class NamedEntity extends LEntity {

    public String name;

    @Override
    public String toString() {
        return this.name;
    }

}
