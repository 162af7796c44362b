/*
 * Robolectric tests drive sign-in: registration by SMS code and then password, SMS sign-in,
 * binding a phone and a wrong code. They also cover a password change with sign-out, the code
 * screen's checks and the start of the push services. Codes are read back from the stub server's
 * lastCode for the phone, and users rows are checked after each flow. verify and signInAfresh both
 * clear the saved user first, so the app starts with no user signed in.
 */
package com.ixritor.zlys.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.MainActivity;
import com.ixritor.zlys.myactivity.FwXyActivity;
import com.ixritor.zlys.myactivity.LogingActivity;
import com.ixritor.zlys.myactivity.MySetActivity;
import com.ixritor.zlys.myactivity.UpdataPwdActivity;
import com.ixritor.zlys.myactivity.VerifyActivity;
import com.ixritor.zlys.myactivity.YsZcActivity;
import com.ixritor.zlys.service.DemoIntentService;
import com.ixritor.zlys.service.DemoPushService;
import com.ixritor.zlys.utils.SharedObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Register, SMS sign-in, bind a phone, change the password, sign out, and the push services. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final StubServer server = StubServer.ensureStarted(8686);

    @Before
    public void seed() {
        server.reset();
    }

    /** On the sign-in screen: taps the row that opens VerifyActivity, then asks for and types the SMS code. */
    static AppHost verify(String row, String phone) {
        // Clearing the saved user makes the launch start signed out; ProfileTest also uses verify
        // to create a new user.
        SharedObject.save(RuntimeEnvironment.getApplication(), null);
        AppHost host = AppHost.launch();
        host.tap(row);
        assertEquals(VerifyActivity.class, host.top().getClass());
        host.type("ed_phone", phone);
        host.tap("getyzm");
        host.waitReplies();
        // The code typed is the last one the server sent to this phone, so the reply to getyzm
        // must have arrived first.
        host.type("ed_pwd", StubServer.ensureStarted(8686).lastCode(phone));
        host.tap("start_loging");
        host.waitReplies();
        return host;
    }

    /** Signs in again from the sign-in screen, with no user kept from before. */
    private static AppHost signInAfresh(String phone, String password) {
        SharedObject.save(RuntimeEnvironment.getApplication(), null);
        return AppHost.signIn(phone, password);
    }

    private Map<String, Object> user(String phone) {
        for (Map<String, Object> u : server.rows("users")) if (phone.equals(u.get("phone"))) return u;
        return null;
    }

    @Test
    public void registerWithCodeAndPassword() {
        AppHost host = verify("zhuce", "13900000011");
        // A new phone goes on to UpdataPwdActivity, where ed_phone and ed_pwd take the password
        // and its repeat.
        assertEquals(UpdataPwdActivity.class, host.top().getClass());
        host.type("ed_phone", "newpass88");
        host.type("ed_pwd", "newpass88");
        host.tap("start_loging");
        host.waitReplies();
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals("13900000011", SharedObject.readObject(host.top()).getPhone());
        assertTrue(user("13900000011") != null);
        // the new password signs in
        host = signInAfresh("13900000011", "newpass88");
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void smsSignInAndBindPhone() {
        AppHost host = verify("dxdl", "13800000003");
        assertEquals(MainActivity.class, host.top().getClass());
        // An existing phone signs in as its user, here 王五.
        assertEquals("王五", SharedObject.readObject(host.top()).getNickName());
        // 绑定手机 signs in by code too, making the user of a new phone
        host = verify("bdsj", "13900000022");
        assertEquals(MainActivity.class, host.top().getClass());
        // The saved user's id is the id of the users row the server created for the new phone.
        assertEquals(user("13900000022").get("id"), SharedObject.readObject(host.top()).getId());
    }

    @Test
    public void aWrongSmsCodeDoesNotSignIn() {
        SharedObject.save(RuntimeEnvironment.getApplication(), null);
        AppHost host = AppHost.launch();
        host.tap("dxdl");
        host.type("ed_phone", "13800000003");
        host.tap("getyzm");
        host.waitReplies();
        // Picks a code that differs from the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        host.type("ed_pwd", "000000".equals(server.lastCode("13800000003")) ? "111111" : "000000");
        host.tap("start_loging");
        host.waitReplies();
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the code screen open.
        assertEquals(VerifyActivity.class, host.top().getClass());
    }

    @Test
    public void changePasswordFromSettingsThenSignOut() {
        AppHost host = AppHost.signIn("13800000002", "abc12345");
        host.tab("我的");
        host.tap("shezhe");
        assertEquals(MySetActivity.class, host.top().getClass());
        // The password change goes through the same code screen before the password screen.
        host.tap("setdlmm");
        host.type("ed_phone", "13800000002");
        host.tap("getyzm");
        host.waitReplies();
        host.type("ed_pwd", server.lastCode("13800000002"));
        host.tap("start_loging");
        assertEquals(UpdataPwdActivity.class, host.top().getClass());
        host.type("ed_phone", "changed99");
        host.type("ed_pwd", "changed99");
        host.tap("start_loging");
        host.waitReplies();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MySetActivity.class, host.top().getClass());

        host.tap("ouloging");
        host.tap("确定");
        assertEquals(LogingActivity.class, host.top().getClass());
        // Signing out clears the saved user.
        assertNull(SharedObject.readObject(host.top()));
        // The old password no longer signs in, so the sign-in screen stays on top.
        assertEquals(LogingActivity.class, AppHost.signIn("13800000002", "abc12345").top().getClass());
        assertEquals(MainActivity.class, signInAfresh("13800000002", "changed99").top().getClass());
    }

    @Test
    public void pushServicesStartAndTheClientIdReachesTheServer() {
        // The first two services started since the application came up, in the order they were
        // started.
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DemoPushService.class.getName(), first.getComponent().getClassName());
        assertEquals(DemoIntentService.class.getName(), second.getComponent().getClassName());
        String cid = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        // The assigned client id must be longer than 8 characters.
        assertTrue(cid.length() > 8);
        AppHost.signIn("13800000001", "abc12345");
        // Signing in sends the client id, which is stored on the user's row as pushCid.
        assertEquals(cid, user("13800000001").get("pushCid"));
    }

    @Test
    public void codeScreenOpensTermsChecksInputAndServerRefusal() {
        AppHost host = AppHost.launch();
        host.tap("zhuce");
        // t2 and tt open FwXyActivity and YsZcActivity, and back returns to the code screen each
        // time.
        host.tap("t2");
        assertEquals(FwXyActivity.class, host.top().getClass());
        host.back();
        host.tap("tt");
        assertEquals(YsZcActivity.class, host.top().getClass());
        host.back();
        host.tap("getyzm");
        // The checks run in this order: empty phone, phone format (7 digits here), then a code
        // that was never requested.
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        host.type("ed_phone", "1380000");
        host.tap("getyzm");
        assertEquals("账号格式有误", ShadowToast.getTextOfLatestToast());
        host.type("ed_phone", "13800000001");
        host.type("ed_pwd", "123456");
        host.tap("start_loging");
        assertEquals("请确认验证码是否有误", ShadowToast.getTextOfLatestToast());

        // a phone already registered is refused when the passwords are sent
        host.tap("getyzm");
        host.waitReplies();
        host.type("ed_pwd", server.lastCode("13800000001"));
        // A valid code moves on to the password screen, whose two fields then take the two
        // passwords.
        host.tap("start_loging");
        host.type("ed_phone", "abc12345");
        host.type("ed_pwd", "abc12346");
        host.tap("start_loging");
        // Mismatched passwords are refused by the screen with a toast.
        assertEquals("请确认两次输入密码是否一致", ShadowToast.getTextOfLatestToast());
        host.type("ed_pwd", "abc12345");
        try {
            Thread.sleep(1100); // the screen ignores a second tap within a second
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        host.tap("start_loging");
        host.waitReplies();
        // After the refusal the password screen stays open.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertEquals(UpdataPwdActivity.class, host.top().getClass());
    }
}
