/*
 * Covers the way from launch to a logged-in main screen, setting and reading the saved flags and
 * user through PrefNormalUtils and checking requests and records on the server. Most tests start
 * LoginActivity through loginForm with the first launch already marked done. On a first launch the
 * agreement dialog comes first, as its own test shows. The password, SMS and forced-change tests
 * fill the form's fields directly, then wait for LoginActivity to finish before reading the
 * activities it started.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.JoinCheckActivity;
import com.ixronix.MerchantEdition.activity.LoginActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.activity.SplashActivity;
import com.ixronix.MerchantEdition.activity.UpdatePwdActivity;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start (splash, agreement, version check, saved user) and log-in by password and by SMS code. */
public class LoginTest extends AppTestBase {

    private static PrefNormalUtils prefs() {
        return PrefNormalUtils.getInstance(app());
    }

    /** Not the first launch: LoginActivity goes straight to the form (and the version check). */
    private LoginActivity loginForm() {
        // Written before start so the activity sees the flag when it is created.
        prefs().putBoolean("is_first", false);
        return start(LoginActivity.class);
    }

    @Test
    public void splashOpensLoginWhenTheCountdownEnds() {
        SplashActivity splash = start(SplashActivity.class);
        // After three seconds nothing has been started yet; two more seconds, five in all, must
        // end the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchAgreementThenNewerVersionShowsTheUpdateDialog() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity login = start(LoginActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(shown(agreement).contains("服务协议和隐私政策"));
        agreement.findViewById(R.id.dialog_ok).performClick();
        // Reading with default true makes a missing key fail: accepting must store false.
        assertFalse(prefs().getBoolean("is_first", true));
        // The update dialog is a new one, so it must differ from the agreement dialog and be
        // showing.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != agreement && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(ShadowDialog.getLatestDialog()).contains("新增留样管理"));
        // No user is saved, so the form stays open under the update dialog.
        assertFalse(login.isFinishing());
    }

    @Test
    public void sameVersionOnTheServerShowsNoUpdateDialog() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Keeps only the 1.0 version record, the version the app itself reports, so the server
        // offers nothing newer.
        server.records("versions").removeIf(v -> !"1.0".equals(v.get("versionNumber").getAsString()));
        loginForm();
        // The dialog is checked only after the version request has reached the server.
        waitFor("the version check", () -> server.requests("getLastUpdate") > 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void savedUserIsRoutedBySettleInState() {
        UserInfo user = new UserInfo();
        // A saved user with settle-in state 1 is sent straight to JoinCheckActivity without the
        // form being used.
        user.setSettleInOrgState(1);
        prefs().putObject("user_info", user);
        LoginActivity login = start(LoginActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(JoinCheckActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInByPasswordStoresUserMenuAndShopAndOpensTheFourTabs() {
        MainActivity main = logIn();
        UserInfo user = app().getUserInfo();
        assertEquals("merchant", prefs().getString("user_account", ""));
        // Default null tells a missing key apart from the empty string that must be stored.
        assertEquals("the password is kept only when remembering is asked for", "", prefs().getString("user_pwd", null));
        assertNotNull(user.getHomeList());
        // The home entry is not kept among the menu items.
        assertTrue(user.getMenuList().stream().noneMatch(m -> "/app/home".equals(m.getMenuUrl())));
        // The first organisation of the user is saved as org_info.
        assertEquals(user.getOrgList().get(0).getOrgId(), prefs().getObject("org_info", OrgListBean.class).getOrgId());
        String screen = shown(main);
        for (String tab : new String[]{"首页", "资讯", "消息", "我的"}) assertTrue(tab, screen.contains(tab));
    }

    @Test
    public void logInBySmsCodeUsesTheCodeTheServerMade() {
        LoginActivity login = loginForm();
        click(login, "切换登录方式");
        // After switching, the account field takes the mobile number.
        login.etAccount.setText("13800000001");
        login.cdt.performClick();
        // The code comes from the server's record of what it sent, not from a fixed value.
        waitFor("the SMS code", () -> server.smsCode("13800000001") != null);
        login.etVerify.setText(server.smsCode("13800000001"));
        click(login, "登录");
        waitFor("log-in", login::isFinishing);
        assertEquals("13800000001", prefs().getString("user_mobile", ""));
        next(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnTheForm() {
        LoginActivity login = loginForm();
        login.etAccount.setText("merchant");
        login.etPwd.setText("wrong");
        click(login, "登录");
        waitFor("the answer", () -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        // A refused log-in leaves no user in the app.
        assertFalse(app().hasUserInfo());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = loginForm();
        login.etAccount.setText("merchant");
        click(login, "登录");
        assertEquals("请输入密码", lastToast());
        // Refused in the app itself: the server never sees a log-in request.
        assertEquals(0, server.requests("loginByAccount"));
    }

    @Test
    public void pdFlagOneForcesAPasswordChangeThatTheServerKeeps() {
        JsonObject record = server.records("users").get(0);
        // pdFlag 1 is set on the server's user record before log-in so the answer carries it.
        record.addProperty("pdFlag", 1);
        PrefNormalUtils.getInstance(app()).putBoolean("is_first", false);
        LoginActivity login = start(LoginActivity.class);
        login.etAccount.setText("merchant");
        login.etPwd.setText("123456");
        click(login, "登录");
        waitFor("log-in", login::isFinishing);
        // Both UpdatePwdActivity and MainActivity are started; the password change is the later
        // one.
        Intent change = shadowOf(login).getNextStartedActivity(); // the last one started comes first
        assertEquals(UpdatePwdActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Built with the intent that login started, so it gets the same extras.
        UpdatePwdActivity update = start(UpdatePwdActivity.class, change);
        update.etOldPwd.setText("123456");
        update.etNewPwd.setText("654321");
        update.etSubmit.setText("654321");
        click(update, "确定");
        waitFor("the change", update::isFinishing);
        // The server keeps the new password in the same record that was flagged.
        assertEquals("654321", record.get("password").getAsString());
    }
}
