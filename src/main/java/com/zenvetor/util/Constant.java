/*
 * Shared configuration values: a debug switch, the SIP host and port, a set of string keys used
 * across the app, the bounds of a port range, and an audio port held as a string.
 */
package com.zenvetor.util;

/**
 * Config
 */
public interface Constant {
    boolean IS_DEBUG = false;

    String test_host = "sip.voiceline.example";
    String port = "5060";
    String IS_ENCRYPTION = "is_erption";
    String TIME_OUT = "timeout";
    String TIME_OUT_FLAG = "timeoutflag";
    String COUNTRYCODE = "country_code";
    String queryaccount = "queryaccount";
    String SPLASH = "splash";
    String PJSIP_ONLINE = "pjsip_online";
    String BINDCARD = "bindcard";

    int SIP_MIN_PORT = 1024;
    int SIP_MAX_PORT = 48000;
    String AUDIO_PORT = "0";

}
