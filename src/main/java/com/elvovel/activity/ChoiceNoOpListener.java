/*
 * Ignores every item toggle in a multi-choice dialog, so the dialog keeps its own checked state
 * and nothing else reacts to the change.
 */
package com.elvovel.activity;

import android.content.DialogInterface;

/**
 * Empty callback handler for multiple choice dialog items
 */
class ChoiceNoOpListener implements android.content.DialogInterface.OnMultiChoiceClickListener
{
    final BaseActivity activity;

    ChoiceNoOpListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i, boolean flag)
    {
    }
}
