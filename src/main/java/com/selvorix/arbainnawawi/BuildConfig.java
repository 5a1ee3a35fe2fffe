package com.selvorix.arbainnawawi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
