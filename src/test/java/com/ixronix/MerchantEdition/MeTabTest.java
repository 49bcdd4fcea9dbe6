/*
 * Tests the Me tab and the screens reached from it, plus the forgotten-password path from the
 * login form. Each test checks both what the screens show and what changes in the server's
 * records. merchant returns the server's first users record, the object the server itself changes,
 * so its fields show stored values after a request. meTab logs in and waits for the tab's own
 * request. changeMobileTo and forgetUser bring a test to the point where its checks begin.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.ChangeMobileActivity;
import com.ixronix.MerchantEdition.activity.FeedBackActivity;
import com.ixronix.MerchantEdition.activity.FeedBackListActivity;
import com.ixronix.MerchantEdition.activity.ForgetPwdActivity;
import com.ixronix.MerchantEdition.activity.LoginActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.activity.MyCommentActivity;
import com.ixronix.MerchantEdition.activity.PersonalActivity;
import com.ixronix.MerchantEdition.activity.UpdateInfoActivity;
import com.ixronix.MerchantEdition.activity.UpdatePwdActivity;
import com.ixronix.MerchantEdition.activity.VersionActivity;
import com.ixronix.MerchantEdition.activity.WebViewActivity;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The Me tab: profile, mobile, password, about and update, reviews, complaints, log-out; forgot password. */
public class MeTabTest extends AppTestBase {

    private JsonObject merchant() {
        // Returns the live record rather than a copy: the password tests read updated fields from
        // it after the requests.
        return server.records("users").get(0);
    }

    /** Logs in as the seed's merchant and opens the Me tab. */
    private MainActivity meTab() {
        MainActivity main = logIn();
        click(main, "我的");
        // Clicking the tab is not enough; the wait ends once the tab has sent getMyHomeNumberMsg.
        waitFor("the Me tab", () -> server.requests("getMyHomeNumberMsg") > 0);
        return main;
    }

    /** Clears the logged-in user as the log-out does, so LoginActivity shows its form again. */
    private void forgetUser() {
        PrefNormalUtils.getInstance(app()).putObject("user_info", null);
        app().setUserInfo(null);
    }

