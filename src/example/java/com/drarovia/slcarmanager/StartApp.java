/*
 * Launches the app through its package's launcher intent, as a device would, then prints the
 * free-space line, the record count, each row's plate and time, and the texts of the buttons and
 * tool items. Rows are built by calling the adapter's getView, so they print even though nothing
 * has laid the list out.
 */
package com.drarovia.slcarmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app from its launcher intent under Robolectric and prints its home screen.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, so the home screen's views
        // are filled before they are read.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println(((TextView) home.findViewById(R.id.id_less)).getText());
        ListView list = home.findViewById(R.id.id_listview);
        System.out.println("records: " + list.getCount()
                + (home.findViewById(R.id.id_empty).getVisibility() == View.VISIBLE ? " (暂无记录)" : ""));
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(R.id.id_carnum)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.id_time)).getText());
        }
        printTexts("buttons:", home.findViewById(R.id.bt_change_total), home.findViewById(R.id.bt_in),
                home.findViewById(R.id.bt_out), home.findViewById(R.id.id_tools));
    }

    /**
     * Walks the views depth first: a TextView prints its text in brackets, and any other view is
     * treated as a group whose children print on the same line. Nested calls pass an empty label,
     * so only the outer call ends the line; the tools bar with its four items gives one line of
     * four bracketed names.
     */
    private static void printTexts(String label, View... views) {
        System.out.print(label);
        for (View view : views) {
            if (view instanceof TextView) {
                System.out.print(" [" + ((TextView) view).getText() + "]");
            } else {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts("", ((ViewGroup) view).getChildAt(i));
                }
            }
        }
        if (!label.isEmpty()) {
            System.out.println();
        }
    }
}
