/* Replacement for com.anthonycr.grant (Grant, not served in the form the app calls): what runs once the permissions
 * asked for are granted or one is denied. */
package com.anthonycr.grant;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
