/*
 * Runs one pjsua2 SIP stack as a process-wide singleton and adds account, call, codec and ringing
 * control on top of it. Construction picks a random port and starts the stack in a fixed order:
 * library creation, an optional saved JSON config, endpoint and transport setup, account
 * restoration, library start, then codec priorities. The shared fields currentAccount,
 * currentAccCfg and currentCall hold the one active account and call. Outgoing calls, hangup and
 * the inner listener's incoming-call and call-state callbacks all set or clear currentCall. Codec
 * priorities are stored as JSON in SharedPreferences. Endpoint, transport and account settings go
 * to a pjsua2 JSON file that deinit writes and the next start reads.
 */
package com.zenvetor.pjsip;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.pjsip.listen.SipListenCore;
import com.zenvetor.pjsip.serviceCore.SipServerCore;
import com.zenvetor.util.Constant;
import com.zenvetor.util.UIUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;
import java.util.logging.Logger;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.AuthCredInfoVector;
import org.pjsip.pjsua2.BuddyConfig;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.CallSetting;
import org.pjsip.pjsua2.CodecInfo;
import org.pjsip.pjsua2.CodecInfoVector;
import org.pjsip.pjsua2.ContainerNode;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.IpChangeParam;
import org.pjsip.pjsua2.JsonDocument;
import org.pjsip.pjsua2.LogConfig;
import org.pjsip.pjsua2.StringVector;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.UaConfig;
import org.pjsip.pjsua2.pj_log_decoration;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_role_e;
import org.pjsip.pjsua2.pjsip_status_code;
import org.pjsip.pjsua2.pjsip_transport_type_e;

public class SipServer extends SipServerCore {
    static {
        try {
            System.loadLibrary("openh264");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("UnsatisfiedLinkError: " + e.getMessage());
            System.out.println("This could be safely ignored if you " +
                    "don't need video.");
        }
        System.loadLibrary("pjsua2");
        System.out.println("Library loaded");
    }

    /**
     * Names the accounts array inside the pjsua2 JSON config file; it is used with readArray and
     * writeNewArray, not with SharedPreferences.
     */
    private static final String PREFS_KEY_ACCOUNTS = "accounts";
    /**
     * SharedPreferences key under which putCodecPriorities stores the Gson list and
     * getCodecPriorities reads it back.
     */
    private static final String PREFS_KEY_CODEC_PRIORITIES = "codec_priorities";
    private static final String PREFS_NAME = "ContentValuesprefs"; // sip preference



    /**
     * Native endpoint; deinit destroys it and sets it to null.
     */
    private SipEndpoint ep;
    private EpConfig epConfig;
    /**
     * Joined to appDir by both startStack and deinit, so the file that is loaded and the file that
     * is saved are the same.
     */
    private final String configName = "pjsua2.json";


    /**
     * All three transports share this one object; startStack changes its port for TLS and then
     * sets it back.
     */
    private TransportConfig sipTpConfig;
    private final int SIP_PORT;
    /**
     * Used for both the log level and the console level in startStack.
     */
    private final int LOG_LEVEL = 4;
    private String appDir;
    private SipLogWriter logWriter;
    /**
     * Holds only accounts whose native creation succeeded in addAcc; loadConfig() takes the first
     * one as current, and buildAccConfigs serialises them all.
     */
    public ArrayList<SipAccount> accList = new ArrayList<SipAccount>();

    /**
     * Filled from the JSON file by loadConfig(String) and used by startStack to recreate accounts;
     * buildAccConfigs rebuilds it from accList before each save.
     */
    private ArrayList<SipAccountConfig> accCfgs = new ArrayList<SipAccountConfig>();

    public AccountConfig currentAccCfg = null;
    public SipAccount currentAccount = null;


    /**
     * Makes startStack run once. It stays false if any start step threw, so a later startStack
     * call runs the whole sequence again.
     */
    private volatile boolean mStarted;

    public SipCall getCurrentCall() {
        return currentCall;
    }

    /**
     * The single active call: makeCall or an incoming call sets it, and a successful hangup or a
     * DISCONNECTED call state clears it.
     */
    public SipCall currentCall;

