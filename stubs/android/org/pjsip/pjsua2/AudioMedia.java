/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** A port of the conference bridge: a call's audio or a sound device. It records where it transmits to. */
public class AudioMedia {
    private final Set<AudioMedia> sinks = new CopyOnWriteArraySet<>();

    public void startTransmit(AudioMedia sink) throws Exception {
        sinks.add(sink);
    }

    /** Stand-in only: whether this port transmits to the sink, that is, whether the two are connected. */
    public boolean transmitsTo(AudioMedia sink) {
        return sinks.contains(sink);
    }
}
