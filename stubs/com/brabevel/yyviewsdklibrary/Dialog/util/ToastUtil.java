// Stand-in for the view library's ToastUtil, which no registry serves: a plain toast.
package com.brabevel.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context sContext;

    /**
     * The callers pass no context, so the application hands its own over once at start.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}
