/*
 * Reads and finds text in a view tree for tests. walk visits views depth first and skips hidden
 * ones. For attached trees it also skips views lying wholly outside the window, and it collects
 * non-empty TextView text, optionally with class name and screen position. findByText gathers
 * every shown TextView whose text equals the string and returns the view that a tap should reach.
 */
package com.ixronix.MerchantEdition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a person reads on a screen: every shown TextView (buttons too), in layout order. */
final class ScreenText {
    private ScreenText() {
    }

    static List<String> texts(View root) {
        return texts(root, false);
    }

    /** With detached set, also the text of views that are not attached to a window (a toast's view). */
    static List<String> texts(View root, boolean detached) {
        List<String> out = new ArrayList<>();
        walk(root, out, false, detached);
        return out;
    }

    static List<String> lines(View root) {
        List<String> out = new ArrayList<>();
        walk(root, out, true, false);
        return out;
    }

    private static void walk(View v, List<String> out, boolean withPlace, boolean detached) {
        // A hidden view hides its whole subtree, so returning here skips its children too. isShown
        // is false for a view that is not attached to a window, so a detached view is judged by
        // its own visibility only.
        if (detached ? v.getVisibility() != View.VISIBLE : !v.isShown() || offScreen(v)) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                if (withPlace) {
                    int[] xy = new int[2];
                    v.getLocationOnScreen(xy);
                    // The class name is padded to 20 characters and each coordinate to 4, so the
                    // lines line up when printed.
                    out.add(String.format("%-20s at (%4d,%4d) \"%s\"", v.getClass().getSimpleName(), xy[0], xy[1], t));
                } else {
                    out.add(t.toString());
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), out, withPlace, detached);
        }
    }

    /** Wholly left or right of the window, as the pages of a pager beside the current one. */
    private static boolean offScreen(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        int width = v.getRootView().getWidth();
        // A zero width, of the window or of the view, means layout has not run, and the view is
        // kept. For example, with a window 1080 wide, a page at x=1080 is off screen. So is a page
        // at x=-1080 with width 1080, since it ends at 0.
        return width > 0 && v.getWidth() > 0 && (xy[0] >= width || xy[0] + v.getWidth() <= 0);
    }

    /** The view a person would tap for this text: the first match that is (or sits in) a clickable view, else the first match. */
    static View findByText(View root, String text) {
        List<View> matches = new ArrayList<>();
        collect(root, text, matches);
        for (View m : matches) {
            // A label inside a clickable row beats an earlier plain match, so the tap reaches the
            // row's listener.
            if (clickable(m).isClickable()) return clickable(m);
        }
        return matches.isEmpty() ? null : matches.get(0);
    }

    private static void collect(View v, String text, List<View> out) {
        // contentEquals demands the whole text, so a label that merely contains the string does
        // not match.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), text, out);
        }
    }

    /** The text itself, or the nearest clickable parent (a row or a tab around the label). */
    private static View clickable(View v) {
        // Climbs parents while they are Views, stopping at the view root.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) return p;
        }
        return v;
    }
}
