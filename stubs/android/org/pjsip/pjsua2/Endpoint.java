/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The library and the SIP server it talks to. Callbacks run on one stack thread, as pjsua2 runs
 * them on its worker thread.
 */
public class Endpoint {
    private static Endpoint instance;
    private static final ScheduledExecutorService stack = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "pjsua2");
            thread.setDaemon(true);
            return thread;
        }
    });
    static final List<Account> accounts = new CopyOnWriteArrayList<>();
    static final Map<Integer, String> incomingCalls = new ConcurrentHashMap<>();

    private pjsua_state state = pjsua_state.PJSUA_STATE_NULL;
    private LogWriter logWriter;
    private int transports;
    private final AudDevManager audDevManager = new AudDevManager();
    private final CodecInfoVector codecs = new CodecInfoVector();

    public Endpoint() {
        // This stub replaces any earlier instance without complaint, unlike pjsua2, which allows
        // one Endpoint at a time and throws when a second one is constructed.
        instance = this;
        for (String codec : new String[]{"PCMA/8000", "PCMU/8000", "speex/8000", "speex/16000", "speex/32000", "ilbc/8000", "GSM/8000", "G722/16000"})
            codecs.add(new CodecInfo(codec, (short) 128));
    }

    public static Endpoint instance() throws Exception {
        if (instance == null)
            throw new Exception("Endpoint not created");
        return instance;
    }

    public void libCreate() throws Exception {
        state = pjsua_state.PJSUA_STATE_CREATED;
    }

    public void libInit(EpConfig cfg) throws Exception {
        logWriter = cfg.getLogConfig().getWriter();
        state = pjsua_state.PJSUA_STATE_INIT;
    }

    public int transportCreate(pjsip_transport_type_e type, TransportConfig cfg) throws Exception {
        // This stub ignores the type and config, binds no port and cannot fail, so transport ids
        // just count up from 0, while pjsua2 opens a real socket for the transport.
        return transports++;
    }

    public void libStart() throws Exception {
        state = pjsua_state.PJSUA_STATE_RUNNING;
    }

    public void libDestroy() throws Exception {
        state = pjsua_state.PJSUA_STATE_NULL;
    }

    public pjsua_state libGetState() {
        return state;
    }

    public AudDevManager audDevManager() {
        return audDevManager;
    }

    public void codecSetPriority(String codecId, short priority) throws Exception {
        // An unknown codec id changes nothing and raises no error in this stub, unlike pjsua2,
        // which reports an error when no codec matches.
        for (int i = 0; i < codecs.size(); i++)
            if (codecs.get(i).getCodecId().equals(codecId))
                codecs.set(i, new CodecInfo(codecId, priority));
    }

    public CodecInfoVector codecEnum() throws Exception {
        CodecInfoVector copy = new CodecInfoVector();
        copy.addAll(codecs);
        return copy;
    }

    /** Every registered account registers again. */
    public void handleIpChange(IpChangeParam param) throws Exception {
        for (Account account : accounts)
            if (account.isRegistered())
                account.setRegistration(true);
    }

    /**
     * This stub's delete is empty, while in pjsua2 delete releases the native Endpoint behind the
     * Java object.
     */
    public void delete() {
    }

    public void onNatCheckStunServersComplete(OnNatCheckStunServersCompleteParam prm) {
    }

    public void onNatDetectionComplete(OnNatDetectionCompleteParam prm) {
    }

    /**
     * The SIP server side: a call from fromUri to the registered account whose id holds user.
     * Returns false when no such account is registered.
     */
    public static boolean incomingCall(String user, final String fromUri) {
        for (final Account account : accounts) {
            if (account.isRegistered() && account.getIdUri().contains(user)) {
                final int callId = Call.nextId();
                incomingCalls.put(callId, fromUri);
                run(new Runnable() {
                    @Override
                    public void run() {
                        account.onIncomingCall(new OnIncomingCallParam(callId));
                    }
                }, 0);
                return true;
            }
        }
        return false;
    }

    static void run(Runnable runnable, long delayMs) {
        stack.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
    }

    static void log(String msg) {
        if (instance != null && instance.logWriter != null)
            instance.logWriter.write(new LogEntry(msg));
    }
}
