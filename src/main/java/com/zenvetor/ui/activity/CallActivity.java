/*
 * Runs one SIP call on screen, either an outgoing call it dials at once or an incoming call
 * waiting for answer or reject. Call-state notifications from the SIP listener are turned into an
 * RxJava stream: the shared CallStateObservable holds the latest state and runs a background loop
 * that emits status text, and the single CallStateSubscribe shows that text on the main thread. A
 * disconnected state shows the final duration in a dialog, then finishes the screen, which saves
 * the number and a call record. onCreate must set up the observable and the dialog before the SIP
 * step, because that step can finish the screen at once and finishing uses both.
 */
package com.zenvetor.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;
import com.zenvetor.db.auto.DPhoneDao;
import com.zenvetor.db.tuple.DPhone;
import com.zenvetor.model.CallRecord;
import com.zenvetor.pjsip.SipObservableAdapter;
import com.zenvetor.pjsip.SipServer;
import com.zenvetor.pjsip.listen.SipListenCore;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.util.AnimationUtil;
import com.zenvetor.util.DialogUtil;
import com.zenvetor.util.RegularUtil;
import com.zenvetor.util.UIUtil;
import com.zenvetor.view.KeyPadBordView;
import com.zenvetor.view.KeyPadEditView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.logging.Logger;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.pjsip_inv_state;

/**
 * Buttons, the status label and the DTMF keypad are bound by the ViewBinder; the rest of the state
 * is the SIP server, the state stream and the keyguard lock that onDestroy restores.
 */