    private static SipServer mSipServer;
    private Context mContext;
    private Uri mRingtoneUri;
    private Vibrator mVibrator;
    private static final long[] VIBRATOR_PATTERN = {0, 1000, 1000}; //The first zero means start immediately
    private ToneGenerator toneGenerator;
    private MediaPlayer mRingTone;
    private AudioManager mAudioManager;
    /**
     * Static and false by default; playTone returns at once while it is false.
     */
    public static boolean mDTMFToneEnabled;
    /**
     * Tone length passed to ToneGenerator.startTone in playTone.
     */
    public int DTMF_DURATION_MS = 120; //dtmf tone duration
    public ToneGenerator mToneGenerator;
    /**
     * Held by playTone while it checks and uses mToneGenerator.
     */
    public Object mToneGeneratorLock = new Object();
    /**
     * Builds the instance with the first Context it receives; later calls return that instance and
     * ignore their argument.
     */
    public static SipServer getInstance(Context context) {
        if (mSipServer == null) {
            synchronized (SipServer.class) {
                   mSipServer= new SipServer(context);
            }
        }
        return mSipServer;
    }
    /**
     * The endpoint and both configs must exist before init calls startStack, which uses all three;
     * the listener is registered only once the stack has been started.
     */
    private SipServer(Context context) {
        mContext = context;
        // nextInt(SIP_MAX_PORT) gives 0..47999, so the port lies in 1024..49023; TLS takes the next
        // port, at most 49024.
        SIP_PORT = new Random().nextInt(Constant.SIP_MAX_PORT) + Constant.SIP_MIN_PORT;

        epConfig = new EpConfig();
        sipTpConfig = new TransportConfig();
        ep = new SipEndpoint();
        // The app's private files directory becomes appDir, where the JSON config lives.
        final File dir = mContext.getFilesDir();
        init(dir.getAbsolutePath(), false);
        SipListenCore.registerCore(new MlistenCore(this));
    }

    public void queryMsg()
    {

    }

    /**
     * Caches the default ringtone URI, the audio manager and the vibrator for the ringing methods,
     * then starts the stack with the given threading choice.
     */
    private void init(String app_dir, boolean own_worker_thread) {
        mRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(mContext,RingtoneManager.TYPE_RINGTONE);
        mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        mVibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
        appDir = app_dir;
        startStack(own_worker_thread);
    }

    /**
     * With no accounts yet, creates one with a placeholder ID URI, ICE and automatic video send
     * and show. Otherwise it reuses the first account in accList and that account's config.
     */
    public void  loadConfig()
    {

        if (mSipServer.accList.size() == 0) {
            currentAccCfg = new AccountConfig();
            currentAccCfg.setIdUri("sip:sip.voiphost.example");
                    // Enable ICE
            currentAccCfg.getNatConfig().setIceEnabled(true);
                    // Enable Video
            currentAccCfg.getVideoConfig().setAutoTransmitOutgoing(true);
            currentAccCfg.getVideoConfig().setAutoShowIncoming(true);

            // addAcc returns null when creation fails, which leaves currentAccount null.
            currentAccount = mSipServer.addAcc(currentAccCfg);
        } else {
            currentAccount = mSipServer.accList.get(0);
            currentAccCfg = currentAccount.cfg;
        }

    }

