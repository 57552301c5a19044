/*
 * Drives LoginActivity against the StaffServer. Each login fills the mobile and password fields
 * and clicks the button, then checks the next started activity, Api.TOKEN and what Hawk stored.
 * Server replies arrive asynchronously, so those tests poll with waitUntil. The empty-field case
 * is checked at once because no request is made. The last test taps the password field's
 * right-hand icon and checks that the input type and icon switch back and forth.
 */
package com.solronex.staffLtd;

import android.view.MotionEvent;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;
import com.solronex.staffLtd.activity.LoginActivity;
import com.solronex.staffLtd.activity.MainActivity;
import com.solronex.staffLtd.model.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTestCase {

    private LoginActivity login(String mobile, String passwd) {
        // setup takes the screen through to resumed, so the views exist before they are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_user_name)).setText(mobile);
        ((EditText) activity.findViewById(R.id.login_user_pwd)).setText(passwd);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void signInKeepsTheSessionAndOpensMainActivity() throws Exception {
        final LoginActivity activity = login("13800000001", "123456");
        // The screen finishing is the sign that the login reply has been handled.
        waitUntil(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(Api.TOKEN);
        // The token is also persisted in Hawk, and from is stored as staff for this account.
        assertEquals(Api.TOKEN, Hawk.get("token"));
        assertEquals("staff", Hawk.get("from"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final LoginActivity activity = login("13800000001", "000000");
        waitUntil(() -> shows(activity, "手机号或密码错误"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // ServerTestCase clears TOKEN before each test, so null shows that the refusal stored
        // nothing.
        assertNull(Api.TOKEN);
    }

    @Test
    public void emptyFieldAsksForBoth() {
        // A password of spaces counts as empty, and the toast is there without waiting.
        LoginActivity activity = login("13800000001", "   ");
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tapOnTheRightIconTogglesThePassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText pwd = (EditText) activity.findViewById(R.id.login_user_pwd);
        assertEquals(129, pwd.getInputType());
        // x lies one pixel inside the right padding edge, over the right compound drawable at
        // index 2.
        float x = pwd.getWidth() - pwd.getPaddingRight() - 1;
        // A single ACTION_UP event at that point is enough to toggle.
        pwd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals(145, pwd.getInputType());
        assertEquals(R.mipmap.login_seeyes, shadowOf(pwd.getCompoundDrawables()[2]).getCreatedFromResId());
        pwd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals(129, pwd.getInputType());
        assertEquals(R.mipmap.login_seeno, shadowOf(pwd.getCompoundDrawables()[2]).getCreatedFromResId());
        // A tap left of the icon leaves it as it is.
        pwd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(pwd.getInputType() == 129);
    }
}
