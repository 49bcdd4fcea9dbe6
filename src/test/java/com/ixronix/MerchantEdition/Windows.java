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
            List<View> views = new ArrayList<>((List<View>) f.get(instance));
            java.util.Collections.reverse(views);
            return views;
        } catch (ReflectiveOperationException e) {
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

    static View findById(int id) {
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }
}
