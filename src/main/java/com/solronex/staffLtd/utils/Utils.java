/*
 * Static helpers for the app. One writes an exception's stack trace to a timestamped file in the
 * application's files folder. One formats an epoch-seconds string with a date pattern. One asks
 * for confirmation before handing a phone number to the dialer. The crash writer reads the context
 * that BaseApplication stores in onCreate, so it only works once the application has started.
 */
package com.solronex.staffLtd.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solronex.staffLtd.widget.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * Writes the stack trace to crash-<time>.log in the app's files folder.
     */
    public static void saveCrashInfo2File(Exception e) {
        // The millisecond timestamp in the name gives each crash its own file.
        File file = new File(BaseApplication.getContext().getFilesDir(), "crash-" + System.currentTimeMillis() + ".log");
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(file));
            e.printStackTrace(writer);
            writer.close();
        } catch (IOException io) {
            // A failed write is only printed; the method never throws an IOException to its
            // caller.
            io.printStackTrace();
        }
    }

    /**
     * Formats a time given in epoch seconds, e.g. "0" with "yyyy" gives "1970" in UTC.
     */
    public static String convertDate(String seconds, String pattern) {
        // Null or empty input gives an empty string, not a date.
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        // Date takes milliseconds, so the seconds are multiplied by 1000, e.g. "60" becomes 60000;
        // a non-numeric string throws NumberFormatException.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * Asks before dialling: the dialog shows title and number, and its confirm opens the dialer.
     */
    public static void showCallPhoneDialog(final Context context, String title, final String phone) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(phone)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills the number into the dialer, and the user still
                        // places the call.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
