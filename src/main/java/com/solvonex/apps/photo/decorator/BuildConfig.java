package com.solvonex.apps.photo.decorator;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
