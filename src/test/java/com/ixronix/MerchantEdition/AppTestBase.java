/*
 * Base class for the app's Robolectric tests. Each test gets its own stub server and a cleared
 * preference store, and the main looper is paused, so nothing posted runs until a helper advances
 * it. Helpers start screens from intents, wait on conditions while moving the looper clock and
 * giving OkHttp's threads real time, read a screen as newline-joined text, and tap views found by
 * their text. A tap first waits for the screen's requests to finish and then lets time pass, so
 * most tests need no explicit waits. Picture picking, screen results and list rows are handled by
 * taking started intents from shadows and scrolling lists until rows are bound.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.MerchantEdition.activity.LoginActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stub server on a free port of 127.0.0.1 and points the app's server setting at it;
 * helpers to start screens, wait for answers and read what a screen shows, log in, open the home menu,
 * tap in dialogs and list rows, answer the picture picker and hand screen results back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    /**
     * Created anew in startServer for each test and stopped in stopServer.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // PrefNormalUtils keeps one SharedPreferences for the JVM: start each test with it empty.
        com.ixronix.MerchantEdition.utils.PrefNormalUtils.getInstance(app()).clear();
        // PictureSelector ignores a picker opened within 800 ms (real time) of the one before, which
        // may have been the last test's: start each test as if none was opened.
        java.lang.reflect.Field lastOpened = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is private and static, so it is opened and zeroed by reflection; if the field
        // is missing, the exception fails the setup.
        lastOpened.setAccessible(true);
        lastOpened.setLong(null, 0L);
        // Port 0 lets the system choose a free port, and server.url() then gives the address the
        // app's setting is pointed at.
        server = new StubServer();
        server.start(0);
        System.setProperty(MyApp.SERVER_SETTING, server.url());
    }

    @After
    public void stopServer() {
        // Runs work still posted on the main looper before the server stops and the setting is
        // removed.
        idle();
        server.stop();
        System.clearProperty(MyApp.SERVER_SETTING);
    }

    protected static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs everything already due on the paused main looper without moving its clock.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from OkHttp's threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is ten seconds of real time. Each round moves the app's clock 20 ms, then
        // sleeps 20 ms so OkHttp's threads can answer.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // the app's clock moves with the wait, so animations and delayed posts run as on a device
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt it restores the flag and returns without the final check.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Checks once more after the deadline, so a condition met in the last round still passes;
        // otherwise the message names what was awaited.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Waits, as a person does before a tap, until the screen's requests have been answered and delivered. */
    protected static void waitForAnswers() {
        // OkGo's shared client runs the app's calls, and both its running and queued counts must
        // reach zero. The final idle then delivers the answers that callbacks have already posted
        // to the main thread.
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor("the screen's requests", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        idle();
    }

    /** As a device does, the running-task list holds the app's task with this screen on top (log-out reads it). */
    protected static void onTop(Activity screen) {
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = screen.getComponentName();
        shadowOf((android.app.ActivityManager) screen.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible; idle
        // then runs what those steps posted.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c.get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next screen started. The screen is built from that same intent so its extras arrive.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), started);
        assertTrue("started " + started.getComponent() + ", expected " + expected.getSimpleName(),
                started.getComponent().getClassName().equals(expected.getName()));
        return start(expected, started);
    }

    protected static String shown(Activity activity) {
        // Texts are joined with newlines, so a check for two texts separated by a newline means
        // they appear one right after the other.
        return String.join("\n", ScreenText.texts(activity.getWindow().getDecorView()));
    }

    protected static String shown(android.app.Dialog dialog) {
        return String.join("\n", ScreenText.texts(dialog.getWindow().getDecorView()));
    }

    protected static void click(Activity activity, String text) {
        // Waits for pending requests first, so the tapped view shows loaded data. settle then lets
        // a debounce or page change finish.
        waitForAnswers();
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
        // Ten steps of 40 ms move the app's clock 400 ms, with a draw after each step.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(40));
            root.draw(new android.graphics.Canvas());
        }
    }

    /** The text of the last toast; utilcode's toasts carry it in their own view. */
    protected static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. Otherwise it gives the shadow's text, or the
        // texts inside the toast's own view when it has no plain text.
        if (toast == null) return null;
        CharSequence t = ShadowToast.getTextOfLatestToast();
        if (t != null) return t.toString();
        return toast.getView() == null ? null : String.join("\n", ScreenText.texts(toast.getView(), true));
    }

    /** Logs in through LoginActivity's form and returns the main screen it opens. */
    protected static MainActivity logIn(String account, String password) {
        // Stored before LoginActivity starts, so the login screen can read it when created.
        PrefNormalUtils.getInstance(app()).putBoolean("is_first", false);
        LoginActivity login = start(LoginActivity.class);
        login.etAccount.setText(account);
        login.etPwd.setText(password);
        click(login, "登录");
        // The test waits until the login screen has finished before taking its started
        // MainActivity from the queue.
        waitFor("log-in", login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** Logs in as the seed's merchant. */
    protected static MainActivity logIn() {
        return logIn("merchant", "123456");
    }

    /** Logs in as the seed's merchant, drops the screens started for a result and waits for the home data. */
    protected MainActivity loggedIn() {
        MainActivity main = logIn();
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        waitFor("home data", () -> server.requests("getHomeData") > 0);
        return main;
    }

    /** Taps a home menu item once the home menu has come, scrolling the home sections until it is shown. */
    protected static void menu(Activity main, String name) {
        View root = main.getWindow().getDecorView();
        // Each round scrolls the home section list one position at a time, 100 ms each, until the
        // label is found or the list ends. waitFor repeats the round, so sections that load late
        // are searched again.
        waitFor("the home menu item " + name, () -> {
            RecyclerView sections = list(root);
            for (int p = 0; ScreenText.findByText(root, name) == null && sections != null
                    && sections.getAdapter() != null && p < sections.getAdapter().getItemCount(); p++) {
                sections.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            return ScreenText.findByText(root, name) != null;
        });
        click(main, name);
    }

    /** Logs in as the seed's merchant through the form and opens the home menu item with this label. */
    protected static <T extends Activity> T openFromHome(String menuName, Class<T> screen) {
        MainActivity main = logIn();
        menu(main, menuName);
        return next(main, screen);
    }

    /** Taps one of the four tabs at the bottom and lets the page scroll into view. */
    protected static void tapTab(MainActivity main, int index) {
        // Clicks the tab's own view, as a tap does, instead of selecting the tab in code.
        main.mTabLayout.getTabAt(index).view.performClick();
        settlePage(main);
    }

    /** Taps the words and lets the page scroll (a ViewPager's or TabLayout's animation) run its course. */
    protected static void tap(Activity activity, String text) {
        click(activity, text);
        settlePage(activity);
    }

    static void settlePage(Activity activity) {
        // One second of app clock lets a pager's or tab layout's scroll animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Nothing draws frames here: one drawing pass lets the finished scroll take its place.
        View root = activity.getWindow().getDecorView();
        // createBitmap needs a non-zero width and height, so the window must already have been
        // laid out.
        root.draw(new android.graphics.Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the dialog shown last to be showing and to read this text. */
    protected static Dialog dialogShowing(String text) {
        // The latest dialog may already be dismissed, hence the isShowing check together with the
        // text.
        waitFor("a dialog with " + text, () -> dialog() != null && dialog().isShowing() && shown(dialog()).contains(text));
        return dialog();
    }

    /** Taps the text in the dialog. */
    protected static void click(Dialog dialog, String text) {
        // Unlike click on a screen, this neither waits for requests nor settles; it only idles.
        assertNotNull("no dialog", dialog);
        View v = ScreenText.findByText(dialog.getWindow().getDecorView(), text);
        assertNotNull("nothing in the dialog reads \"" + text + "\": " + shown(dialog), v);
        v.performClick();
        idle();
    }

    /** Taps the text in the newest window (activity, dialog or popup) showing it. */
    protected static void clickInWindow(String text) {
        View v = Windows.find(text);
        assertNotNull("nothing on screen reads \"" + text + "\"", v);
        v.performClick();
        idle();
    }

    /** The popup window the screen showed last (filters), which must read the given text. */
    protected static View popupShowing(String text) {
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertNotNull("no popup window", popup);
        View v = ScreenText.findByText(popup.getContentView(), text);
        assertNotNull("nothing in the popup reads \"" + text + "\"", v);
        return v;
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    protected static void returnTo(Activity caller, Activity finished) {
        ShadowActivity s = shadowOf(finished);
        // The finished screen's own intent identifies the request the caller made, and the code
        // and data are whatever it set before finishing.
        shadowOf(caller).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
        idle();
    }

    /** The first RecyclerView inside a view (PagerRefreshView makes its own). */
    protected static RecyclerView list(View v) {
        // Searches depth-first in child order, and the view itself counts; returns null when there
        // is no list.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = list(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The row view of an adapter position, after scrolling to it and letting the list lay itself out. */
    protected static View item(RecyclerView list, int position) {
        // 300 ms of app clock lets the list scroll and bind the row; the assertion fails if the
        // position is still unbound.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " shown", holder);
        return holder.itemView;
    }

    /** The list row (of any shown list under root) showing this text, once the lists have laid out (lists are scrolled through). */
    protected static View row(View root, String text) {
        // Up to 20 rounds, each moving the clock 100 ms and drawing. A row already laid out is
        // returned first. Otherwise every shown list is walked by adapter position, scrolling to
        // rows not yet bound. The result is the list's child view, not the text view inside it.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            root.draw(new android.graphics.Canvas());
            View r = rowIn(root, text);
            if (r != null) return r;
            java.util.List<RecyclerView> lists = new ArrayList<>();
            lists(root, lists);
            for (RecyclerView l : lists) {
                for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getItemCount(); i++) {
                    RecyclerView.ViewHolder h = l.findViewHolderForAdapterPosition(i);
                    if (h == null) {
                        l.scrollToPosition(i);
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                        h = l.findViewHolderForAdapterPosition(i);
                    }
                    if (h != null && ScreenText.findByText(h.itemView, text) != null) return h.itemView;
                }
            }
        }
        // The failure message lists every text under root, so it shows what was on screen.
        throw new AssertionError("no row shows \"" + text + "\": " + String.join("\n", ScreenText.texts(root)));
    }

    protected static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    protected static boolean hasRow(Activity a, String text) {
        return rowIn(a.getWindow().getDecorView(), text) != null;
    }

    private static void lists(View v, java.util.List<RecyclerView> out) {
        // isShown is false for a hidden view or one under a hidden parent, so lists on hidden
        // pages are skipped.
        if (!v.isShown()) return;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Looks only at rows already laid out, without scrolling, and returns the RecyclerView's
     * direct child that holds the text.
     */
    private static View rowIn(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (ScreenText.findByText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = rowIn(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Lets the picker's double-click guard (0.8 s) pass. The guard keeps its last click in a static
     * that outlives a test while the clock starts anew, so it is set back first.
     */
    protected static void pause() {
        try {
            // A missing field becomes an AssertionError, so the test fails at this point; the
            // second of app clock that follows is longer than the 0.8 s guard.
            java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Taps the "add a picture" tile (the last cell) of a picture grid. */
    protected static void tapAddPicture(RecyclerView grid) {
        pause();
        waitFor("the picture grid", () -> grid.getChildCount() > 0);
        // The last adapter position is the add tile, and its view with id fiv takes the click.
        item(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.fiv).performClick();
        idle();
    }

    /** Answers the picture picker the screen just opened with one photo from the device. */
    protected static File pickPhoto(Activity screen) {
        // 8 by 8 pixels, all red.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return pickPhoto(screen, bitmap);
    }

    protected static File pickPhoto(Activity screen, Bitmap bitmap) {
        ShadowActivity.IntentForResult picker;
        // Skips screens started for a result that are not the picker; running out of them fails
        // the test.
        do {
            picker = shadowOf(screen).getNextStartedActivityForResult();
            assertNotNull("no picture picker opened", picker);
        } while (!picker.intent.getComponent().getClassName().startsWith("com.luck.picture"));
        File photo;
        try {
            // The PNG is written to a temporary file whose path is returned; a write error fails
            // the test.
            photo = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The same file serves as both the path and the compressed path, and it is marked
        // compressed.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        // The picker's own intent pairs the result with its request;
        // PictureSelector.putIntentResult builds the result data from the one-item list.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();
        return photo;
    }
}
