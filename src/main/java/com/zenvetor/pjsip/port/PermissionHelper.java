/*
 * Groups Android manifest permissions into named sets. Each set goes, together with the caller's
 * request code, to an IPermission host, which makes the actual request.
 */
package com.zenvetor.pjsip.port;

import android.Manifest;

public class PermissionHelper {
    /**
     * Two permissions in one request: record audio and modify audio settings.
     */
    public static void rMicrophone(IPermission activity, int requestCode) {
        register(activity, requestCode, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    public static void rContacts(IPermission activity, int requestCode) {
        register(activity, requestCode, Manifest.permission.READ_CONTACTS);
    }

    public static void rSMS(IPermission activity, int requestCode) {
        register(activity, requestCode, Manifest.permission.READ_SMS);
    }

    public static void rStorage(IPermission activity, int requestCode) {
        // Read and write external storage are requested together under one request code.
        register(activity, requestCode, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void rCamera(IPermission activity, int requestCode) {
        register(activity, requestCode, Manifest.permission.CAMERA);
    }

    public static void rSensors(IPermission activity, int requestCode) {
        register(activity, requestCode, Manifest.permission.BODY_SENSORS);
    }


    /**
     * The activity must be non-null; a null one throws NullPointerException on this call.
     */
    private static void register(IPermission activity, int requestCode, String... permissions) {
        activity.registerPermission(requestCode, permissions);
    }
}
