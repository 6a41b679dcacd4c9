/*
 * Carries an openid string together with its creation time.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class OpenIDBean extends LEntity {

    public String create_time;
    public String openid;
}
