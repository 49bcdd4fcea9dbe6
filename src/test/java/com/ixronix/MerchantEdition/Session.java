package com.ixronix.MerchantEdition;

import com.ixronix.MerchantEdition.activity.LoginActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

/** Log-in through LoginActivity's form and the home menu, for the tests of the screens behind it. */
final class Session {
    /** The row view of an adapter position, after letting the screen lay itself out. */
    static android.view.View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        org.junit.Assert.assertNotNull("no row " + position + " shown", holder);
        return holder.itemView;
    }

    private Session() {
    }

    /** The first RecyclerView inside a view (PagerRefreshView makes its own). */
    static androidx.recyclerview.widget.RecyclerView list(android.view.View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView r = list(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Clicks a home menu item once the home menu has come, scrolling the home sections until it is shown. */
    static void menu(android.app.Activity main, String name) {
        android.view.View root = main.getWindow().getDecorView();
        AppTestBase.waitFor("the home menu item " + name, () -> {
            androidx.recyclerview.widget.RecyclerView sections = list(root);
            for (int p = 0; ScreenText.findByText(root, name) == null && sections != null && sections.getAdapter() != null
                    && p < sections.getAdapter().getItemCount(); p++) {
                sections.scrollToPosition(p);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            return ScreenText.findByText(root, name) != null;
        });
        AppTestBase.click(main, name);
    }

    /** The shown list row that reads this text, anywhere under root (lists are scrolled through). */
    static android.view.View row(android.view.View root, String text) {
        for (int round = 0; round < 20; round++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            root.draw(new android.graphics.Canvas());
            java.util.List<androidx.recyclerview.widget.RecyclerView> lists = new java.util.ArrayList<>();
            lists(root, lists);
            for (androidx.recyclerview.widget.RecyclerView l : lists) {
                for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getItemCount(); i++) {
                    androidx.recyclerview.widget.RecyclerView.ViewHolder h = l.findViewHolderForAdapterPosition(i);
                    if (h != null && ScreenText.texts(h.itemView).contains(text)) return h.itemView;
                }
            }
        }
        throw new AssertionError("no shown row reads " + text);
    }

    private static void lists(android.view.View v, java.util.List<androidx.recyclerview.widget.RecyclerView> out) {
        if (!v.isShown()) return;
        if (v instanceof androidx.recyclerview.widget.RecyclerView) out.add((androidx.recyclerview.widget.RecyclerView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) lists(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Answers the picture picker the screen opened with one picked picture file. */
    static void answerPicker(android.app.Activity screen, String fileName) throws java.io.IOException {
        android.content.Intent gallery;
        do {
            gallery = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!gallery.getComponent().getClassName().startsWith("com.luck.picture"));
        java.io.File photo = new java.io.File(screen.getCacheDir(), fileName);
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getAbsolutePath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        org.robolectric.Shadows.shadowOf(screen).receiveResult(gallery, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(picked));
        AppTestBase.idle();
    }

    /**
     * Lets the picker's double-click guard (0.8 s on the app's clock) pass. The guard keeps its last
     * click in a static that outlives a test while the clock starts anew, so it is set back first.
     */
    static void pause() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static void click(android.app.Dialog dialog, String text) {
        android.view.View v = ScreenText.findByText(dialog.getWindow().getDecorView(), text);
        org.junit.Assert.assertNotNull("nothing in the dialog reads \"" + text + "\"", v);
        v.performClick();
        AppTestBase.idle();
    }

    static MainActivity logIn() {
        PrefNormalUtils.getInstance(AppTestBase.app()).putBoolean("is_first", false);
        LoginActivity login = AppTestBase.start(LoginActivity.class);
        login.etAccount.setText("merchant");
        login.etPwd.setText("123456");
        login.findViewById(R.id.tv_submit).performClick();
        AppTestBase.waitFor("log-in", login::isFinishing);
        return AppTestBase.next(login, MainActivity.class);
    }
}
