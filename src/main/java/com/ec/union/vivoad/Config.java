package com.ec.union.vivoad;

public class Config {
    // The plug-in asks for no permission up front.
    public static final boolean PLATFORM_PERMISSION = false;
    // How long the app must stay in the background before the splash shows again.
    public static final long SPLASH_INTERVAL = 30 * 1000L;
}
