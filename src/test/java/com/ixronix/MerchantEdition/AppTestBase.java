package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stub server on a free port of 127.0.0.1 and points the app's server setting at it;
 * helpers to start screens, wait for answers and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // PrefNormalUtils keeps one SharedPreferences for the JVM: start each test with it empty.
        com.ixronix.MerchantEdition.utils.PrefNormalUtils.getInstance(app()).clear();
        server = new StubServer();
        server.start(0);
        System.setProperty(MyApp.SERVER_SETTING, server.url());
    }

    @After
    public void stopServer() {
        idle();
        server.stop();
        System.clearProperty(MyApp.SERVER_SETTING);
    }

    protected static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from OkHttp's threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // the app's clock moves with the wait, so animations and delayed posts run as on a device
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c.get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), started);
        assertTrue("started " + started.getComponent() + ", expected " + expected.getSimpleName(),
                started.getComponent().getClassName().equals(expected.getName()));
        return start(expected, started);
    }

    protected static String shown(Activity activity) {
        return String.join("\n", ScreenText.texts(activity.getWindow().getDecorView()));
    }

    protected static String shown(android.app.Dialog dialog) {
        return String.join("\n", ScreenText.texts(dialog.getWindow().getDecorView()));
    }

    protected static void click(Activity activity, String text) {
        View v = ScreenText.findByText(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing on screen reads \"" + text + "\"", v);
        v.performClick();
        settle(activity.getWindow().getDecorView());
    }

    /**
     * Lets as long as a tap takes pass: a click debounce ends, a pager's page slides in. Nothing draws
     * the window here, so it is drawn to run the scrolls that a frame would (computeScroll).
     */
    protected static void settle(View root) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(40));
            root.draw(new android.graphics.Canvas());
        }
    }

    /** The text of the last toast; utilcode's toasts carry it in their own view. */
    protected static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        CharSequence t = ShadowToast.getTextOfLatestToast();
        if (t != null) return t.toString();
        return toast.getView() == null ? null : String.join("\n", ScreenText.texts(toast.getView(), true));
    }
}
