/*
 * Base for the app's two-button dialogs. The constructor sets a layout, which must contain
 * dialog_cancel and dialog_confirm, and wires both buttons to dismiss. Subclasses pass their own
 * layout through the protected constructor and add fields. Callers chain setTitle and
 * setNegativeButton; the latter stores the one listener that confirm runs before closing.
 */
package com.solronex.staffLtd.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solronex.staffLtd.R;

/**
 * A question with 取消 and 确定. The listener given to setNegativeButton runs on 确定; both
 * buttons close the dialog.
 */
public class RejectReceivingDialog extends Dialog {

    /**
     * Null until setNegativeButton is called; a later call replaces the earlier listener.
     */
    private View.OnClickListener listener;

    public RejectReceivingDialog(Context context) {
        this(context, R.layout.dialog_reject_receiving);
    }

    protected RejectReceivingDialog(Context context, int layout) {
        super(context);
        setContentView(layout);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm behaves like cancel.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * The layout must hold a dialog_title TextView, or setText is called on null.
     */
    public RejectReceivingDialog setTitle(String title) {
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        return this;
    }

    public RejectReceivingDialog setNegativeButton(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
