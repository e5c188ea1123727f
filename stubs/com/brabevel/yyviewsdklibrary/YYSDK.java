// Stand-in for the view library's YYSDK, which no registry serves: a popup menu at the anchor and
// two date pickers for a range.
package com.brabevel.yyviewsdklibrary;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupMenu;

import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnDateBackRange;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

import java.util.Calendar;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    public static YYSDK getInstance() {
        return ourInstance;
    }

    public void showPopup(Context context, final String[] items, Drawable[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onSelect(item.getItemId(), items[item.getItemId()]);
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * The user picks the start day, then the end day. A zero year, month or day starts the picker on
     * today's.
     */
    public void choseDateRange(final Context context, final boolean cancelable, final boolean touchOutside,
                               int startYear, int startMonth, int startDay,
                               final int endYear, final int endMonth, final int endDay, final OnDateBackRange back) {
        pickDay(context, cancelable, touchOutside, startYear, startMonth, startDay, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int sYear, final int sMonth, final int sDay) {
                pickDay(context, cancelable, touchOutside, endYear, endMonth, endDay, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int eYear, int eMonth, int eDay) {
                        back.result(sYear, sMonth + 1, sDay, eYear, eMonth + 1, eDay);
                    }
                });
            }
        });
    }

    private void pickDay(Context context, boolean cancelable, boolean touchOutside, int year, int month, int day,
                         DatePickerDialog.OnDateSetListener listener) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, listener,
                year == 0 ? today.get(Calendar.YEAR) : year,
                month == 0 ? today.get(Calendar.MONTH) : month - 1,
                day == 0 ? today.get(Calendar.DAY_OF_MONTH) : day);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.show();
    }
}
