/*
 * Callback through which PermissionHelper asks a host to request runtime permissions.
 */
package com.zenvetor.pjsip.port;

public interface IPermission {
    void registerPermission(final int requestCode, final String... permissions);
}
