package com.mk.jianling.ld;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
