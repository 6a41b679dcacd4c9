/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

public class MediaConfig {
    private long sndClockRate = 16000, quality = 8;

    public void setSndClockRate(long sndClockRate) {
        this.sndClockRate = sndClockRate;
    }

    public void setQuality(long quality) {
        this.quality = quality;
    }
}
