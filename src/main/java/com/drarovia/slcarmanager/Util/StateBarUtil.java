/*
 * Looks up the platform's status_bar_height dimension and adds it to the view's top padding,
 * adding 0 when it is missing. Example: 8px of padding and a 24px bar give 32px.
 */
package com.drarovia.slcarmanager.Util;

import android.content.Context;
import android.view.View;

public class StateBarUtil {
    /**
     * Pads the view's top by the status bar's height.
     */
    public static void setPadding(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
