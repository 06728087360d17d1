package com.belrador.attractinvestmentnote;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
