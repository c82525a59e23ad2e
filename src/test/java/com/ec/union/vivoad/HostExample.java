/*
 * Runs one host session from start to end and prints each result rather than asserting it. The
 * session covers the start with the appId property, ad init, the activity taken as main, whether a
 * stop and immediate restart opens the splash, and the personalization value after the saved
 * callback is called with adpr=false. The class implements both callback interfaces, so each
 * answer is printed as it arrives.
 */
package com.ec.union.vivoad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Does the host's part: mvn -q test -Dtest=HostExample -DappId=<id> */
@RunWith(RobolectricTestRunner.class)
public class HostExample implements BaseEntry.InitListener, Entry.AdInitCallback {
    public void onSuccess() {
        System.out.println("start: success");
    }

    public void onFail(ECAdError error) {
        System.out.println("start: " + error.code + " " + error.msg);
    }

    public void suceess() {
        System.out.println("adInit: success");
    }

    public void failed(String msg) {
        System.out.println("adInit: " + msg);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Entry entry = new Entry();
        entry.mContext = app;
        // Without the property the id is empty, and EntryTest expects that start to fail with code
        // 111.
        entry.mInitParams = new JSONObject().put("appId", System.getProperty("appId", ""));
        entry.mInitListener = this;
        entry.onApplicationCreate();
        Entry.adInit(this);
        // Both start answers arrive only when the main looper runs, so this comes before the
        // activity steps.
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class).setup();
        entry.onResume(main.get());
        System.out.println("main activity: " + Entry.mainActivityName);
        // The restart follows at once, far under SPLASH_INTERVAL, so "no splash" is the expected
        // output.
        main.pause().stop().restart();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        System.out.println("back from the background: " + (next == null ? "no splash" : next.getComponent()));

        String[] cb = Ut.getStringParam(app, "pa_data", "pa_cb", "", 1).split("\\|");
        // With no saved callback the empty string splits into one element, so the call is skipped
        // and "unset" is printed.
        if (cb.length == 2) {
            Class.forName(cb[0]).getMethod(cb[1], String.class, boolean.class).invoke(null, "adpr", false);
        }
        System.out.println("personalization: " + Ut.getStringParam(app, "vivo_data", "vivo_key", "unset", 1));
    }
}
