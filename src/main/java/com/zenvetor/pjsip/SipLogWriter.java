/*
 * Sends every pjsip log entry's message to the Android error log under one fixed tag, whatever the
 * entry's level.
 */
package com.zenvetor.pjsip;

import android.util.Log;

import org.pjsip.pjsua2.LogEntry;
import org.pjsip.pjsua2.LogWriter;

public class SipLogWriter extends LogWriter {
	@Override
	public void write(LogEntry entry) {
		Log.e("pjsip_message",entry.getMsg());
	}
}
