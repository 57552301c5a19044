/*
 * Uses the two-button base with a layout holding an amount field, exposed as inputMoney for the
 * confirm listener to read.
 */
package com.solronex.staffLtd.widget;

import android.content.Context;
import android.widget.EditText;

import com.solronex.staffLtd.R;

/**
 * Asks for the settlement amount of an errand order.
 */
public class SetMoneyDialog extends RejectReceivingDialog {

    public EditText inputMoney;

    public SetMoneyDialog(Context context) {
        super(context, R.layout.dialog_set_money);
        inputMoney = (EditText) findViewById(R.id.input_money);
    }
}
