/*
 * Base for the server-backed Robolectric tests. Before each test it starts a StaffServer from
 * stubs/server and resets the static Api and BaseApplication fields that an earlier test may have
 * changed. After each test it stops the server. Helpers let subclasses post or sign in
 * synchronously through HttpUtils and open order screens by id. They can also read an order's
 * status on the server, poll the main looper until a condition holds, and search a screen's
 * visible texts.
 */
package com.solronex.staffLtd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solronex.staffLtd.model.Api;
import com.solronex.staffLtd.model.StaffResponse;
import com.solronex.staffLtd.utils.HttpUtils;
import com.solronex.staffLtd.widget.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import staffserver.StaffServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stand-in server for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected StaffServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reports the one chosen.
        server = StaffServer.start(0, new File("stubs/server"));
        Api.BASE_URL = server.baseUrl();
        // These fields are static and would otherwise carry over between tests in the same JVM.
        Api.TOKEN = null;
        Api.FROM = null;
        BaseApplication.MAP = Api.GAODE;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Posts straight to the server through the app's HttpUtils, waiting for the reply. */
    protected static StaffResponse post(String api, String json) throws Exception {
        // execute blocks the test thread until the reply arrives, so no looper needs to run.
        return HttpUtils.requestData(api, json).execute().body();
    }

    protected static void signIn(String mobile, String passwd) throws Exception {
        // The JSON is built by concatenation, so the values must not contain quotes.
        StaffResponse response = post("staff/entry/login", "{\"mobile\":\"" + mobile + "\",\"passwd\":\"" + passwd + "\"}");
        // Only the static Api fields are set; nothing is written to Hawk.
        Api.TOKEN = response.data.token;
        Api.FROM = response.data.from;
    }

    /** Opens an order's detail screen, as the list does. */
    protected static <T extends Activity> T openOrder(Class<T> screen, String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("order_id", orderId);
        // The screen is returned resumed, and tests then wait for its data to arrive.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected String status(String orderId) {
        // Reads the record on the server rather than the screen, so it sees the status changes the
        // app's requests made.
        return server.order(orderId).get("order_status").getAsString();
    }

    /** Runs the main looper, its clock keeping pace, until condition holds, for at most five seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 250 rounds of 20 ms make the five seconds.
        for (int i = 0; i < 250; i++) {
            // Advancing the looper clock lets delayed posts fire. The real sleep lets replies from
            // other threads land before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached only when the condition never held within the 250 rounds.
        fail("timed out");
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps 确定 on the dialog shown last. */
    protected static void confirmDialog() {
        // The click runs the listener given to setNegativeButton, then dismisses the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
    }

    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    protected static TextView find(View view, String text) {
        // The whole text must match exactly and the view must be shown, so hidden or partly
        // matching labels are skipped.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Depth-first; the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
