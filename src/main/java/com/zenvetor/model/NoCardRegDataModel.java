/*
 * Carries the single mobile number field of a registration data response.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class NoCardRegDataModel extends LEntity {
    public String mobile;
}