    private void startStack(boolean own_worker_thread) {
        if( !mStarted ) {
            try {
                // libCreate must come before every other endpoint call, including config reading
                // and libInit.
                ep.libCreate();

                String configPath = this.appDir + '/' + this.configName;
                File f = new File(configPath);
                // A saved file supplies the endpoint, transport and account configs; only without
                // one does the random SIP_PORT go into the transport config here.
                if (f.exists()) {
                    this.loadConfig(configPath);
                } else {
                    this.sipTpConfig.setPort(this.SIP_PORT);
                }
                // These values are set after any file load, so they replace saved values: at most
                // one call, a 16 kHz sound clock and media quality 10.
                this.epConfig.getUaConfig().setMaxCalls(1);
                this.epConfig.getMedConfig().setSndClockRate(16000);
                this.epConfig.getMedConfig().setQuality(10);
                /* Override log level setting */
                final LogConfig log_cfg = this.epConfig.getLogConfig();
                log_cfg.setLevel(this.LOG_LEVEL);
                log_cfg.setConsoleLevel(this.LOG_LEVEL);

                this.logWriter = new SipLogWriter();
                log_cfg.setWriter(this.logWriter);
                // Clears the CR and newline bits of the decoration mask, so each entry that
                // reaches SipLogWriter carries no line ending of its own.
                log_cfg.setDecor(log_cfg.getDecor() & ~(
                        pj_log_decoration.PJ_LOG_HAS_CR.swigValue() |
                                pj_log_decoration.PJ_LOG_HAS_NEWLINE.swigValue()
                ));

                /* Set ua config */
                final UaConfig ua_cfg = this.epConfig.getUaConfig();
                // User agent built from the phone model and the app version, sent in SIP headers.
                ua_cfg.setUserAgent("VOIPPHONE/" + UIUtil.getSystemModel() + '/' + UIUtil.getVersionNumber(mContext));
                // With an app-owned worker thread, pjsua starts no internal worker threads and
                // runs its callbacks only on the main thread.
                if (own_worker_thread) {
                    ua_cfg.setThreadCnt(0);
                    ua_cfg.setMainThreadOnly(true);
                }
                // libInit must precede transport creation.
                ep.libInit(epConfig);
                // UDP and TCP use the same port. A throw here, such as the one SipEndpoint raises
                // for its checked status, jumps to the outer catch and leaves mStarted false.
                ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, this.sipTpConfig);
                ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TCP, this.sipTpConfig);
                // TLS always takes SIP_PORT plus one, for example 20000 gives 20001, even when a
                // loaded file set another port. A TLS failure is only printed, so UDP and TCP stay
                // in use.
                try {
                    this.sipTpConfig.setPort(SIP_PORT + 1);
                    ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TLS, this.sipTpConfig);
                } catch (Exception e) {
                    System.out.println(e);
                }
                // Puts the port back to SIP_PORT, so the next saveConfig records the random port,
                // not a port loaded from file.
                this.sipTpConfig.setPort(this.SIP_PORT);


                /* Add accounts */
                for (int i = 0; i < accCfgs.size(); i++) {
                    SipAccountConfig account_cfg = accCfgs.get(i);
                    account_cfg.accCfg.getNatConfig().setIceEnabled(true);
                    account_cfg.accCfg.getVideoConfig().setAutoTransmitOutgoing(true);
                    account_cfg.accCfg.getVideoConfig().setAutoShowIncoming(true);

                    SipAccount acc = addAcc(account_cfg.accCfg);
                    if (acc != null) {
                        for (int j = 0; j < account_cfg.buddyCfgs.size(); j++) {
                            BuddyConfig bud_cfg = account_cfg.buddyCfgs.get(j);
                            acc.addBuddy(bud_cfg);
                        }
                    }
                }
                // Started only after transports and accounts exist; codec priorities are set
                // afterwards.
                ep.libStart();

                // Apply saved codec priorities
                final ArrayList<SipCodecPriority> codecPriorities = getCodecPriorities();
                if (codecPriorities != null) {
                    for (SipCodecPriority codecPriority : codecPriorities) {
                        ep.codecSetPriority(codecPriority.getCodecId(), (short) codecPriority.getPriority());
                    }
                } else {
                    // Init with a default set of codec priorities
                    ep.codecSetPriority("speex/8000", (short) SipCodecPriority.PRIORITY_DISABLED);
                    ep.codecSetPriority("ilbc/8000", (short) SipCodecPriority.PRIORITY_DISABLED);
                    ep.codecSetPriority("speex/16000", (short) SipCodecPriority.PRIORITY_DISABLED);
                    ep.codecSetPriority("GSM/8000", (short) SipCodecPriority.PRIORITY_DISABLED);
                    ep.codecSetPriority("G722/16000", (short) SipCodecPriority.PRIORITY_DISABLED);
                    ep.codecSetPriority("PCMA/8000", (short) (SipCodecPriority.PRIORITY_MAX - 1));
                    ep.codecSetPriority("speex/32000", (short) SipCodecPriority.PRIORITY_DISABLED);
                    ep.codecSetPriority("PCMU/8000", (short) (SipCodecPriority.PRIORITY_MAX - 2));
                }

