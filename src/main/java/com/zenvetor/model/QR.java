/*
 * Carries the xcode and qrurl strings of one QR code response.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class QR extends LEntity {
    public String xcode;
    public String qrurl;
}
