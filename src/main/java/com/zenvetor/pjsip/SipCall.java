package com.zenvetor.pjsip;

import android.content.Context;
import android.media.AudioManager;

import com.zenvetor.pjsip.listen.SipListenCore;
import com.zenvetor.ui.base.MizfApplication;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.OnCallStateParam;

/**
 * 一路通话，状态变化交给 SipListenCore 分发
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
     * 切换静音，返回切换后是否静音
     */
    public boolean toggleMute() {
        isMute = !isMute;
        AudioManager audioManager = (AudioManager) MizfApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(isMute);
        return isMute;
    }
}
