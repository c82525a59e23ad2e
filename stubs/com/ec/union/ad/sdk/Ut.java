// Stand-in for the EC union ad SDK's helper class: class probing, logging and saved settings.
package com.ec.union.ad.sdk;

import android.content.Context;
import android.util.Log;

public class Ut {
    /** The class, or null when the loader can't find it. */
    public static Class<?> getCls(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static void logI(String msg) {
        Log.i("ECUnion", msg);
    }

    // The last argument is unused: the file is always private.
    public static String getStringParam(Context context, String file, String key, String def, int type) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void setStringParam(Context context, String file, String key, String value, int type) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
