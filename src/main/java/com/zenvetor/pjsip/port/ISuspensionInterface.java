/*
 * Contract for items that report a suspension flag, a suspension tag string and a top flag.
 */
package com.zenvetor.pjsip.port;

public interface ISuspensionInterface {


    boolean isShowSuspension();

    String getSuspensionTag();

    boolean isTop();


}
