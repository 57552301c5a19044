/*
 * Wraps Snackbar, so callers pass just an anchor view, text and an optional action.
 */
package com.solronex.staffLtd.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackUtils {

    /**
     * Shows text under view's window; a non-null action adds a 确定 button that runs it.
     */
    public static void show(View view, String text, View.OnClickListener action) {
        // Snackbar.make walks up from view to a suitable parent, so any view in the layout can
        // serve as the anchor.
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        if (action != null) {
            snackbar.setAction("确定", action);
        }
        snackbar.show();
    }
}
