/*
 * Robolectric tests that drive Entry the way a host does: they fill its fields and call
 * onApplicationCreate, collect results in told through this class's two callback interfaces, and
 * read or set private statics by reflection. Every test starts from cleared statics. Start results
 * arrive only when idle() runs the main looper, so the order of calls inside a test decides what
 * told holds.
 */
package com.ec.union.vivoad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntryTest implements BaseEntry.InitListener {
    public static class Main extends Activity {
    }

    /**
     * Receives the start result from create(); told gets "ok" here or the error code below, and
     * tests compare the whole list in order.
     */
    public void onSuccess() {
        told.add("ok");
    }

    public void onFail(ECAdError error) {
        told.add("" + error.code);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> told = new ArrayList<>();

    @Before
    public void reset() {
        // Entry's statics outlive a test in the sandbox.
        Entry.appId = Entry.mainActivityName = null;
        // The start flags are cleared as well, so a later create in the same test starts afresh;
        // two tests call reset() midway for that reason.
        Entry.mForegroundCallbacks = null;
        Entry.isInited = Entry.isIniting = false;
    }

    /**
     * Fills the fields a host would set (context, init params with this appId, this test as
     * listener) and then calls onApplicationCreate, which reports to told.
     */
    private Entry create(Context context, String appId) throws Exception {
        Entry entry = new Entry();
        entry.mContext = context;
        entry.mInitParams = new JSONObject().put("appId", appId);
        entry.mInitListener = this;
        entry.onApplicationCreate();
        return entry;
    }

    /**
     * Records success as the bare name and failure as name plus message, so told shows the order
     * in which waiting callers were answered.
     */
    private void adInit(final String name) {
        Entry.adInit(new Entry.AdInitCallback() {
            public void suceess() {
                told.add(name);
            }

            public void failed(String msg) {
                told.add(name + " " + msg);
            }
        });
    }

    private static Field field(String name) throws Exception {
        Field field = Entry.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Runs the tasks waiting on the main looper; until this runs, callers of Entry.adInit stay
     * unanswered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String pref(String file, String key) {
        return Ut.getStringParam(app, file, key, "", 1);
    }

    @Test
    public void applicationCreate() throws Exception {
        create(app, "");
        // A class loader with a null parent sees only bootstrap classes, and the test expects this
        // create to fail with 112.
        create(new ContextWrapper(app) {
            public ClassLoader getClassLoader() {
                return new ClassLoader(null) {
                };
            }
        }, "a1");
        // Neither failed create is expected to register the foreground listener.
        assertNull(Entry.mForegroundCallbacks);
        create(app, "a1");
        assertEquals("[111, 112, ok]", told.toString());
        long before = System.currentTimeMillis();
        // Stopping the only activity brings the started count to zero, which the test expects to
        // stamp backgroundTime with the current time.
        Robolectric.buildActivity(Main.class).setup().pause().stop();
        assertTrue(field("backgroundTime").getLong(null) >= before);
    }

    @Test
    public void firstResumedActivityIsMain() throws Exception {
        Entry entry = create(app, "a1");
        // A splash resumed first is passed over; the next resumed activity is kept, and the later
        // plain Activity does not replace it.
        entry.onResume(new ECSplashActivity());
        assertNull(Entry.mainActivityName);
        entry.onResume(new Main());
        entry.onResume(new Activity());
        assertEquals(Main.class.getName(), Entry.mainActivityName);
    }

    @Test
    public void splashAfterLongAbsence() throws Exception {
        Entry entry = create(app, "a1");
        adInit("init");
        idle();
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        entry.onResume(main.get());
        // A stop followed at once by a restart is far under SPLASH_INTERVAL, so no activity is
        // started.
        main.pause().stop().restart();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        main.pause().stop();
        // Backdating by exactly SPLASH_INTERVAL makes the gap at least that long, which is not
        // below the limit, so the restart opens the splash.
        field("backgroundTime").setLong(null, System.currentTimeMillis() - Config.SPLASH_INTERVAL);
        main.restart();
        assertEquals(ECSplashActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adInit() throws Exception {
        // Called before any create; its name never appears in told.
        adInit("none");
        create(app, "a1");
        adInit("first");
        adInit("second");
        // While the start is pending and two callers wait, the test expects adInitCallbacks to
        // hold one entry.
        assertEquals(1, Entry.adInitCallbacks.size());
        idle();
        adInit("later");
        // first and second are answered in call order once the looper runs, while later is
        // answered at once because the start has finished.
        assertEquals("[ok, first, second, later]", told.toString());
        assertTrue(Entry.adInitCallbacks.isEmpty());

        reset();
        // The hyphen in a-1 is expected to fail the start; index 5 comes after the four earlier
        // entries plus the ok from this create.
        create(app, "a-1");
        adInit("bad");
        idle();
        assertTrue(told.get(5).startsWith("bad failed: "));
        assertFalse(Entry.isInited);
    }

    @Test
    public void personalization() throws Exception {
        create(app, "a1");
        adInit("init");
        // pa_cb holds a class name and a static method name joined by '|', and the test calls that
        // method by reflection with a key and a flag.
        String[] cb = pref("pa_data", "pa_cb").split("\\|");
        Method set = Class.forName(cb[0]).getMethod(cb[1], String.class, boolean.class);
        // A key other than adpr leaves vivo_key unset, while adpr stores the flag as the text
        // false.
        set.invoke(null, "other", false);
        assertEquals("", pref("vivo_data", "vivo_key"));
        set.invoke(null, "adpr", false);
        assertEquals("false", pref("vivo_data", "vivo_key"));

        reset();
        // With prFlag set before the next start, the test expects pa_lists to end with the adpr
        // key and its false value.
        field("prFlag").setBoolean(null, true);
        create(app, "a1");
        adInit("next run");
        assertTrue(pref("pa_data", "pa_lists").endsWith("&adpr&false"));
    }
}
