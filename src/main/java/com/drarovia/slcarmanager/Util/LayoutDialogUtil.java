/*
 * Shows a two-button AlertDialog whose buttons report the choice through one listener. cancelable
 * decides whether the back key may close it, and touchOutside whether a tap outside may. Closing
 * it either of those ways calls the listener with neither value.
 */
package com.drarovia.slcarmanager.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A confirm dialog: the sure button answers true, the cancel button false.
 */
public class LayoutDialogUtil {
    public interface OnResultClickListener {
        void result(boolean b);
    }

    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean touchOutside,
                                      String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel reports false rather than nothing, so the caller can tell a
                        // refusal from a dismissal.
                        listener.result(false);
                    }
                })
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                })
                .create();
        // Set on the created dialog, because the builder has no touch-outside option.
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.show();
    }
}
