/*
 * A single shared hub that relays every SIP event to one core observer and then to a list of extra
 * observers. All static register and unregister helpers go through getInstance, which creates the
 * instance on first use. Each notify method calls the core first and then each listed observer in
 * the order they were added. The core slot and the list are managed apart: registerCore fills the
 * slot only while it is empty, unRegisterCore forces it back to null, and clearing the list leaves
 * the core untouched.
 */
package com.zenvetor.pjsip.listen;

import com.zenvetor.pjsip.SipBuddy;
import com.zenvetor.pjsip.SipObservableAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.pjsip_status_code;

public class SipListenCore implements SipObservable {

    /**
     * Created on the first getInstance call and reused after that; the constructor is private, so
     * this is the only way to get one.
     */
    private static SipListenCore listenCore;
    /**
     * At most one core observer, notified before any listed observer; null means none is set.
     */
    private SipObservable coreObservable;
    /**
     * Extra observers: addObservable rejects duplicates by equals, and notifications walk this
     * list in insertion order.
     */
    private List<SipObservable> observables = new ArrayList<SipObservable>();

    public static SipListenCore getInstance() {
        if (listenCore == null) {
            listenCore = new SipListenCore();
        }
        return listenCore;
    }

    private SipListenCore() {

    }

    /**
     * Keeps an existing core, so a second registerCore with another observer is ignored until
     * unRegisterCore clears the slot.
     */
    public static void registerCore(SipObservable observable) {
        getInstance().setCore(observable, false);
    }

    public static void unRegisterCore() {
        getInstance().setCore(null, true);
    }

    public static void registerObservable(SipObservable observable) {
        getInstance().addObservable(observable);
    }

    /**
     * Passes the adapter to the same addObservable, so it joins the same list as any other
     * observer.
     */
    public static void registerObservable(SipObservableAdapter observable) {
        getInstance().addObservable(observable);
    }

    public static void unRegisterObservable(SipObservable observable) {
        getInstance().deleteObservable(observable);
    }

    /**
     * Clears every listed observer but never the core.
     */
    public static void removeObservable() {
        getInstance().clearObservables();
    }

    /**
     * With force false an existing core is kept; with true the slot is overwritten, even with
     * null.
     */
    public void setCore(SipObservable observable, boolean force) {
        if (coreObservable == null || force) {
            this.coreObservable = observable;
        }
    }

    /**
     * Returns true only when the observer was added. Null throws NullPointerException, and an
     * observer already in the list (by equals) returns false and leaves the list unchanged.
     */
    public boolean addObservable(SipObservable observable) {
        if (observable == null) {
            throw new NullPointerException("addObservable :observable is null");
        }
        return !observables.contains(observable) ? observables.add(observable) : false;
    }

    /**
     * Returns false if the observer was not in the list; null throws NullPointerException.
     */
    public boolean deleteObservable(SipObservable observable) {
        if (observable == null) {
            throw new NullPointerException("deleteObservable :observable is null");
        }
        return observables.remove(observable);
    }

    public void clearObservables() {
        if (!observables.isEmpty()) {
            observables.clear();
        }
    }


    /**
     * Every notify method follows this order: core, then the list. An exception thrown by the core
     * stops the list from being notified. Observers must not be added or removed from inside a
     * callback, since the for-each over an ArrayList would then throw
     * ConcurrentModificationException.
     */
    @Override
    public void notifyRegState(pjsip_status_code code, String reason, int expiration) {
        if (coreObservable != null) {
            coreObservable.notifyRegState(code, reason, expiration);
        }
        if (!observables.isEmpty()) {
            for (SipObservable observable : observables) {
                observable.notifyRegState(code, reason, expiration);
            }
        }
    }

    @Override
    public void notifyIncomingCall(Call call) {
        if (coreObservable != null) {
            coreObservable.notifyIncomingCall(call);
        }
        if (!observables.isEmpty()) {
            for (SipObservable observable : observables) {
                observable.notifyIncomingCall(call);
            }
        }
    }

    @Override
    public void notifyCallState(Call call) {
        if (coreObservable != null) {
            coreObservable.notifyCallState(call);
        }
        if (!observables.isEmpty()) {
            for (SipObservable observable : observables) {
                observable.notifyCallState(call);
            }
        }
    }

    @Override
    public void notifyCallState(CallInfo callInfo) {
        if (coreObservable != null) {
            coreObservable.notifyCallState(callInfo);
        }
        if (!observables.isEmpty()) {
            for (SipObservable observable : observables) {
                observable.notifyCallState(callInfo);
            }
        }
    }

    @Override
    public void notifyCallMediaState(Call call) {
        if (coreObservable != null) {
            coreObservable.notifyCallMediaState(call);
        }
        if (!observables.isEmpty()) {
            for (SipObservable observable : observables) {
                observable.notifyCallMediaState(call);
            }
        }
    }

    @Override
    public void notifyChangeNetwork() {
        if (coreObservable != null) {
            coreObservable.notifyChangeNetwork();
        }
        if (!observables.isEmpty()) {
            for (SipObservable observable : observables) {
                observable.notifyChangeNetwork();
            }
        }
    }

    @Override
    public void notifyBuddyState(SipBuddy buddy) {
        if (coreObservable != null) {
            coreObservable.notifyBuddyState(buddy);
        }
        if (!observables.isEmpty()) {
            for (SipObservable observable : observables) {
                observable.notifyBuddyState(buddy);
            }
        }
    }

    @Override
    public void notifyUserOfMessage(String message) {
        if (coreObservable != null) {
            coreObservable.notifyUserOfMessage(message);
        }
        if (!observables.isEmpty()) {
            for (SipObservable observable : observables) {
                observable.notifyUserOfMessage(message);
            }
        }
    }
}
