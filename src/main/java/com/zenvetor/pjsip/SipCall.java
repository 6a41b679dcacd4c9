/*
 * PJSUA2 call that forwards state and media changes to SipListenCore. When media changes, it first
 * connects each active audio stream both ways between the sound device and the call, then
 * notifies, so listeners run after audio is routed. It also toggles microphone mute through the
 * system AudioManager.
 */
package com.zenvetor.pjsip;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.zenvetor.pjsip.listen.SipListenCore;
import com.zenvetor.ui.base.MizfApplication;

import org.pjsip.pjsua2.AudDevManager;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsua_call_media_status;

/**
 * 一路通话，状态和媒体变化交给 SipListenCore 分发
 */
public class SipCall extends Call {

    private boolean isMute;

    public SipCall(SipAccount acc, int callId) {
        super(acc, callId);
    }

    @Override
    public void onCallState(OnCallStateParam prm) {
        SipListenCore.getInstance().notifyCallState(this);
    }

    /**
     * 媒体就绪时把通话的音频接到麦克风和听筒上，再交给 SipListenCore 分发
     */
    @Override
    public void onCallMediaState(OnCallMediaStateParam prm) {
        try {
            CallInfo info = getInfo();
            AudDevManager devices = Endpoint.instance().audDevManager();
            // Walks every media slot, but connects only audio that is active; other types and
            // inactive streams are left alone.
            for (int i = 0; i < info.getMedia().size(); i++) {
                CallMediaInfo media = info.getMedia().get(i);
                if (media.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO
                        && media.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                    AudioMedia audio = getAudioMedia(i);
                    // Microphone into the call, then call audio out to the speaker; both links are
                    // needed for two-way sound.
                    devices.getCaptureDevMedia().startTransmit(audio);
                    audio.startTransmit(devices.getPlaybackDevMedia());
                }
            }
        } catch (Exception e) {
            // Errors are only logged, so listeners are still notified below.
            Log.e("SipCall", "onCallMediaState", e);
        }
        SipListenCore.getInstance().notifyCallMediaState(this);
    }

    /**
     * 切换静音，返回切换后是否静音
     */
    public boolean toggleMute() {
        // The flag starts false for each call and is kept here, not read back from AudioManager,
        // while the mute setting it drives is system-wide.
        isMute = !isMute;
        AudioManager audioManager = (AudioManager) MizfApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(isMute);
        return isMute;
    }
}
