/*
 * Drives the app from its launcher entry under Robolectric with native graphics, printing the text
 * of each screen it reaches and ending with a PNG of the last one. launch grants every requested
 * permission, then resolves, builds and sets up the MAIN/LAUNCHER activity. It hands each screen
 * to follow, which walks the chain of activities the current one started and returns the newest.
 * Each -Dclick step either fills a field that findField locates or clicks a view that scrollTo
 * brings into sight. The activity that follow returns becomes the screen the next step works on.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as the launcher would, against the stub server, and prints what each screen shows.
 * Not part of the test suite (its name does not end in Test). Run:
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dclick="同意,请输入帐号=merchant,请输入密码=123456,登录"]
 * Each step of -Dclick runs in turn: "hint=text" types the text into the field with that hint, any other
 * step clicks the view that reads it (scrolling down to it when it is out of sight); a screen that a step opens becomes the current one. The permissions
 * the app asks for are granted, as a person would at the prompts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Grants exactly the permissions the manifest requests, read through GET_PERMISSIONS, so
        // the app's runtime checks find them granted and no prompt is left open.
        shadowOf(app()).grantPermissions(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        // setPackage limits the lookup to this app, so null here means the app declares no
        // launcher entry.
        ResolveInfo ri = ctx.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", ri);
        // The resolved name becomes the intent's explicit component and is also the class loaded
        // by reflection below, so both name the same activity.
        main.setClassName(ctx, ri.activityInfo.name);
        Activity current = Robolectric.buildActivity(Class.forName(ri.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        print(current);
        // Runs five seconds of queued and delayed main-looper work before following. That covers
        // the splash countdown, which LoginTest shows ends between the third and fifth second.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        current = follow(current);
        String clicks = System.getProperty("click", "");
        // With no property the split yields a single empty string, which the check below skips, so
        // no steps run; a step itself can never contain a comma.
        for (String text : clicks.split(",")) {
            if (text.isEmpty()) continue;
            if (text.contains("=")) {
                // The limit of 2 splits only at the first '=', so "a=b=c" types "b=c" into the
                // field whose hint is "a".
                String[] kv = text.split("=", 2);
                android.widget.EditText field = findField(current.getWindow().getDecorView(), kv[0]);
                assertNotNull("no field with the hint \"" + kv[0] + "\"", field);
                field.setText(kv[1]);
                continue;
            }
            View screen = current.getWindow().getDecorView();
            // If the activity's own window has the text, the search stays there. Otherwise it
            // looks in the latest dialog that is still showing, or the activity when none is. If
            // that finds nothing, the activity window is searched again with scrolling.
            View v = scrollTo(ScreenText.findByText(screen, text) == null ? shownWindow(current) : screen, text);
            if (v == null) v = scrollTo(screen, text);
            assertNotNull("nothing on screen reads \"" + text + "\"", v);
            v.performClick();
            settlePage(current);
            waitForAnswers();
            System.out.println("=== after clicking \"" + text + "\"");
            current = follow(current);
        }
        screenshot(current);
    }

    /**
     * Loops because a started activity may at once start another, as the splash does. Each intent
     * is taken once by getNextStartedActivity, built and set up, and only the last activity of the
     * chain is printed and returned.
     */
    private Activity follow(Activity current) {
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            try {
                // Only explicit intents can be followed, since the class comes from the intent's
                // component.
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                // Wrapped unchecked because follow declares no checked exceptions.
                throw new IllegalStateException(e);
            }
            waitForAnswers();
            settle(current.getWindow().getDecorView());
        }
        onTop(current);
        print(current);
        return current;
    }

    /**
     * The view under root that reads the text, brought into sight as a person scrolls: while it is missing
     * or out of sight, its scrolling parent (while missing, the first scrolling view) moves down half its height.
     */
    private static View scrollTo(View root, String text) {
        View v = ScreenText.findByText(root, text);
        // Capped at 50 scrolls so a list that never shows the text cannot loop for ever.
        // getGlobalVisibleRect is false while no part of the view is on screen.
        for (int i = 0; i < 50 && (v == null || !v.getGlobalVisibleRect(new android.graphics.Rect())); i++) {
            // Once the view exists, its own scrolling ancestor moves; until then the first
            // scrolling view in depth-first order does. For example, an 800 px list moves 400 px
            // per step.
            View s = v != null ? scrollingParent(v) : scrolling(root);
            // Nothing left can scroll down, so the view is returned as it is: possibly out of
            // sight, or null.
            if (s == null) break;
            s.scrollBy(0, s.getHeight() / 2);
            settle(root);
            // Searched again after each scroll because the scroll can bring views into the tree
            // that were not there before.
            v = ScreenText.findByText(root, text);
        }
        return v;
    }

    /**
     * Returns the nearest ancestor that can still scroll down; ancestors already at their bottom
     * are passed over, and null means none is left.
     */
    private static View scrollingParent(View v) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (((View) p).canScrollVertically(1)) return (View) p;
        }
        return null;
    }

    /**
     * Preorder depth-first search that skips hidden subtrees, so a scrolling view inside a gone
     * layout is never chosen.
     */
    private static View scrolling(View v) {
        if (!v.isShown()) return null;
        if (v.canScrollVertically(1)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View s = scrolling(g.getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    private static android.widget.EditText findField(View v, String hint) {
        // Only a shown EditText whose hint equals the text exactly matches. contentEquals compares
        // against the hint as a CharSequence, so a styled hint still matches, and the first match
        // in depth-first order wins.
        if (v instanceof android.widget.EditText && v.isShown() && ((android.widget.EditText) v).getHint() != null
                && hint.contentEquals(((android.widget.EditText) v).getHint())) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.EditText f = findField(g.getChildAt(i), hint);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View shownWindow(Activity a) {
        // getLatestDialog keeps returning a dialog after it is dismissed, hence the isShowing
        // check.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
    }

    private static void print(Activity a) {
        System.out.println("=== screen of " + a.getClass().getName());
        for (String line : ScreenText.lines(a.getWindow().getDecorView())) System.out.println("  " + line);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("=== dialog");
            for (String line : ScreenText.lines(d.getWindow().getDecorView())) System.out.println("  " + line);
        }
        String toast = lastToast();
        if (toast != null) System.out.println("=== toast \"" + toast + "\"");
    }

    private static void screenshot(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        // Draws the decor view at its laid-out size; a view with zero width or height makes
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // Named by the activity's simple class name, so a later run on the same screen overwrites
        // the earlier file.
        File out = new File("target/screens/" + a.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("=== screenshot " + out);
    }
}
