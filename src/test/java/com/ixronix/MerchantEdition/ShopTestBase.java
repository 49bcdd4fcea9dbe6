package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.widget.SearchView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log-in and home-menu start, and taps in dialogs and list rows, for the shop screens' tests. A tall
 * screen, so the home menu's lower sections and whole lists are laid out without scrolling.
 */
@Config(qualifiers = "w360dp-h2400dp-xhdpi")
public abstract class ShopTestBase extends AppTestBase {

    /** Logs in as the seed's merchant through the form and opens the home menu item with this label. */
    protected <T extends Activity> T openFromHome(String menuName, Class<T> screen) {
        MainActivity main = Session.logIn();
        View root = main.getWindow().getDecorView();
        // the home sections arrive and lay out after the log-in; the item may need a scroll to be shown
        waitFor("the home menu item " + menuName, () -> {
            RecyclerView sections = Session.list(root);
            for (int p = 0; ScreenText.findByText(root, menuName) == null && sections != null
                    && sections.getAdapter() != null && p < sections.getAdapter().getItemCount(); p++) {
                sections.scrollToPosition(p);
                settle(root);
            }
            return ScreenText.findByText(root, menuName) != null;
        });
        click(main, menuName);
        return next(main, screen);
    }

    /** Takes the menu entry (a permission) with this code out of the user's menu tree on the server. */
    protected static void removeMenu(JsonArray menus, String url) {
        for (int i = menus.size() - 1; i >= 0; i--) {
            JsonObject m = menus.get(i).getAsJsonObject();
            if (url.equals(m.get("menuUrl").getAsString())) {
                menus.remove(i);
            } else if (m.has("children") && m.get("children").isJsonArray()) {
                removeMenu(m.getAsJsonArray("children"), url);
            }
        }
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        Dialog d = dialog();
        assertNotNull("no dialog", d);
        View v = clickableText(d.getWindow().getDecorView(), text);
        assertNotNull("the dialog shows no \"" + text + "\": " + shown(d), v);
        v.performClick();
        idle();
    }

    /** The first shown view reading this text that takes a tap (itself or a clickable parent), e.g. a button named like the title. */
    private static View clickableText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.isClickable()) return p;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = clickableText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    protected static void clickId(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The first list row (of any list on the screen) showing this text. */
    protected static View row(Activity a, String text) {
        View r = rowIn(a.getWindow().getDecorView(), text);
        assertNotNull("no row shows \"" + text + "\": " + shown(a), r);
        return r;
    }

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

    protected static boolean hasRow(Activity a, String text) {
        return rowIn(a.getWindow().getDecorView(), text) != null;
    }

    /** Taps the view with this id inside the row showing the text. */
    protected static void clickInRow(Activity a, String text, int id) {
        row(a, text).findViewById(id).performClick();
        idle();
    }

    /** Types the text into the search box and taps its "搜索". */
    protected static void search(SearchView box, String text) {
        box.setEditText(text);
        ((ViewGroup) box).getChildAt(1).performClick();
        idle();
    }

    /** Answers the picture picker the screen just opened with one photo from the device. */
    protected static File pickPhoto(Activity screen) {
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no picture picker opened", picker);
        try {
            File photo = File.createTempFile("photo", ".png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
            idle();
            return photo;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitShown(Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> shown(a).contains(text));
    }
}
