/* Replacement for AndPermission's PermissionListener (com.yanzhenjie.permission), not served in the form the app calls. */
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
