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
        List<String> out = new ArrayList<>();
        walk(root, out, false);
        return out;
    }

    static List<String> lines(View root) {
        List<String> out = new ArrayList<>();
        walk(root, out, true);
        return out;
    }

    private static void walk(View v, List<String> out, boolean withPlace) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                if (withPlace) {
                    int[] xy = new int[2];
                    v.getLocationOnScreen(xy);
                    out.add(String.format("%-20s at (%4d,%4d) \"%s\"", v.getClass().getSimpleName(), xy[0], xy[1], t));
                } else {
                    out.add(t.toString());
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), out, withPlace);
        }
    }

    static View findByText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return clickable(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findByText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The text itself, or the nearest clickable parent (a row or a tab around the label). */
    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) return p;
        }
        return v;
    }
}