public class CallActivity extends BaseActivity {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.iv_mute)
    ImageView ivMute;
    @Bind(R.id.iv_keypad)
    ImageView ivKeypad;
    @Bind(R.id.iv_speaker)
    ImageView ivSpeaker;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    @Bind(R.id.iv_hangup)
    ImageView ivHangup;
    @Bind(R.id.iv_coming_hangup)
    ImageView ivComingHangup;
    @Bind(R.id.iv_coming_answer)
    ImageView ivComingAnswer;
    @Bind(R.id.tv_hide_dtmf)
    TextView tvHideDtmf;
    @Bind(R.id.et_key_dtmf)
    KeyPadEditView etKeyDtmf;
    @Bind(R.id.keyboardView_dtmf)
    KeyPadBordView keyboardViewDtmf;
    @Bind(R.id.btn_hangup_dtmf)
    ImageButton btnHangupDtmf;
    @Bind(R.id.rl_call)
    RelativeLayout rlCall;
    @Bind(R.id.ll_keypad_dtmf)
    LinearLayout llKeypadDtmf;

    private boolean isAnswer;//是否是接听
    private boolean isSpeaker;//是否打开扬声器;
    //电话管理对象
    private SipServer server;
    //任务调度
    private CallStateObservable stateObservable;
    private CallStateSubscribe stateSubscribe;
    private String number;//电话号码
    private TextView timeTv;
    private Dialog dialog;
    private SipObservableAdapter adapter;
    private String mCode;
    /**
     * Set in onCreate and used by wakeUpAndUnlock to reach the system services.
     */
    Context mcontext;
    //键盘锁，界面关闭时恢复
    private KeyguardManager.KeyguardLock kl;

    /**
     * 打开通话界面
     */
    public static void start(Activity context, boolean isAnswer, String number) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isAnswer", isAnswer);
        intent.putExtra("number", number);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * 通过号码对象打开通话界面。
     */
    public static void start(Activity context, boolean isAnswer, DPhone phone) {
        if (phone != null) {
            String phoneNumber = phone.getPhoneNumber();
            String nLastPhoneNumber = phoneNumber;
            if (phoneNumber.startsWith("+")) {
                nLastPhoneNumber = "00" + phoneNumber.replaceAll(" +", "").substring(1);
            }
            start(context, isAnswer, RegularUtil.regPhone(nLastPhoneNumber));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        ButterKnife.bind(this);
         mcontext=this;
        // The adapter is registered before initPjsip may place the call, and initDialog runs first
        // because a failed dial calls onFinish, which dismisses the dialog and reads the call
        // duration.
        initObservable();

        initDialog();

        initPjsip();

        initListener();
        initData();
    }
    private void initData()
    {
        //点亮屏幕
        wakeUpAndUnlock();
    }

    //激活屏幕
    public void wakeUpAndUnlock(){
        //获取电源管理器对象
        PowerManager pm= (PowerManager) mcontext.getSystemService(POWER_SERVICE);
        boolean screenOn=pm.isScreenOn();
        if(!screenOn)
        {
            //获取PowerManager.WakeLock对象,后面的参数|表示同时传入两个值,最后的是打印在LogCat上的tag标记
            PowerManager.WakeLock wl=pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,"bright");
            wl.acquire(10000); //点亮屏幕
            wl.release();      //任务结束后释放
        }
        KeyguardManager km= (KeyguardManager) mcontext.getSystemService(KEYGUARD_SERVICE);
        //得到键盘锁管理器对象
        kl = km.newKeyguardLock("unLock");
        //参数是LogCat里用的tag
        kl.reenableKeyguard();
        kl.disableKeyguard(); //解锁
    }
    @Override
    public void onResume() {
        super.onResume();
        initTone();
    }

    /**
     * 初始化Dialog。
     */
    private void initDialog() {
        // Both the text view and the dialog are created only once, so calling this again reuses
        // the same duration dialog.
        if (timeTv == null) {
            timeTv = new TextView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            timeTv.setLayoutParams(layoutParams);
            timeTv.setTextColor(getColorRes(R.color.white));
            timeTv.setTextSize(UIUtil.dip2px(this, 32));
            timeTv.setGravity(Gravity.CENTER);
        }
        if (dialog == null) {
            dialog = new DialogUtil.Builder(this, timeTv)
                    .setShadow(true)
                    .setCanCancel(false)
                    .setWindowGravity(Gravity.CENTER)
                    .setWindowAnimations(R.style.Animation_Center_Lucency).
                            create();
        }
    }

    /**
     * The system's dial-tone setting is read only while the static flag is false and counts as
     * enabled when the setting is missing. The generator is created under the server's lock, so
     * only one is made. If anything fails, tones are switched off and the generator is cleared.
     */
    private void initTone() {
        try {
            if (!SipServer.mDTMFToneEnabled) {
                int ToneEnabled = Settings.System.getInt(getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 1);
                SipServer.mDTMFToneEnabled = (ToneEnabled == 1);
            }
            synchronized (server.mToneGeneratorLock) {
                if (SipServer.mDTMFToneEnabled && server.mToneGenerator == null) {
                    server.mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
                    setVolumeControlStream(AudioManager.STREAM_DTMF);
                }
            }
        } catch (Exception ex) {
            SipServer.mDTMFToneEnabled = false;
            server.mToneGenerator = null;
        }
    }

    private void initListener() {
        // Each key press is sent to the current call as a DTMF digit; the edit view is attached
        // again on every key so the typed digits keep showing.
        keyboardViewDtmf.setEditText(etKeyDtmf);
        keyboardViewDtmf.setOnKeyClickListener(new KeyPadBordView.onKeyClickListener() {
            @Override
            public void onKeyClick(String keyNumber) {
                Logger.getLogger(keyNumber);
                keyboardViewDtmf.setEditText(etKeyDtmf);
                sendDTMF(keyNumber);
            }
        });
    }

    private void initObservable() {
        stateSubscribe = new CallStateSubscribe();
        stateObservable = new CallStateObservable((AudioManager) getSystemService(AUDIO_SERVICE));
        // pjsua calls notifyCallState on its own thread; the state is read there and passed to
        // bindSubscribe, and an error reading the call info only drops that one update.
        adapter = new SipObservableAdapter(this) {
            @Override
            public void notifyCallState(Call call) {
                try {
                    CallInfo callInfo = call.getInfo();
                    //呼叫状态
                    pjsip_inv_state state = callInfo.getState();
                    bindSubscribe(state);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        SipListenCore.registerObservable(adapter);

    }

    /**
     * setState runs before the new stream starts, so a loop still running from the last state sees
     * the change when it next checks and stops. The shared observer disposes the old subscription
     * when the new one begins. Work runs on a new thread because the loops sleep, while results
     * reach the views on the main thread.
     */
    private void bindSubscribe(pjsip_inv_state state) {
        Observable.create(stateObservable.setState(state))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stateSubscribe);
    }

    private void initPjsip() {
        server = SipServer.getInstance(this);
        if (server != null) {
            // An empty or missing number becomes "Unknown". When a "code" extra is present it is
            // put in front of the number that is shown and dialed.
            isAnswer = getIntent().getBooleanExtra("isAnswer", false);
            number = getIntent().getStringExtra("number");
            mCode = getIntent().getStringExtra("code");
            if (TextUtils.isEmpty(number)) {
                number = "Unknown";
            }
            String currentNumber = TextUtils.isEmpty(mCode) ? number : (mCode + number);
            tvName.setText(currentNumber);
            // An incoming call shows only the answer and reject buttons. An outgoing call is
            // dialed right away, and the screen finishes if dialing fails or there is no number.
            if (isAnswer) {
                ivComingHangup.setVisibility(View.VISIBLE);
                ivComingAnswer.setVisibility(View.VISIBLE);
                ivHangup.setVisibility(View.INVISIBLE);
                llLayout.setVisibility(View.INVISIBLE);
            } else {
                if (!TextUtils.equals(currentNumber, "Unknown")) {
                    if (!server.makeCall(currentNumber)) {
                        onFinish();
                    }
                } else {
                    onFinish();
                }
            }
        }

    }

    /**
     * 执行拒绝
     */
    private void performReject() {
        // The disconnected state is fed in locally so the duration dialog and finish happen even
        // if no disconnect callback arrives; when hangup fails, nothing changes.
        if (server.hangupCurrentCall()) {
            bindSubscribe(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
        }
    }

    /**
     * 执行应答
     */
    private void performAnswer() {
        // Only the label changes here; the talk timer starts when a confirmed state arrives from
        // the listener.
        if (server.answerCurrentCall()) {
            tvStatus.setText("connecting...");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        server.mToneGenerator = null;
        SipListenCore.unRegisterObservable(adapter);
        // Ends a running timer loop and drops its subscription, so nothing updates this screen
        // after it is gone.
        stateObservable.setState(null);
        if (stateSubscribe.disposable != null) {
            stateSubscribe.disposable.dispose();
        }
        kl.reenableKeyguard();
    }

    @OnClick({R.id.iv_mute, R.id.iv_keypad, R.id.iv_speaker, R.id.iv_hangup, R.id.iv_coming_hangup,
            R.id.iv_coming_answer, R.id.tv_hide_dtmf, R.id.btn_hangup_dtmf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mute:
                server.getCurrentCall().toggleMute();
                break;
            case R.id.iv_keypad:
                AnimationUtil.startAlpha(llKeypadDtmf);
                break;
            case R.id.iv_speaker:
                // The speaker flag is kept only in this screen, so the icon and the server's audio
                // route are toggled together on every tap.
                isSpeaker = !isSpeaker;
                server.Speaker(isSpeaker);
                if (isSpeaker)
                    ivSpeaker.setImageResource(R.mipmap.speakerchoose);
                else
                    ivSpeaker.setImageResource(R.drawable.item_click_speaker);
                break;
            case R.id.iv_hangup:
                performReject();
                break;
            case R.id.iv_coming_hangup:
                performReject();
                break;
            case R.id.iv_coming_answer:
                performAnswer();
                // Reject and the three hang-up buttons all go through performReject, so every way
                // of ending the call follows the same finish path.
                AnimationUtil.comingAnimation(ivComingAnswer, ivComingHangup, this);
                break;
            case R.id.tv_hide_dtmf:
                AnimationUtil.closeAlpha(llKeypadDtmf);
                break;
            case R.id.btn_hangup_dtmf:
                performReject();
                break;
        }
    }

    /**
     * The digit is sent through the server to its current call.
     */
    private void sendDTMF(String number) {
        server.dialDtmf(number);
    }



    /**
     * One emitted status: the call state it belongs to and the text to show. The stream reuses one
     * instance and changes its text for each emission.
     */
    private static final class CallType {
        //呼叫状态
        private pjsip_inv_state CStart;
        //关于不同状态的文案
        private String Ctext;

        public String getCtext() {
            return Ctext;
        }

        public CallType setCtext(String ctext) {
            Ctext = ctext;
            return this;
        }

        public pjsip_inv_state getCStart() {
            return CStart;
        }

        public CallType setCStart(pjsip_inv_state CStart) {
            this.CStart = CStart;
            return this;
        }
    }

    /**
     * 对CallState的包装
     */
    private static class CallStateObservable implements ObservableOnSubscribe<CallType> {
        /**
         * volatile because bindSubscribe writes it on a SIP or main thread while the loop on a
         * background thread reads it to decide when to stop.
         */
        private volatile pjsip_inv_state state;
        /**
         * Only reset when a call is confirmed, so after a disconnect it still holds the last talk
         * time for the dialog and the call record.
         */
        private int second;
        private AudioManager mAm;
        private int original_mode;

        public CallStateObservable(AudioManager am) {
            this.mAm = am;
            // The audio mode in place when the screen opened is saved so a disconnect can restore
            // it after the call mode is set.
            original_mode = am.getMode();
        }

        public CallStateObservable setState(pjsip_inv_state state) {
            this.state = state;
            return this;
        }

        @Override
        public void subscribe(@NonNull ObservableEmitter<CallType> e) throws Exception {
            CallType type;
            // A null state, set by onDestroy, completes at once without emitting anything.
            if (state == null) {
                e.onComplete();
            } else {
                type = new CallType().setCStart(state);
                // While ringing, "connecting" is shown with 0, 1 or 2 dots in turn, once a second,
                // for up to 30 ticks (about 30 seconds). It stops early when the state changes.
                if (state == pjsip_inv_state.PJSIP_INV_STATE_EARLY || state == pjsip_inv_state.PJSIP_INV_STATE_INCOMING) {
                    for (int i = 0; i < 30; i++) {
                        e.onNext(type.setCtext("connecting" + getDot(i % 3)));
                        if (state == pjsip_inv_state.PJSIP_INV_STATE_EARLY || state == pjsip_inv_state.PJSIP_INV_STATE_INCOMING) {
                            SystemClock.sleep(1000);
                        } else {
                            break;
                        }
                    }
                } else if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                    mAm.setMode(AudioManager.MODE_IN_CALL);
                    second = 0;
                    // The timer has no upper limit and stops only when the state leaves confirmed.
                    // After 125 ticks, second is 125 and the label shows "02:05".
                    for (; ; ) {
                        e.onNext(type.setCtext(toTime()));
                        if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                            SystemClock.sleep(1000);
                            second++;
                        } else {
                            break;
                        }
                    }
                } else if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                    // The call audio mode is undone, "disconnecting" is emitted, and the 800 ms
                    // pause keeps the duration dialog visible before onComplete finishes the
                    // screen.
                    mAm.setMode(original_mode);
                    e.onNext(type.setCtext("disconnecting"));
                    SystemClock.sleep(800);
                }
                e.onComplete();
            }
        }

        private String getDot(int count) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < count; i++) {
                stringBuffer.append(".");
            }
            return stringBuffer.toString();
        }

        /**
         * 换算时长成分秒
         */
        public String toTime() {
            // The value is split into minutes and seconds, each padded to two digits. Minutes are
            // not capped, so 3725 seconds shows as "62:05".
            return String.format("%1$02d:%2$02d", second / 60, second % 60);
        }

        public int getSecond() {
            return second;
        }
    }

    /**
     * A single instance serves every stream, so it keeps the last disposable (which onDestroy
     * disposes) and the last state seen.
     */
    private class CallStateSubscribe implements Observer<CallType> {
        private Disposable disposable;
        private CallType cFlags;

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            // A new stream cancels the one before it, so two timer loops never write to the status
            // label at once.
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
            if (cFlags != null)
                cFlags = null;
            disposable = d;
        }

        @Override
        public void onNext(@NonNull CallType callType) {
            //只要呼叫过来，就绑定这个值。
            cFlags = callType;
            //设置状态文本
            tvStatus.setText(callType.getCtext());
            // When the stream is for a disconnect, the duration stays at the last confirmed count,
            // so the dialog shows how long the call was talked, or 00:00 if it was never answered.
            if (cFlags.getCStart() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                String s = stateObservable.toTime();
                timeTv.setText(s);
                //显示
                dialog.show();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Logger.getLogger("异常");
        }

        @Override
        public void onComplete() {
            //挂断状态完成时关闭界面
            if (cFlags != null) {
                if (cFlags.getCStart() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED)
                {
                    onFinish();
                }
            }
            cFlags = null;
            disposable = null;
        }

    }

    /**
     * The number is added to the contacts table if no entry matches it exactly. Then a record is
     * written that points to that contact.
     */
    private void makeCallRecord() {
        //将号码添加到通讯录
        DPhoneDao phoneDao = getSession().getDPhoneDao();
        DPhone phone = phoneDao.queryBuilder()
                .where(DPhoneDao.Properties.PhoneNumber.eq(number))
                .unique();
        if (phone == null) {
            phone = new DPhone();
            phone.__setDaoSession(getSession());
            phone.setPhoneNumber(number);
            phone.insertOrReplace();
        }
        //添加到通话记录
        CallRecord record = new CallRecord();
        record.setPhoneId(phone.getId());
        int time = stateObservable.getSecond();//获取持续时间
        // Outgoing calls get 1. Incoming calls get 2 if they were talked for at least a second and
        // 3 if not. For example, an answered incoming call of 42 seconds is stored as state 2 with
        // duration 42000 ms.
        record.setState(!isAnswer ? 1 : time > 0 ? 2 : 3);
        record.setDuration(time * 1000L);
        record.insertOrReplace();
    }

    /**
     * Used for both a finished call and a failed dial. It dismisses the dialog, stops the
     * ring-back and ringtone, and writes the record before the activity closes.
     */
    private void onFinish() {
        dialog.dismiss();
        server.checkAndStopLocalRingBackTone();//关闭回铃

        server.mToneGenerator = null;
        server.stopRingtone();//关闭铃声
        makeCallRecord();
        finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

}
