package com.zenvetor.lutil.entity;

import java.io.Serializable;

/**
 * 实体类的基类
 */
public class LEntity implements Serializable {
}
