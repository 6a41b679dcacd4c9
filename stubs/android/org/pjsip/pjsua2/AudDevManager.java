/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

public class AudDevManager {
    private int captureDev;
    private final AudioMedia capture = new AudioMedia();
    private final AudioMedia playback = new AudioMedia();

    public void setCaptureDev(int captureDev) throws Exception {
        this.captureDev = captureDev;
    }

    public AudioMedia getCaptureDevMedia() throws Exception {
        return capture;
    }

    public AudioMedia getPlaybackDevMedia() throws Exception {
        return playback;
    }
}
