/*
 * Reads the root views that Android's WindowManagerGlobal keeps, through reflection on its private
 * mViews field, and searches them by text or id. This lets tests reach dialogs and popups that no
 * activity holds. The list is copied and reversed so the newest window is searched first.
 */
package com.ixronix.MerchantEdition;

import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Views of every window on screen (activities, dialogs, popups), newest window first. */
final class Windows {
    private Windows() {
    }

    @SuppressWarnings("unchecked")
    static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field f = global.getDeclaredField("mViews");
            f.setAccessible(true);
            // Copying before reversing leaves the framework's own list untouched.
            List<View> views = new ArrayList<>((List<View>) f.get(instance));
            java.util.Collections.reverse(views);
            return views;
        } catch (ReflectiveOperationException e) {
            // Any missing class, method or field is rethrown unchecked, so the calling test fails
            // at once.
            throw new IllegalStateException(e);
        }
    }

    /** The shown view reading this text (or its clickable parent) in the newest window holding one. */
    static View find(String text) {
        for (View root : roots()) {
            View v = ScreenText.findByText(root, text);
            if (v != null) return v;
        }
        return null;
    }

    /** The last shown view reading this text under root (or its clickable parent), e.g. a panel added on top. */
    static View last(View root, String text) {
        View found = null;
        // contentEquals compares characters, so a styled or Spannable text still matches a plain
        // string.
        if (root instanceof android.widget.TextView && root.isShown() && text.contentEquals(((android.widget.TextView) root).getText())) {
            found = root;
            while (found.getParent() instanceof View && !found.isClickable()) found = (View) found.getParent();
        }
        // Children are searched after the view itself and every later match replaces the one
        // before, so the match found last in child order is returned.
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = last(g.getChildAt(i), text);
                if (f != null) found = f;
            }
        }
        return found;
    }

    static View findById(int id) {
        for (View root : roots()) {
            View v = root.findViewById(id);
            // A hidden view with this id is skipped and the next window is tried.
            if (v != null && v.isShown()) return v;
        }
        return null;
    }
}
