/*
 * Bridges the vivo ad SDK into the BaseEntry platform lifecycle, with all shared state kept in
 * static fields. onApplicationCreate checks for an appId and for the SDK class, reports to the
 * init listener and registers foreground callbacks. onResume records the first non-splash activity
 * as the main activity, and a splash is shown when that activity comes back to the foreground
 * after a recorded background time. adInit starts the SDK on demand, queues callers that arrive
 * while it is running and notifies them on success. The personalized-recommend flag is loaded from
 * a stored param before the config is built, and setCanPersonalRecommend changes it and stores it
 * again.
 */
package com.ec.union.vivoad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.HashSet;

public class Entry extends BaseEntry {
    public static HashSet<Feed> adFeeds = new HashSet<>();
    public static Context appContext;
    public static ForegroundCallbacks mForegroundCallbacks;
    public static String mainActivityName;
    public static Banner adBanner;
    /**
     * Stays zero until the app first goes to the background, so the first entry into the main
     * activity never shows a foreground splash.
     */
    private static long  backgroundTime;
    public static String appId;
    /**
     * Returned by the custom controller's isCanPersonalRecommend, so each call to it reflects the
     * value at that moment, including later changes made by setCanPersonalRecommend.
     */
    private static boolean prFlag = true;
    public static boolean isDebug;
    /**
     * isInited and isIniting together let adInit start the SDK at most once at a time, and
     * adInitCallbacks holds the callers that arrive while isIniting is true.
     */
    public static boolean isInited = false;
    public static boolean isIniting = false;
    public static ArrayList<AdInitCallback> adInitCallbacks = new ArrayList<>();

    public Entry() {
        super();
        sdkNm = "vivoad";// 平台标示
        sdkVer = "5.5.6.0";
        sdkPermission = Config.PLATFORM_PERMISSION;// 广告是否需要预先申请权限
    }

