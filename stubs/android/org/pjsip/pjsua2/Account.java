/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

/** An account on the SIP server; it registers when its config names a registrar and a credential. */
public class Account {
    private AccountConfig cfg = new AccountConfig();
    private volatile boolean registered;
    /** The registrar's answer comes back over the network, never within the caller's own call. */
    static final long REGISTRAR_ROUND_TRIP_MS = 200;

    public void create(AccountConfig cfg) throws Exception {
        this.cfg = cfg;
        Endpoint.accounts.add(this);
        if (!cfg.getRegConfig().getRegistrarUri().isEmpty())
            setRegistration(true);
    }

    public void modify(AccountConfig cfg) throws Exception {
        this.cfg = cfg;
        setRegistration(true);
    }

    public void setRegistration(final boolean renew) throws Exception {
        Endpoint.run(new Runnable() {
            @Override
            public void run() {
                boolean accepted = false;
                for (AuthCredInfo cred : cfg.getSipConfig().getAuthCreds())
                    accepted |= !cred.username.isEmpty() && cred.data != null && !cred.data.isEmpty();
                accepted &= !cfg.getRegConfig().getRegistrarUri().isEmpty();
                registered = renew && accepted;
                Endpoint.log("registration of " + cfg.getIdUri() + ": " + registered);
                onRegState(renew && !accepted
                        ? new OnRegStateParam(pjsip_status_code.PJSIP_SC_UNAUTHORIZED, "Unauthorized", 0)
                        : new OnRegStateParam(pjsip_status_code.PJSIP_SC_OK, "OK", registered ? 300 : 0));
            }
        }, REGISTRAR_ROUND_TRIP_MS);
    }

    public boolean isRegistered() {
        return registered;
    }

    String getIdUri() {
        return cfg.getIdUri();
    }

    public void onRegState(OnRegStateParam prm) {
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }
}
