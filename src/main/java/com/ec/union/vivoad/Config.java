package com.ec.union.vivoad;

public class Config {
    // The plug-in asks for no permission up front.
    public static final boolean PLATFORM_PERMISSION = false;
    // Time in the background that brings the splash back.
    public static final long SPLASH_INTERVAL = 30 * 1000L;
}
