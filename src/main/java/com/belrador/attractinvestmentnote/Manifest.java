/*
 * Holds the app-specific permission name as a compile-time string constant.
 */
package com.belrador.attractinvestmentnote;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.belrador.attractinvestmentnote.permission.JPUSH_MESSAGE";
  }
}
