/* Replacement for AndPermission (com.yanzhenjie.permission): the served versions lack
 * onRequestPermissionsResult(int, String[], int[], Object). Checks and requests go through the framework. */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AndPermission {

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /** Any of the denied permissions that the system no longer asks for. */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions)
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                return true;
        return false;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** Splits the result into granted and denied and reports them to the listener. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++)
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        // Only a PermissionListener hears the result here; the library also calls the listener's
        // methods that are annotated for success or failure under this request code, which this
        // stub never looks for.
        if (listener instanceof PermissionListener) {
            if (denied.isEmpty())
                ((PermissionListener) listener).onSucceed(requestCode, granted);
            else
                ((PermissionListener) listener).onFailed(requestCode, denied);
        }
    }

    /** A dialog that sends the user to the app's system settings to grant what was denied. */
    public static SettingDialog defaultSettingDialog(final Activity activity, int requestCode) {
        // The request code is not used; the dialog opens the settings with startActivity, so no
        // result comes back under that code, unlike the library's dialog.
        return new SettingDialog(activity);
    }

    public static class Request {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void send() {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static class SettingDialog {
        private final AlertDialog.Builder builder;

        SettingDialog(final Activity activity) {
            builder = new AlertDialog.Builder(activity)
                    .setMessage(android.R.string.dialog_alert_title)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null)));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null);
        }

        public void show() {
            builder.show();
        }
    }
}
