package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telrotra.common.db.UserDao;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.mine.view.activity.LoginActivity;
import com.telrotra.module.mine.view.activity.PasswordActivity;
import com.telrotra.module.mine.view.activity.RegisterActivity;
import com.telrotra.module.mine.view.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Mine tab and the account: register, login, reset password, third-party login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static final String PHONE = "13800001234";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** HomeActivity with its 4th tab (Mine) shown. */
    static HomeActivity mineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        StubApi.idleUntil(() -> home.getCurrentTab() == 3);
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void resume(ActivityController<?> c) {
        c.pause().resume();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The view showing this text (for XML onClick rows that have no id). */
    static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = byText(((ViewGroup) v).getChildAt(k), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toastAfter(Runnable r) {
        ShadowToast.reset();
        r.run();
        StubApi.idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers through the register screen opened from this login screen; returns the login screen's next activity. */
    static Intent register(StubServer server, LoginActivity login, String password) {
        clickText(login, "注册");
        Intent regIntent = shadowOf(login).getNextStartedActivity();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, regIntent).setup().get();
        type(reg, R.id.mobileNumber, PHONE);
        reg.findViewById(R.id.verificationCode_btn).performClick();
        StubApi.idleUntil(() -> server.codeFor(PHONE) != null);
        type(reg, R.id.verificationCode, server.codeFor(PHONE));
        type(reg, R.id.password, password);
        assertTrue(reg.findViewById(R.id.btn_register).isEnabled());
        reg.findViewById(R.id.btn_register).performClick();
        StubApi.idleUntil(reg::isFinishing);
        shadowOf(login).receiveResult(regIntent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        return shadowOf(login).getNextStartedActivity();
    }

    /** A new user (PHONE, nickname 用户1234) registered through the app and stored as the current user. */
    static void loggedIn(StubServer server) {
        register(server, Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc123");
    }

    /** Clicks the row that shows this text (XML onClick rows have no id). */
    static void clickText(Activity a, String text) {
        View v = byText(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void registerFromMineTabLandsOnProfile() {
        HomeActivity home = mineTab();
        assertEquals("立即登录", text(home, R.id.userName));
        home.findViewById(R.id.head_ll).performClick();
        LoginActivity login = next(home, LoginActivity.class);

        Intent profile = register(server, login, "abc123");
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        assertEquals("用户1234", text(info, R.id.nickName));
        assertEquals("完善用户信息", text(info, R.id.title));
        assertEquals(PHONE, text(login, R.id.mobileNumber));
    }

    @Test
    public void logoutResetPasswordAndLoginShowsNickname() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        home.findViewById(R.id.tab_mine).performClick();
        idle();
        home.findViewById(R.id.head_ll).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        register(server, login, "abc123");
        resume(c);
        assertEquals("用户1234", text(home, R.id.userName));

        // logout from the profile
        home.findViewById(R.id.head_ll).performClick();
        UserInfoActivity info = next(home, UserInfoActivity.class);
        info.findViewById(R.id.btnExit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(info.isFinishing());
        assertNull(new UserDao(RuntimeEnvironment.getApplication()).getUser());
        resume(c);
        assertEquals("立即登录", text(home, R.id.userName));

        // forgotten password: reset with the code the stand-in issued
        home.findViewById(R.id.head_ll).performClick();
        LoginActivity login2 = next(home, LoginActivity.class);
        clickText(login2, "忘记密码");
        PasswordActivity reset = next(login2, PasswordActivity.class);
        type(reset, R.id.mobileNumber, PHONE);
        reset.findViewById(R.id.verificationCode_btn).performClick();
        StubApi.idleUntil(() -> server.codeFor(PHONE) != null);
        type(reset, R.id.verificationCode, server.codeFor(PHONE));
        type(reset, R.id.password, "xyz789");
        reset.findViewById(R.id.btn_resetPassword).performClick();
        StubApi.idleUntil(reset::isFinishing);

        // the old password is refused with the stand-in's message, the new one logs in
        type(login2, R.id.mobileNumber, PHONE);
        type(login2, R.id.password, "abc123");
        assertEquals("手机号或密码错误", toastAfter(() -> login2.findViewById(R.id.btn_login).performClick()));
        type(login2, R.id.password, "xyz789");
        assertTrue(login2.findViewById(R.id.btn_login).isEnabled());
        login2.findViewById(R.id.btn_login).performClick();
        StubApi.idleUntil(login2::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        resume(c);
        assertEquals("用户1234", text(home, R.id.userName));
    }

    @Test
    public void thirdPartyLoginLogsInThroughTheSignInStandIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_qq).performClick();
        StubApi.idleUntil(login::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals("qq", new UserDao(RuntimeEnvironment.getApplication()).getUser().getThirdPartyType());
    }

    @Test
    public void emptyFieldsAndShortNumbersAreRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(!login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.password, "abc123");
        login.login(null);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.mobileNumber, "1380000123");
        reg.findViewById(R.id.verificationCode_btn).performClick();
        assertEquals("手机号为11位", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.verificationCode, "123456");
        type(reg, R.id.password, "abcdef");
        type(reg, R.id.mobileNumber, PHONE);
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals("密码应由6-20位字母和数字组成", ShadowToast.getTextOfLatestToast());
        idle();
        assertNull(server.codeFor("1380000123"));
        assertNull(new UserDao(RuntimeEnvironment.getApplication()).getUser());
    }
}
