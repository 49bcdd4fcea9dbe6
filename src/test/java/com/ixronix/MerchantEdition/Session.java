package com.ixronix.MerchantEdition;

import com.ixronix.MerchantEdition.activity.LoginActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

/** Log-in through LoginActivity's form and the home menu, for the tests of the screens behind it. */
final class Session {
    /** The row view of an adapter position, after letting the screen lay itself out. */
    static android.view.View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        org.junit.Assert.assertNotNull("no row " + position + " shown", holder);
        return holder.itemView;
    }

    private Session() {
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