    @Test
    public void profileShowsTheUserAndKeepsANewNicknameAndAvatar() throws Exception {
        MainActivity main = meTab();
        waitFor("the name on the Me tab", () -> shown(main).contains("张海"));
        click(main, "修改个人信息");
        // The controller is kept, not only the activity, so the screen can later be paused and
        // resumed.
        ActivityController<PersonalActivity> shown = Robolectric.buildActivity(PersonalActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        PersonalActivity personal = shown.get();
        assertEquals("张海", personal.tvName.getText().toString());

        click(personal, "昵称");
        UpdateInfoActivity update = next(personal, UpdateInfoActivity.class);
        update.etContent.setText("张小海");
        click(update, "确定");
        waitFor("the new nickname", update::isFinishing);
        assertEquals("张小海", merchant().get("userName").getAsString());
        // The new name appears only after a pause and resume, so the screen's refresh is tied to
        // coming back into view.
        shown.pause().resume();
        idle();
        assertEquals("张小海", personal.tvName.getText().toString());

        click(personal, "头像");
        // The photo source is chosen in the popup window the avatar click opens.
        clickInWindow("从相册选择");
        pickPhoto(personal);
        // Waits for both the upload request and its success toast, so the checks below see the
        // answer.
        waitFor("the avatar", () -> server.requests("updateUserPicture") > 0 && "头像上传成功".equals(lastToast()));
        String url = merchant().get("userPicture").getAsString();
        // The stored picture must point into the server's own files path.
        assertTrue(url, url.startsWith(server.url() + "/files/"));
        assertEquals(url, app().getUserInfo().getUserPicture());
        // Uploading the avatar keeps the nickname changed earlier in the same user.
        assertEquals("张小海", app().getUserInfo().getUserName());
    }

    /** Opens "修改手机号" from the Me tab, fills in the old and the new number and asks for the SMS code. */
    private ChangeMobileActivity changeMobileTo(String mobile) {
        MainActivity main = meTab();
        click(main, "修改手机号");
        ChangeMobileActivity change = next(main, ChangeMobileActivity.class);
        // The old number must match the user's current 13800000001.
        change.etOldMobile.setText("13800000001");
        change.etMobile.setText(mobile);
        change.cdt.performClick();
        // The code is made for the new number, which is where the server sends it.
        waitFor("the SMS code", () -> server.smsCode(mobile) != null);
        return change;
    }

    @Test
    public void changeMobileWithTheCodeTheServerMade() {
        ChangeMobileActivity change = changeMobileTo("13900000009");
        change.etVerify.setText(server.smsCode("13900000009"));
        click(change, "确定");
        waitFor("the change", change::isFinishing);
        assertEquals("13900000009", merchant().get("mobile").getAsString());
        assertEquals("13900000009", app().getUserInfo().getMobile());
    }

    @Test
    public void changeMobileWithAWrongCodeShowsTheServersMessage() {
        ChangeMobileActivity change = changeMobileTo("13900000009");
        change.etVerify.setText("wrong");
        click(change, "确定");
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(change.isFinishing());
        // A wrong code leaves the server's mobile untouched.
        assertEquals("13800000001", merchant().get("mobile").getAsString());
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatLogsIn() {
        MainActivity main = meTab();
        click(main, "修改密码");
        UpdatePwdActivity pwd = next(main, UpdatePwdActivity.class);
        // The wrong old password is refused first; afterwards only the old field is corrected,
        // while both new fields keep "abc123".
        pwd.etOldPwd.setText("000000");
        pwd.etNewPwd.setText("abc123");
        pwd.etSubmit.setText("abc123");
        click(pwd, "确定");
        waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
        pwd.etOldPwd.setText("123456");
        click(pwd, "确定");
        waitFor("the change", pwd::isFinishing);

        // Clears the session, then proves the old password now fails and the new one logs in.
        forgetUser();
        // Marks the first launch done so LoginActivity shows its form and not the agreement.
        PrefNormalUtils.getInstance(app()).putBoolean("is_first", false);
        LoginActivity login = start(LoginActivity.class);
        login.etAccount.setText("merchant");
        login.etPwd.setText("123456");
        click(login, "登录");
        waitFor("the refusal", () -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        logIn("merchant", "abc123");
    }

    @Test
    public void aboutShowsTheVersionAndDownloadsANewerOne() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = meTab();
        click(main, "关于与帮助");
        VersionActivity about = next(main, VersionActivity.class);
        waitFor("the version", () -> "1.0".equals(about.tvVersion.getText().toString()));

        click(about, "检查更新");
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(shown(update).contains("新增留样管理"));
        // The right button starts the download. The installer is opened only when it ends, hence
        // the wait for a started activity.
        update.findViewById(R.id.right_btn).performClick();
        waitFor("the installer", () -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer through the app's FileProvider authority.
        assertEquals("com.ixronix.MerchantEdition.fileprovider", install.getData().getAuthority());
        File apk = new File(app().getExternalFilesDir(null), "sdd_zfd.apk");
        // The saved file's length must equal the size the server lists for app-release.apk, so the
        // whole file arrived.
        assertEquals(server.records("files").stream().filter(f -> f.get("name").getAsString().equals("app-release.apk"))
                .findFirst().get().get("size").getAsLong(), apk.length());
    }

    @Test
    public void agreementLinksOpenTheWebPage() {
        // Started directly: the about screen needs no log-in.
        VersionActivity about = start(VersionActivity.class);
        click(about, "服务协议");
        Intent service = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("服务协议", service.getStringExtra("name"));
        assertEquals("http://www.service-portal.example/fwxy.html", service.getStringExtra("date"));
        click(about, "隐私政策");
        assertEquals("http://www.service-portal.example/yinsi.html",
                shadowOf(about).getNextStartedActivity().getStringExtra("date"));
    }

    @Test
    public void feedbackFormChecksItsFieldsInOrder() {
        VersionActivity about = start(VersionActivity.class);
        click(about, "意见反馈");
        FeedBackActivity form = next(about, FeedBackActivity.class);
        click(form, "提交");
        assertEquals("请输入意见反馈标题", lastToast());
        form.etTitle.setText("建议");
        click(form, "提交");
        assertEquals("请输入意见反馈内容", lastToast());
        form.etContent.setText("希望增加夜间模式");
        form.etMobile.setText("1380000000");
        click(form, "提交");
        assertEquals("请输入正确的手机号", lastToast());
        assertFalse(form.isFinishing());
        form.etMobile.setText("13800000001");
        click(form, "提交");
        assertEquals("您的意见反馈已成功提交", lastToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void reviewsListTheShopsComments() {
        MainActivity main = meTab();
        click(main, "用户评价");
        MyCommentActivity reviews = next(main, MyCommentActivity.class);
        waitFor("the reviews", () -> shown(reviews).contains("上菜有点慢"));
        String screen = shown(reviews);
        assertTrue(screen.contains("菜品干净卫生，后厨直播看得很放心"));
        assertFalse(screen.contains("味道不错"));
    }

    @Test
    public void complaintReplyIsStoredAndShown() {
        MainActivity main = meTab();
        click(main, "投诉建议");
        FeedBackListActivity list = next(main, FeedBackListActivity.class);
        waitFor("the complaints", () -> shown(list).contains("周末带孩子来吃饭，希望有儿童餐"));
        click(list, "回复");
        // The reply field is in a window outside the list activity, so it is found through
        // Windows.
        EditText reply = (EditText) Windows.findById(R.id.et_comment);
        reply.setText("下周起提供儿童餐");
        // The keyboard's Done action sends the reply; there is no button to press.
        reply.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        // The reply is stored on the first suggestions record.
        JsonObject complaint = server.records("suggestions").get(0);
        waitFor("the reply", () -> complaint.has("replyContent") && "下周起提供儿童餐".equals(complaint.get("replyContent").getAsString()));
        waitFor("the reloaded list", () -> shown(list).contains("下周起提供儿童餐"));
    }

    @Test
    public void logOutClearsTheUserAndReturnsToLogin() {
        MainActivity main = meTab();
        onTop(main);
        click(main, "退出登录");
        // Log-out must be confirmed in its dialog before anything is cleared.
        clickInWindow("退出");
        assertFalse(app().hasUserInfo());
        // The saved organisation is cleared along with the user.
        assertEquals(null, PrefNormalUtils.getInstance(app()).getObject("org_info", Object.class));
        // LoginActivity is started from the application, so the intent is read from the
        // application's shadow.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheServersCode() {
        PrefNormalUtils.getInstance(app()).putBoolean("is_first", false);
        LoginActivity login = start(LoginActivity.class);
        click(login, "忘记密码");
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        forget.etMobile.setText("13800000001");
        forget.cdt.performClick();
        waitFor("the SMS code", () -> server.smsCode("13800000001") != null);
        forget.etVerify.setText(server.smsCode("13800000001"));
        forget.etPwd.setText("new888");
        forget.etSubmitPwd.setText("new888");
        click(forget, "确定");
        waitFor("the reset", forget::isFinishing);
        assertEquals("new888", merchant().get("password").getAsString());
        logIn("merchant", "new888");
    }

    @Test
    public void forgottenPasswordWithAWrongCodeKeepsTheOldOne() {
        PrefNormalUtils.getInstance(app()).putBoolean("is_first", false);
        LoginActivity login = start(LoginActivity.class);
        click(login, "忘记密码");
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        forget.etMobile.setText("13800000001");
        // No code was ever requested here, so "123" cannot match any code the server made.
        forget.etVerify.setText("123");
        forget.etPwd.setText("new888");
        forget.etSubmitPwd.setText("new888");
        click(forget, "确定");
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(forget.isFinishing());
        // The password stays the user's original 123456.
        assertEquals("123456", merchant().get("password").getAsString());
    }

    @Test
    public void aboutSaysUpToDateWhenTheServerHasThisVersion() {
        // With only the 1.0 record left, the version label is replaced by the up-to-date message.
        server.records("versions").removeIf(v -> !"1.0".equals(v.get("versionNumber").getAsString()));
        VersionActivity about = start(VersionActivity.class);
        waitFor("the version check", () -> "已是最新版本".equals(about.tvVersion.getText().toString()));
    }
}
