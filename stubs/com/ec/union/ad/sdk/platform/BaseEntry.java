// Stand-in for the EC union ad SDK's plug-in base: the host fills the fields, then calls the methods.
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

public abstract class BaseEntry {
    public Context mContext;
    public JSONObject mInitParams;
    public InitListener mInitListener;
    public String sdkNm;
    public String sdkVer;
    public boolean sdkPermission;

    public interface InitListener {
        void onSuccess();
        void onFail(ECAdError error);
    }

    public abstract void onApplicationCreate();
    public abstract void onApplicationConfigurationChanged(Context context, Configuration newConfig);
    public abstract void onApplicationTerminate(Context context);
    public abstract void onApplicationLowMemory(Context context);
    public abstract void onActivityCreate(Activity activity);
    public abstract void onDestroy(Activity activity);
    public abstract void onStart(Activity activity);
    public abstract void onRestart(Activity activity);
    public abstract void onResume(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onStop(Activity activity);
    public abstract void onNewIntent(Activity activity, Intent intent);
    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
