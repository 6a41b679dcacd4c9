/*
 * Declares the name of a custom push message permission as a string constant.
 */
package com.zenvetor;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zenvetor.permission.JPUSH_MESSAGE";
  }
}
