/*
 * Tests the register and password-change screens against the StaffServer. fill builds a screen,
 * writes the values into the listed fields in order and clicks its button. Success shows as the
 * screen finishing with a toast; a direct login post then confirms it, its error field being "0"
 * when accepted and "1" when refused.
 */
package com.solronex.staffLtd.activity;

import android.app.Activity;
import android.widget.EditText;

import com.solronex.staffLtd.R;
import com.solronex.staffLtd.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AccountActivitiesTest extends ServerTestCase {

    private static <T extends Activity> T fill(Class<T> screen, int button, int[] fields, String... values) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Fields and values pair by index; fewer values than fields throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(button).performClick();
        return activity;
    }

    private static RegisterActivity register(String... values) {
        return fill(RegisterActivity.class, R.id.register_btn,
                new int[]{R.id.register_name, R.id.register_mobile, R.id.register_pwd}, values);
    }

    private static UpdatePasswordActivity update(String... values) {
        return fill(UpdatePasswordActivity.class, R.id.update_btn, new int[]{R.id.update_mobile, R.id.update_pwd}, values);
    }

    private static String login(String mobile, String passwd) throws Exception {
        // Returns only the reply's error code, so tests compare logins by outcome.
        return post("staff/entry/login", "{\"mobile\":\"" + mobile + "\",\"passwd\":\"" + passwd + "\"}").error;
    }

    @Test
    public void aNewAccountSignsIn() throws Exception {
        RegisterActivity activity = register("王五", "13800000009", "secret");
        waitUntil(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The account created through the screen now passes login on the server.
        assertEquals("0", login("13800000009", "secret"));
    }

    @Test
    public void theNewPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        UpdatePasswordActivity activity = update("13800000001", "abcdef");
        waitUntil(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", login("13800000001", "abcdef"));
        // The old password is refused once the change is made.
        assertEquals("1", login("13800000001", "123456"));
    }

    @Test
    public void refusalsAndEmptyFieldsKeepTheScreen() throws Exception {
        RegisterActivity taken = register("张三", "13800000001", "x");
        // 13800000001 already exists, so the server refuses and its message is shown on screen.
        waitUntil(() -> shows(taken, "该手机号已注册"));
        assertFalse(taken.isFinishing());
        UpdatePasswordActivity unknown = update("13899999999", "abcdef");
        waitUntil(() -> shows(unknown, "该手机号未注册"));
        assertFalse(unknown.isFinishing());

        // An empty name is caught before any request, so the toast can be read at once.
        register("", "13800000009", "x");
        assertEquals("姓名手机号和密码不能为空", ShadowToast.getTextOfLatestToast());
        // A single space counts as an empty password.
        update("13800000001", " ");
        assertEquals("手机号和新密码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
