package com.zenvetor.pjsip.port;

public interface PingyinIndex {

    String getPy();

    String getPyIndex();
}
