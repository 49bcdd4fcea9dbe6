package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.ixronix.MerchantEdition.activity.MainActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/** Log-in and home menu, dialogs and screen results for the inspection, patrol and device tests (a tall screen shows the whole home menu). */
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
abstract class FieldTestBase extends AppTestBase {

    /** Logs in as the seeded merchant and opens the home menu item with this label. */
    <T extends Activity> T openMenu(String label, Class<T> screen) {
        MainActivity main = LoginTest.logIn(this, "merchant", "123456");
        waitFor("the home menu", () -> ScreenText.findByText(main.getWindow().getDecorView(), label) != null);
        click(main, label);
        return next(main, screen);
    }

    static Dialog dialogShowing(String text) {
        waitFor("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && shown(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    static void clickIn(Dialog dialog, String text) {
        View v = ScreenText.findByText(dialog.getWindow().getDecorView(), text);
        assertNotNull("nothing in the dialog reads \"" + text + "\"", v);
        v.performClick();
        idle();
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void returnTo(Activity caller, Activity finished) {
        ShadowActivity s = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
        idle();
    }

    /** Answers the picture picker the screen just opened with one photo from the device. */
    static File pickPhoto(Activity screen) {
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no picture picker opened", picker);
        File photo;
        try {
            photo = File.createTempFile("photo", ".png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();
        return photo;
    }
}
