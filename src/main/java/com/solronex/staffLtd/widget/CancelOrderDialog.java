/*
 * Extends the two-button dialog with its own layout. It records the chosen radio button's label
 * and exposes the note field, so the confirm listener can read both.
 */
package com.solronex.staffLtd.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solronex.staffLtd.R;

/**
 * Asks why an order is cancelled: the picked reason is mainThing (null until one is picked), the
 * free text is note.
 */
public class CancelOrderDialog extends RejectReceivingDialog {

    public String mainThing;
    public EditText note;

    public CancelOrderDialog(Context context) {
        super(context, R.layout.dialog_cancel_order);
        note = (EditText) findViewById(R.id.cancel_note);
        ((RadioGroup) findViewById(R.id.cancel_reasons)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button's text becomes the reason, not its id. Checking another button
                // overwrites the earlier choice.
                mainThing = ((RadioButton) group.findViewById(checkedId)).getText().toString();
            }
        });
    }
}