                mStarted = true;
            } catch (Exception e) {
                Logger.getLogger("Error while starting PJSIP");
                e.printStackTrace();
                mStarted = false;
            }
        }
    }
    /**
     * Serialises the list with Gson; apply writes the preference in the background.
     */
    private void putCodecPriorities(ArrayList<SipCodecPriority> codecPriorities) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final String codecPrioritiesJson = new Gson().toJson(codecPriorities);
        prefs.edit().putString(PREFS_KEY_CODEC_PRIORITIES, codecPrioritiesJson).apply();
    }

    /**
     * Uses a TypeToken so Gson returns SipCodecPriority elements rather than generic maps. A null
     * result makes startStack fall back to its default priorities.
     */
    public ArrayList<SipCodecPriority> getCodecPriorities() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final String codecPriorities = prefs.getString(PREFS_KEY_CODEC_PRIORITIES, "");

        ArrayList<SipCodecPriority> list = null;

        if (codecPriorities != null) {
            Type listType = new TypeToken<ArrayList<SipCodecPriority>>() {
            }.getType();
            list = new Gson().fromJson(codecPriorities, listType);
        }

        return list;
    }

    /**
     * Starts the stack if it is not running, then copies each codec's ID and current priority.
     * Returns null when the stack is down, no codecs are listed or enumeration throws.
     */
    private ArrayList<SipCodecPriority> getCodecPriorityList() {
        startStack(false);
        if (!mStarted) {
            return null;
        }
        try {
            final CodecInfoVector codecs = ep.codecEnum();

            if (codecs != null && codecs.size() != 0) {
                ArrayList<SipCodecPriority> list = new ArrayList<SipCodecPriority>((int) codecs.size());
                for (int i = 0; i < (int) codecs.size(); i++) {
                    final CodecInfo codecInfo = codecs.get(i);
                    final SipCodecPriority newCodec = new SipCodecPriority(codecInfo.getCodecId(), codecInfo.getPriority());
                    // Duplicates are detected with SipCodecPriority's equals.
                    if (!list.contains(newCodec)) {
                        list.add(newCodec);
                    }

                    // Release to avoid memory leak
                    codecInfo.delete();
                }
                // Release to avoid memory leak
                codecs.delete();

                return list;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Stores the endpoint's current codec priorities, so the next startStack applies them instead
     * of the defaults.
     */
    public void setCodecPriorityList() {
        final ArrayList<SipCodecPriority> codecPriorityList = getCodecPriorityList();
        if (codecPriorityList == null) {
            return;
        }
        startStack(false);
        putCodecPriorities(codecPriorityList);
    }

    /**
     * When native creation throws, it returns null and leaves accList unchanged, so only created
     * accounts are tracked and later saved.
     */
    public SipAccount addAcc(AccountConfig cfg) {
        SipAccount acc = new SipAccount(cfg);
        try {

            acc.create(cfg);
        } catch (Exception e) {
            return null;
        }
        accList.add(acc);
        return acc;
    }


    /**
     * Only removes the account from accList, so buildAccConfigs no longer writes it out.
     */
    public void delAcc(SipAccount acc) {
        accList.remove(acc);
    }

    /**
     * Rebuilds the current config with the new credentials and applies it to currentAccount. Any
     * exception, including one from a null currentAccount, makes it return false.
     */
    public Boolean modifyAcc(String user, String pwd) {
        if (currentAccCfg == null) {
            if (currentAccCfg == null)
                currentAccCfg = new AccountConfig();
        }
        try {
            currentAccount.modify(this.modifyAccCfg(user,pwd));
        } catch (Exception e) {
            Log.e("SipServer", "modifyAcc", e);
            return false;
        }
        return true;

    }



    /**
     * Changes currentAccCfg in place: the ID URI comes from formatAccId and the registrar from
     * getRegistrarUri. A non-empty user replaces the credentials with one Digest entry for any
     * realm. The proxy list is replaced by a single fixed proxy on port 5060.
     */
    private AccountConfig modifyAccCfg(String user,String pwd) {
        currentAccCfg.setIdUri(formatAccId(user));
        currentAccCfg.getRegConfig().setRegistrarUri(getRegistrarUri());
        AuthCredInfoVector creds = currentAccCfg.getSipConfig().getAuthCreds();
        creds.clear();
        if (user.length() != 0) {
            creds.add(new AuthCredInfo("Digest", "*", user, 0, pwd));
        }
        StringVector proxies = currentAccCfg.getSipConfig().getProxies();
        proxies.clear();
        if ("sip.voiphost2.example".length() != 0) {
            proxies.add("sip:"+"sip.voiphost.example"+":5060");
        }

        currentAccCfg.getNatConfig().setIceEnabled(true);
        currentAccCfg.getNatConfig().setSdpNatRewriteUse(0);
        currentAccCfg.getRegConfig().setDelayBeforeRefreshSec(-1);


        return currentAccCfg;

    }

    /**
     * Refuses while a call is tracked, which matches the one-call limit set in startStack. On
     * failure it deletes the native call and leaves currentCall null.
     */
    public boolean makeCall(String user) {
        if (currentCall != null) {
            Log.d("SipServer","makeCall-current call is not null!");
            return false;
        } else {

            // The settings ask for a single audio stream.
            final CallOpParam prm = new CallOpParam(true);
            final CallSetting callSetting = new CallSetting();
            callSetting.setAudioCount(1);
            prm.setOpt(callSetting);

            // Call ID -1 creates a new outgoing call object rather than wrapping an existing one.
            SipCall call = new SipCall(currentAccount, -1);
            try {
                call.makeCall(formatAccId(user), prm);
            } catch (Exception e) {
                call.delete();
                return false;
            }
            currentCall = call;
            return true;
        }
    }

    /**
     * Ends the call with 603 Decline. Returns true when no call exists; if hangup throws,
     * currentCall stays set and false is returned.
     */
    public boolean hangupCurrentCall() {
        if (currentCall != null) {
            CallOpParam prm = new CallOpParam();
            prm.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
            try {
                currentCall.hangup(prm);
                currentCall = null;
            } catch (Exception e) {
                Log.e("SipServer", "hangupCurrentCall", e);
                return false;
            }
        }
        return true;
    }

    /**
     * 开始播放铃声
     */
    public synchronized void startRingtone() {
        //开始震动
        mVibrator.vibrate(VIBRATOR_PATTERN, 0);
        // The vibration pattern repeats from its first entry, giving 1 s on and 1 s off until
        // stopRingtone cancels it. The default ringtone loops until stopped, and any failure while
        // preparing it is caught here.
        try {
            mRingTone = MediaPlayer.create(mContext,mRingtoneUri);
            mRingTone.setLooping(true);
            final int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            mRingTone.setVolume(volume, volume);

            //播放铃声开
            mRingTone.start();
        } catch (Exception e) {
            Logger.getLogger("Error while trying to play ringtone!");
        }
    }

    /**
     * 打开或关闭扬声器
     * @param on on
     */
    public synchronized  void Speaker(boolean on) {
        // Failures switching the speakerphone are caught, so the call goes on with the current
        // routing.
        try {
            mAudioManager.setSpeakerphoneOn(on);
        } catch (Exception e) {
            Logger.getLogger("setSpeakerphoneOn");
        }
    }


    /**
     * 停止播放铃声
     */
    public synchronized void stopRingtone() {
        //停止震动
        mVibrator.cancel();
        // Stop is called only while the ringtone is playing. Reset and release sit in their own
        // try block, so the player is still released when stopping fails.
        if (mRingTone != null) {
            //停止播放
            try {
                if (mRingTone.isPlaying()) {
                    mRingTone.stop();
                }
            } catch (Exception e ) {

            }

            try {
                mRingTone.reset();
                mRingTone.release();
            } catch (Exception e ) {

            }
        }
    }

    /**
     * Plays a DTMF feedback tone for DTMF_DURATION_MS only when the flag is on, the ringer is in
     * normal mode and a tone generator exists.
     */
    public void playTone(int tone) {
        if (!mDTMFToneEnabled) {
            return;
        }

        // Also do nothing if the phone is in silent mode.
        int ringerMode = mAudioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
                || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }

        // Checking and starting under one lock stops the generator from being swapped out between
        // the null check and startTone.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                Log.w("ContentValues", "playTone: mToneGenerator == null, tone: " + tone);
                return;
            }

            // Start the new tone (will stop any playing tone)
            mToneGenerator.startTone(tone, DTMF_DURATION_MS);
        }
    }


    //接听通话
    public boolean answerCurrentCall() {
        // Answers with 200 OK. With no current call, the resulting exception is caught and the
        // method returns false.
        CallOpParam prm = new CallOpParam();
        prm.setStatusCode(pjsip_status_code.PJSIP_SC_OK);
        try {
            currentCall.answer(prm);
        } catch (Exception e) {
            Log.e("SipCallFragment", "performAnswer", e);
            return false;
        }
        return true;
    }

    /**
     * Reads the endpoint config, then the SipTransport container, then each element of the
     * accounts array into accCfgs, in the same order saveConfig writes them. On failure it prints
     * the error and keeps whatever was already read.
     */
    private void loadConfig(String filename) {
        JsonDocument json = new JsonDocument();

        try {
            /* Load file */
            json.loadFile(filename);
            final ContainerNode root = json.getRootContainer();

            // Read endpoint config
            this.epConfig.readObject(root);

            // Read transport config
            ContainerNode tp_node = root.readContainer("SipTransport");
            this.sipTpConfig.readObject(tp_node);

            // Read accounts config
            this.accCfgs.clear();
            ContainerNode accs_node = root.readArray(PREFS_KEY_ACCOUNTS);
            // Each readObject call takes the next unread array element, so the loop ends after the
            // last account.
            while (accs_node.hasUnread()) {
                SipAccountConfig acc_cfg = new SipAccountConfig();
                acc_cfg.readObject(accs_node);
                this.accCfgs.add(acc_cfg);
            }

        } catch (Exception e) {
            System.out.println(e);
        }

        // Force delete json now, as Java GC is not reliable for this
        json.delete();
    }

    /**
     * Fills accCfgs with each account's config and its buddies' configs, taken from the account
     * and buddy objects in accList.
     */
    private void buildAccConfigs() {
        // Sync from accList to accCfgs
        this.accCfgs.clear();
        for (int i = 0; i < this.accList.size(); i++) {
            SipAccount acc = this.accList.get(i);
            SipAccountConfig acc_cfg = new SipAccountConfig();
            acc_cfg.accCfg = acc.cfg;
            acc_cfg.buddyCfgs.clear();
            for (int j = 0; j < acc.buddyList.size(); j++) {
                SipBuddy bud = acc.buddyList.get(j);
                acc_cfg.buddyCfgs.add(bud.cfg);
            }
            this.accCfgs.add(acc_cfg);
        }
    }

    /**
     * Writes the endpoint config, the SipTransport container and the accounts array in the order
     * loadConfig reads them. Exceptions are swallowed, so a failed save leaves no report.
     */
    private void saveConfig(String filename) {
        JsonDocument json = new JsonDocument();

        try {
            /* Write endpoint config */
            json.writeObject(this.epConfig);

            /* Write transport config */
            ContainerNode tp_node = json.writeNewContainer("SipTransport");
            this.sipTpConfig.writeObject(tp_node);

            /* Write accounts config */
            this.buildAccConfigs();
            ContainerNode accs_node = json.writeNewArray(PREFS_KEY_ACCOUNTS);
            for (int i = 0; i < this.accCfgs.size(); i++) {
                SipAccountConfig acc_cfg = this.accCfgs.get(i);
                acc_cfg.writeObject(accs_node);
            }

            // Save the file
            json.saveFile(filename);
        } catch (Exception e) {
        }

        // Force delete json now, as Java GC is not reliable for this
        json.delete();
    }

    /**
     * Tells the endpoint the IP address changed, so pjsua can handle it; errors are only printed.
     */
    public void handleNetworkChange() {
        try {
            System.out.println("Network change detected");
            IpChangeParam changeParam = new IpChangeParam();
            ep.handleIpChange(changeParam);
        } catch (Exception e) {
            System.out.println(e);
        }
    }


    /**
     * Changes registration for currentAccount. If it is null, the resulting exception is caught
     * and printed.
     */
    public void setRegistration(boolean reg) {
        if (mSipServer != null) {
            try {
                if (currentAccount == null || currentAccCfg == null) {
                    currentAccCfg = new AccountConfig();
                }
                currentAccount.setRegistration(reg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * Saves the config while the endpoint and accounts still exist, since buildAccConfigs reads
     * their live configs. Only then is the library destroyed.
     */
    public void deinit() {
        String configPath = this.appDir + '/' + this.configName;
        saveConfig(configPath);
        if (ep != null) {
            java.lang.Runtime.getRuntime().gc();
            try {
                ep.libDestroy();
            } catch (Exception e) {
                Log.e("SipServer", "deinit", e);
            }
            // The Java wrapper is deleted even if libDestroy threw; ep is then set to null.
            ep.delete();
            ep = null;
        }
    }

    //region DTMF
    public void dialDtmf(String number) {
        // Does nothing without a current call; errors from sending DTMF are only printed.
        if (currentCall != null) {
            try {
                currentCall.dialDtmf(number);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the audio capture device.
     * @param dev aud dev
     * @return ok
     */
    public boolean setCaptureDev(int dev) {
        // Returns false on any exception from the audio device manager, which leaves the capture
        // device as it was.
        try {
            getAuDevManager().setCaptureDev(dev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    //endregion


    private class MlistenCore extends SipObservableAdapter {

        /**
         * Registers with the enclosing SipServer as its tag.
         */
        private MlistenCore(Object tagClass) {
            super(tagClass);
        }

        /**
         * Stores true only for 200 OK; every other status code stores false.
         */
        @Override
        public void notifyRegState(pjsip_status_code code, String reason, int expiration) {
            // 账号在首页就注册了，结果记下来，拨号盘打开时显示当前的在线状态
            Lutil.preferences.edit().putBoolean(Constant.PJSIP_ONLINE, code == pjsip_status_code.PJSIP_SC_OK).apply();
        }

        /**
         * While a call is active, the new call object is deleted without an answer, which keeps
         * one call at a time. Otherwise it becomes current; the cast expects a SipCall.
         */
        @Override
        public void notifyIncomingCall(Call call) {

            if (currentCall != null) {
                call.delete();
                Log.d("ProxyObserver", "notifyIncomingCall-current call is not null!");
            } else {
                currentCall = (SipCall) call;
            }

        }

        /**
         * Ignores calls other than the current one. DISCONNECTED stops all tones and clears
         * currentCall, and CONFIRMED stops the tones. In the EARLY state, a 180 Ringing received
         * as caller starts a local ringback tone, and a 183 Session Progress stops it.
         */
        @Override
        public void notifyCallState(Call call) {
            if (currentCall == null || call.getId() != currentCall.getId())
                return;
            CallInfo ci = null;
            try {
                ci = call.getInfo();
                if (ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                    stopRingtone();
                    checkAndStopLocalRingBackTone();
                    currentCall = null;
                } else if (ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                    stopRingtone();
                    checkAndStopLocalRingBackTone();
                } else if (ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_EARLY) {
                    pjsip_status_code statusCode = ci.getLastStatusCode();
                    if (statusCode == pjsip_status_code.PJSIP_SC_RINGING && ci.getRole() == pjsip_role_e.PJSIP_ROLE_UAC) {
                        checkAndStopLocalRingBackTone();
                        // The previous generator is released first, so at most one local ringback
                        // tone plays at a time.
                        toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 100);
                        toneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
                    } else if (statusCode == pjsip_status_code.PJSIP_SC_PROGRESS) {
                        checkAndStopLocalRingBackTone();
                    }
                }
            } catch (Exception e) {

            }
        }


    }

    /**
     * Safe to call repeatedly: it stops and releases the tone only when one exists, then sets
     * toneGenerator to null.
     */
    public void checkAndStopLocalRingBackTone() {
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            toneGenerator.release();
            toneGenerator = null;
        }
    }

}
