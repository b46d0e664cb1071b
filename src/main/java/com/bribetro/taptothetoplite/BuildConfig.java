package com.bribetro.taptothetoplite;

  public final class BuildConfig {
    public final static boolean DEBUG = true;
}
