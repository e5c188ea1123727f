/*
 * Builds an AlertDialog around a new EditText set up with the given input type, hint and starting
 * text. Only the OK button calls back, passing the raw text without trimming; cancel and dismissal
 * call nothing.
 */
package com.drarovia.slcarmanager.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A dialog with one input; OK hands its text to EditMethod.edit.
 */
public class EditDialogUtil {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public interface EditMethod {
        void edit(String result);
    }

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    public void edit(Context context, int inputType, String title, String msg, String hint, String text,
                     final EditMethod method, boolean cancelable) {
        final EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(text);
        // With cancelable false the back key does not close the dialog, so the user must press one
        // of its two buttons.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setView(editText)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        method.edit(editText.getText().toString());
                    }
                })
                .show();
    }
}
