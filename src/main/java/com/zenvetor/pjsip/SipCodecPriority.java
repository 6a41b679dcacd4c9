/*
 * Pairs a codec id with a priority value. Equality and hash use only the codec id, so a set or map
 * holds at most one entry per codec, whatever its priority.
 */
package com.zenvetor.pjsip;

/**
 * 编解码器优先级，0 表示禁用，最大 255
 */
public class SipCodecPriority {

    public static final int PRIORITY_DISABLED = 0;
    public static final int PRIORITY_MAX = 254;

    private String codecId;
    private int priority;

    public SipCodecPriority(String codecId, int priority) {
        this.codecId = codecId;
        this.priority = priority;
    }

    public String getCodecId() {
        return codecId;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SipCodecPriority && codecId.equals(((SipCodecPriority) o).codecId);
    }

    @Override
    public int hashCode() {
        return codecId.hashCode();
    }
}
