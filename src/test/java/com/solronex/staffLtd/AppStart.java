/*
 * Starts StaffServer from stubs/server on a free port, points Api.BASE_URL at it, finds the
 * launcher activity through the package manager, and builds it through setup. After draining the
 * main looper, it walks the decor view tree, prints each shown TextView, and then stops the
 * server.
 */
package com.solronex.staffLtd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solronex.staffLtd.model.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import staffserver.StaffServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, left out of the test run: starts the stand-in server on a free port, launches the
 * manifest's launcher activity under Robolectric and prints the texts its screen shows.
 * mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StaffServer server = StaffServer.start(0, new File("stubs/server"));
        // Set before the activity is built, so anything its lifecycle sends goes to this server.
        Api.BASE_URL = server.baseUrl();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work queued on the main looper, so posted updates appear before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("server " + server.baseUrl() + ", screen " + launcher.getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // TextView subclasses such as EditText and Button match here too; hidden views are
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // Empty text prints the hint in brackets, e.g. hint X prints [X]; a view with no hint
            // prints [null].
            System.out.println(text.getText().length() > 0 ? "  " + text.getText() : "  [" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