    @Override
    public void onApplicationCreate() {
        appId = mInitParams.optString("appId");
        if (TextUtils.isEmpty(appId)) {
            if (null != mInitListener) {
                mInitListener.onFail(new ECAdError(111, sdkNm + ":" + sdkVer + "初始化参数为空..."));
            }
            return;
        }
        // Looks up the SDK manager class by name so that a missing SDK jar is reported as error
        // 112 before any VivoAdManager call is made.
        Class<?> cls = Ut.getCls(mContext.getClassLoader(),"com.vivo.mobilead.manager.VivoAdManager");
        if (cls == null) {
            if (null != mInitListener) {
                mInitListener.onFail(new ECAdError(112, sdkNm + ":" + sdkVer + "找不到jar主类..."));
            }
            return;
        }


        // 其它
        appContext = this.mContext;
        isDebug=mInitParams.optBoolean("isDebug",false);


        // Success here only means the parameters and the SDK class were found; the SDK itself is
        // initialized later, by adInit.
        if (null != mInitListener) {
            mInitListener.onSuccess();
        }
        // The null check keeps a repeated onApplicationCreate from registering the lifecycle
        // callbacks a second time.
        if(null == mForegroundCallbacks) {
            mForegroundCallbacks = new ForegroundCallbacks(new ForegroundCallbacks.OnAppStatusListener() {
                @Override
                public void onBecameForeground(final Activity activity) {
                    // mainActivityName is only set in onResume, so nothing happens here until a
                    // non-splash activity has resumed at least once.
                    if(!TextUtils.isEmpty(mainActivityName) && mainActivityName.equals(activity.getClass().getName())){
                        //回到前台判断是否开屏
                        if(isInited && backgroundTime > 0){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SplashInOut.showSplash(activity,backgroundTime);
                                }
                            });
                        }else{
                            Ut.logI(isInited?"is first to enter activity":"vivo init failed..");
                        }
                    }
                }

                @Override
                public void onBecameBackground(Activity activity) {
                    //退到后台记录时间
                    backgroundTime = System.currentTimeMillis();
                }
            });
            ((Application) mContext).registerActivityLifecycleCallbacks(mForegroundCallbacks);
        }
    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
    }

    @Override
    public void onApplicationTerminate(Context context) {
    }

    @Override
    public void onApplicationLowMemory(Context context) {
    }

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        // ECSplashActivity is skipped so the splash screen is never taken as the main activity,
        // and the name is set only once because later resumes find it non-empty.
        if(!(activity instanceof ECSplashActivity) && TextUtils.isEmpty(mainActivityName)) {
            mainActivityName = activity.getClass().getName();
            Ut.logI("onResume mainActivityName="+mainActivityName);
        }
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }



    public static void adInit(final AdInitCallback adInitCallback) {
        // Needs appId from onApplicationCreate; without it, or with a null callback, the call
        // returns without notifying anyone.
        if(null == adInitCallback || TextUtils.isEmpty(appId)){
            Ut.logI("null == adInitCallback || TextUtils.isEmpty(appId)");
            return;
        }
        if(isInited){
            adInitCallback.suceess();
            return;
        }
        if(isIniting){
            adInitCallbacks.add(adInitCallback);
            return;
        }
        // Defaults to "true"; parseBoolean turns any value other than a case-insensitive "true"
        // into false, so a stored "abc" disables personalization.
        String retPr = Ut.getStringParam(appContext,"vivo_data","vivo_key","true",1);
        if(!TextUtils.isEmpty(retPr)) {
            prFlag = Boolean.parseBoolean(retPr);
        }

        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(appId)
                .setDebug(Entry.isDebug)
                .setCustomController(new VCustomController() {
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    public VLocation getLocation() {
                        return null;
                    }

                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    public String getImei() {
                        return null;
                    }

                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    // 是否允许SDK开启个性化推荐功能
                    public boolean isCanPersonalRecommend() {
                        return prFlag;
                    }

                }).build();

        // Set before init is called so that adInit calls made while the SDK is initializing are
        // queued instead of starting it again.
        isIniting = true;
        VivoAdManager.getInstance().init((Application) appContext, adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                // SDK初始化成功
                Ut.logI("vivo ad suceess");
                isInited = true;
                isIniting = false;
                // 广告初始化通知
                adInitCallback.suceess();
                // Queued callers are notified after the caller that started init, in the order
                // they were added, and the list is then cleared so it is empty for any later
                // reuse.
                if(adInitCallbacks.size() > 0){
                    for(AdInitCallback c:adInitCallbacks){
                        c.suceess();
                    }
                    adInitCallbacks.clear();
                }
            }

            @Override
            public void failed(VivoAdError adError) {
                // SDK初始化失败
                Ut.logI("failed: " + adError.toString());
                // Both flags are reset, so the next adInit call starts a new init attempt.
                isInited = false;
                isIniting = false;
                // 广告初始化通知
                adInitCallback.failed("failed: " + adError.toString());
            }
        });

        // 个性化广告推送
        Ut.setStringParam(appContext,"pa_data","pa_cb","com.ec.union.vivoad.Entry|setCanPersonalRecommend",1);
        // Publishes a label, the key and the current flag joined by "&"; with prFlag true this
        // gives "个性化广告推送&adpr&true", and "adpr" is the key that setCanPersonalRecommend accepts.
        Ut.setStringParam(appContext,"pa_data","pa_lists","个性化广告推送"+"&"+"adpr"+"&"+prFlag,1);

    }

    /**
     * The spelling suceess matches the method name used by the SDK's VInitCallback.
     */
    public interface AdInitCallback {
        void suceess();
        void failed(String msg);
    }

    /**
     * Accepts only the key "adpr" and stores the flag as "true" or "false" under
     * vivo_data/vivo_key, which adInit reads before building the next config.
     */
    public static void setCanPersonalRecommend(String key, boolean flag){
        Ut.logI("vivo ad personal recommend " + "key:"+key+" ,flag:"+flag);
        if(!TextUtils.isEmpty(key) && key.equals("adpr")){
            prFlag = flag;
            Ut.setStringParam(appContext,"vivo_data","vivo_key",""+prFlag,1);
        }
    }
}
