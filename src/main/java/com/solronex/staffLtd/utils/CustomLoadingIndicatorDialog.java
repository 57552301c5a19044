/*
 * Keeps a single static dialog, so any screen can show or close the progress indicator without
 * holding a reference to it.
 */
package com.solronex.staffLtd.utils;

import android.app.Dialog;
import android.content.Context;

import com.solronex.staffLtd.R;

/**
 * The one blocking progress dialog; showing it again replaces the previous one.
 */
public class CustomLoadingIndicatorDialog {

    private static Dialog dialog;

    public static void showProgressDialog(Context context) {
        // Closing the old dialog first keeps two dialogs from stacking.
        dismiss();
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_progress);
        // The dialog cannot be cancelled by the user, so only dismiss closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so the next show starts fresh.
        dialog = null;
    }
}
