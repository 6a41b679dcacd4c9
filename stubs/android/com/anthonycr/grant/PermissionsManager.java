/* Replacement for com.anthonycr.grant (Grant, not served in the form the app calls): asks the framework for the
 * permissions not yet granted and runs the action with the result. */
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PermissionsManager {
    private static final PermissionsManager instance = new PermissionsManager();
    private final Map<PermissionsResultAction, List<String>> pending = new LinkedHashMap<>();

    public static PermissionsManager getInstance() {
        return instance;
    }

    /**
     * Unlike Grant, this stub does not check whether a permission is declared in the manifest.
     * Every permission not yet granted is simply requested, with request code 1.
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pending.put(action, missing);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    /** The result of a request, forwarded from Activity.onRequestPermissionsResult. */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length; i++) {
            for (Map.Entry<PermissionsResultAction, List<String>> entry : new ArrayList<>(pending.entrySet())) {
                if (!entry.getValue().remove(permissions[i]))
                    continue;
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    pending.remove(entry.getKey());
                    entry.getKey().onDenied(permissions[i]);
                } else if (entry.getValue().isEmpty()) {
                    pending.remove(entry.getKey());
                    entry.getKey().onGranted();
                }
            }
        }
    }
}
