/*
 * Builds SIP URIs for accounts, the registrar and the proxy against a fixed host, adding a
 * transport parameter when one is set. It also gives subclasses null and non-null checks that
 * throw NullPointerException.
 */
package com.zenvetor.pjsip.serviceCore;

import android.text.TextUtils;

import com.zenvetor.util.Constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ToolsCore {

    /**
     * A source-only annotation marking string parameters meant as transport names; it lists no
     * allowed values and nothing enforces them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransportType {
    }

    /**
     * Null or empty means no transport parameter is added.
     */
    private String transport;


    public void setTransportType(@TransportType String transportType) {
        this.transport = transportType;
    }

    public String formatAccId(String user) {
        String format = String.format("sip:%1$s@%2$s", user, "sip.host.example");
        return addTransportType(format);
    }

    public String getRegistrarUri() {
        // The port comes from Constant.port; the transport parameter is added after it when set.
        String format = String.format("sip:%1$s:%2$s", "sip.host.example", Constant.port);
        return addTransportType(format);
    }

    public String getQueryaccount(String user) {
        String format = String.format("sip:%1$s@%2$s", user, "sip.host.example");
        return addTransportType(format);
    }

    public String formatProxy(String dnsSrv) {
        // dnsSrv fills the port slot, and unlike the other builders no transport parameter is
        // added.
        return String.format("sip:%1$s:%2$s", "sip.host.example", dnsSrv);
    }

    private String addTransportType(String format) {
        if (!TextUtils.isEmpty(transport)) {
            format = String.format("%1$s;transport=%2$s", format, transport);
        }
        return format;
    }


    protected void isNotEmpty(Object object) {
        isNotEmpty(object, "this object is Null");
    }

    /**
     * Throws when the object is null, with the message prefixed by SipServer:.
     */
    protected void isNotEmpty(Object object, String error) {
        if (object == null)
            throw new NullPointerException(String.format("SipServer:%s", error));
    }

    protected void notEmpty(Object object) {
        notEmpty(object, "this object not Null");
    }

    /**
     * The inverse check: it throws NullPointerException when the object is not null.
     */
    protected void notEmpty(Object object, String error) {
        if (object != null)
            throw new NullPointerException(String.format("SipServer:%s", error));
    }
}
