/*
 * Robolectric tests of the login screen against the test server: sending an SMS code and its
 * countdown, and what logging in with that code leads to. The login field is set only by
 * openLogin, which the type helper and the asserts read, so each test calls openLogin first. Codes
 * come from server.lastSmsCode, the code the server recorded for a phone, so a test can type
 * exactly what was sent or something sure to differ from it. The outcomes checked are the home
 * screen with the user saved under "user" in the "config" prefs, the registration screen, the
 * profile form, or a refusal toast.
 */
package com.talvolor.goodreadingparents.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvolor.goodreadingparents.AppTestCase;
import com.talvolor.goodreadingparents.R;
import com.talvolor.goodreadingparents.activity.NewHomePageActivity;
import com.talvolor.goodreadingparents.entity.ParentLoginEntity;
import com.talvolor.goodreadingparents.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The login code and the login, on the screen the start opens (LoginActivity.start). */
public class LoginTest extends AppTestCase {

    /** A mobile number the seed does not know. */
    static final String NEW_PHONE = "13800000077";

    /**
     * The screen under test; it stays null until openLogin runs.
     */
    private LoginActivity login;

    private void type(int id, String value) {
        ((EditText) login.findViewById(id)).setText(value);
    }

    private LoginActivity openLogin() {
        return login = open(LoginActivity.class);
    }

    @Test
    public void loginCodeIsSentForAMobileNumberAndTheCountdownRuns() {
        openLogin();
        TextView send = login.findViewById(R.id.tvSendCode);
        // Three digits is not a mobile number, so the send button stays disabled, and tapping the
        // verify-code label reports the bad format.
        type(R.id.etPhone, "123");
        assertFalse(send.isEnabled());
        click(login, R.id.tvPhoneVerifyCode);
        waitForToast("手机号码格式不正确！");

        type(R.id.etPhone, PARENT_PHONE);
        assertTrue(send.isEnabled());
        click(login, R.id.tvSendCode);
        waitForToast("发送验证码成功！");
        assertNotNull(server.lastSmsCode(PARENT_PHONE));
        // Either 60 or 59 seconds, depending on whether one tick of the countdown has already run
        // when the label is read.
        assertTrue(send.getText().toString().matches("(60|59)秒"));
        assertFalse(send.isEnabled());
        // Idling the main looper past the 60 seconds ends the countdown: the label reads 重新发送 and
        // the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void anUnregisteredPhoneOpensRegistration() {
        openLogin();
        type(R.id.etPhone, NEW_PHONE);
        click(login, R.id.tvSendCode);
        Intent next = waitForStarted(login);
        assertEquals(MobileBindingActivity.class.getName(), next.getComponent().getClassName());
        // Type 0 tells the registration screen it was opened for a phone with no account; no SMS
        // is sent for such a phone.
        assertEquals(0, next.getIntExtra("type", -1));
        assertNull(server.lastSmsCode(NEW_PHONE));
    }

    @Test
    public void theCodeTheServerSentOpensHomeAndSavesTheUser() {
        openLogin();
        type(R.id.etPhone, PARENT_PHONE);
        click(login, R.id.tvSendCode);
        waitForToast("发送验证码成功！");
        // The server's record of the sent code is typed in, so only a correct code is tested here.
        type(R.id.etCode, server.lastSmsCode(PARENT_PHONE));
        click(login, R.id.ivParentsLogin);
        Intent next = waitForStarted(login);
        assertEquals(NewHomePageActivity.class.getName(), next.getComponent().getClassName());
        // Login closes itself after opening home, so back does not return to it.
        assertTrue(login.isFinishing());
        // The user is stored as Gson JSON under "user" in the "config" prefs; the seeded parent
        // p01 with child s01 comes back with a token.
        ParentLoginEntity saved = new Gson().fromJson(SharedPrefs.getInstance("config").getString("user"), ParentLoginEntity.class);
        assertEquals("p01", saved.getMemberId());
        assertEquals("s01", saved.getStudentId());
        assertFalse(saved.getToken().isEmpty());
    }

    @Test
    public void aMissingOrWrongCodeIsRefused() {
        openLogin();
        type(R.id.etPhone, PARENT_PHONE);
        // Logging in with no code yet is refused; the toast's wording speaks of a password.
        click(login, R.id.ivParentsLogin);
        waitForToast("请输入密码!");
        click(login, R.id.tvSendCode);
        waitForToast("发送验证码成功！");
        // Picks a code sure to be wrong: 000000, unless that is what was sent, in which case
        // 111111.
        String wrong = server.lastSmsCode(PARENT_PHONE).equals("000000") ? "111111" : "000000";
        type(R.id.etCode, wrong);
        click(login, R.id.ivParentsLogin);
        waitForToast("验证码错误");
        // After the refusal, nothing is started and the screen stays open.
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aPhoneWithoutAccount4000OpensRegistration() {
        // The code came from the registration screen (Type 2); the phone has no account yet.
        Map<String, Object> body = new HashMap<>();
        body.put("DeviceId", "d");
        body.put("Mobile", NEW_PHONE);
        body.put("Type", 2);
        // Posts straight to the server the request the registration screen would send, Type 2, so
        // the only code for this phone is a registration code.
        post("Parent/SendSmsCode", body);
        openLogin();
        type(R.id.etPhone, NEW_PHONE);
        type(R.id.etCode, server.lastSmsCode(NEW_PHONE));
        click(login, R.id.ivParentsLogin);
        Intent next = waitForStarted(login);
        assertEquals(MobileBindingActivity.class.getName(), next.getComponent().getClassName());
        // The same registration screen as for an unknown phone, with type 0.
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void anIncompleteProfileOpensTheFormAndSavesNothing() {
        // Seed parent p09 verified its phone but never completed a walk-in profile.
        String phone = "13800000009";
        openLogin();
        type(R.id.etPhone, phone);
        click(login, R.id.tvSendCode);
        waitForToast("发送验证码成功！");
        type(R.id.etCode, server.lastSmsCode(phone));
        click(login, R.id.ivParentsLogin);
        Intent next = waitForStarted(login);
        assertEquals(PerfectInformationIndividualActivity.class.getName(), next.getComponent().getClassName());
        // The form gets the member id p09 from the seed, while no user is saved, so the app holds
        // no session until the profile is complete.
        assertEquals("p09", next.getStringExtra("memberId"));
        assertEquals("请先完善您的个人信息！", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefs.getInstance("config").getString("user").contains("p09"));
    }
}
