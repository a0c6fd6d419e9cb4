package com.fenvatia.ninetyeight.android;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
