/*
 * Drives the app from its launcher intent and checks the home screen through its views: recording
 * entries and exits, the free-space line, filtering, deletion, the title bar menu's clearing,
 * exports and exit, and each plate's history. Helpers turn each user step into clicks, then read
 * back the list, the toasts and the dialogs. Started activities are captured as intents and built
 * by hand. Each test gets a new application, so the database helpers rebuild and every test starts
 * with no records.
 */
package com.drarovia.slcarmanager;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.drarovia.slcarmanager.Activity.XJ_CarActivity_In;
import com.drarovia.slcarmanager.Activity.XJ_CarActivity_Out;
import com.drarovia.slcarmanager.Activity.XJ_HistoryListActivity;
import com.drarovia.slcarmanager.Util.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import jxl.Sheet;
import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's jobs, from the app started by its launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application app;
    /**
     * The home screen's controller, kept so tests can pause, resume and recreate it.
     */
    private ActivityController<MainActivity> home;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Grants camera and storage permissions before the launch, so the screens' permission
        // checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        home = Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    private MainActivity activity() {
        return home.get();
    }

    private String less() {
        return ((TextView) activity().findViewById(R.id.id_less)).getText().toString();
    }

    private ListView list() {
        return activity().findViewById(R.id.id_listview);
    }

    private View row(int position) {
        // A null convert view makes the adapter build a fresh row, which can be read or clicked
        // although nothing has laid the list out.
        return list().getAdapter().getView(position, null, list());
    }

    /** Records a plate through the entry or exit screen, then comes back to the home screen. */
    private void record(String plate, boolean in) {
        activity().findViewById(in ? R.id.bt_in : R.id.bt_out).performClick();
        // The click only records the intent; the screen is then built from it by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        Class<? extends XJ_CarActivity_In> screenClass = in ? XJ_CarActivity_In.class : XJ_CarActivity_Out.class;
        assertEquals(screenClass.getName(), next.getComponent().getClassName());
        XJ_CarActivity_In screen = Robolectric.buildActivity(screenClass, next).setup().get();
        ((EditText) screen.findViewById(R.id.id_carnum)).setText(plate);
        // Only the plate is typed; the colour stays at the spinner's first choice, which the
        // export test reads back.
        screen.findViewById(R.id.bt_sure).performClick();
        assertTrue(screen.isFinishing());
        // Pausing and resuming the home screen takes the place of coming back to it, so it shows
        // the new record.
        home.pause().resume();
    }

    /**
     * Opens the title bar's popup through child 2, taken as its menu button, then calls the menu's
     * listener directly for the item whose title matches.
     */
    private void menu(String item) {
        ((TitleBarView) activity().findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(item)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
                return;
            }
        }
        // A title that is not in the menu fails the test instead of doing nothing.
        throw new AssertionError("no menu item " + item);
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickDay(int year, int month, int day) {
        // DatePickerDialog counts months from 0 while pickDay takes them from 1: pickDay(2000, 1,
        // 1) sets 2000, 0, 1.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePickerDialog) dialog).updateDate(year, month - 1, day);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private File[] exported() {
        File[] files = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".xls"));
        // listFiles gives null when the directory is missing, which counts as no files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void launcherShowsEmptyHomeScreen() {
        // With nothing parked, all 100 of DataUtil's default spaces are free.
        assertEquals("剩余车位：100/100个", less());
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, activity().findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void entryAndExitAreListedAndCounted() {
        record("京A12345", true);
        record("沪B67890", true);
        // Two entries take two of the 100 spaces.
        assertEquals("剩余车位：98/100个", less());
        assertEquals(2, list().getCount());
        assertEquals(View.GONE, activity().findViewById(R.id.id_empty).getVisibility());

        record("京A12345", false);
        assertEquals("剩余车位：99/100个", less());
        // The exit frees a space, but the list still has two rows: one per plate, not one per
        // event.
        assertEquals(2, list().getCount());

        // Recreating reads from the database again, so the counts must survive it.
        home.recreate();
        assertEquals("剩余车位：99/100个", less());
        assertEquals(2, list().getCount());
        record("粤C13579", true);
        assertEquals(3, list().getCount());
    }

    @Test
    public void emptyPlateIsRefused() {
        activity().findViewById(R.id.bt_in).performClick();
        XJ_CarActivity_In screen = Robolectric.buildActivity(XJ_CarActivity_In.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.bt_sure).performClick();
        assertFalse(screen.isFinishing());
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        home.pause().resume();
        assertEquals(0, list().getCount());
    }

    @Test
    public void freeSpacesGoBelowZeroWhenMoreCarsThanSpaces() {
        record("京A11111", true);
        record("京A22222", true);
        activity().findViewById(R.id.bt_change_total).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("1");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Free spaces are the total minus the cars inside, with no floor: 1 minus 2 gives -1.
        assertEquals("剩余车位：-1/1个", less());
    }

    @Test
    public void typingFiltersPlatesAndHighlightsMatch() {
        record("京A12345", true);
        record("沪B67890", true);
        ((EditText) activity().findViewById(R.id.id_edit_view)).setText("A1");
        // Typing narrows the list as the text changes; "A1" matches only 京A12345.
        assertEquals(1, list().getCount());
        CharSequence plate = ((TextView) row(0).findViewById(R.id.id_carnum)).getText();
        assertEquals("京A12345", plate.toString());
        // One colour span marks the matched part of the plate.
        assertEquals(1, ((Spanned) plate).getSpans(0, plate.length(), ForegroundColorSpan.class).length);

        ((EditText) activity().findViewById(R.id.id_edit_view)).setText("");
        // Clearing the filter brings every row back.
        assertEquals(2, list().getCount());
    }

    @Test
    public void totalIsChangedAndDecimalRefused() {
        activity().findViewById(R.id.bt_change_total).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("50");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("剩余车位：50/50个", less());

        activity().findViewById(R.id.bt_change_total).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("12.5");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // A decimal total is refused with a toast, and the total stays 50.
        assertEquals("输入有误", ShadowToast.getTextOfLatestToast());
        assertEquals("剩余车位：50/50个", less());
    }

    @Test
    public void rowOpensPlateHistory() {
        record("京A12345", true);
        record("京A12345", false);
        // Both events belong to one plate, so row 0 is that plate.
        row(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(XJ_HistoryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("京A12345", next.getStringExtra("carnum_id"));

        XJ_HistoryListActivity history = Robolectric.buildActivity(XJ_HistoryListActivity.class, next).setup().get();
        ListView times = history.findViewById(R.id.id_listview);
        // The history lists the entry first and then the exit, in recorded order.
        assertEquals(2, times.getCount());
        assertTrue(times.getItemAtPosition(0).toString().endsWith("进场"));
        assertTrue(times.getItemAtPosition(1).toString().endsWith("出场"));
        ((TitleBarView) history.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        // The back button clicked above, child 0 of the title bar, finishes the screen through
        // closeOnTitleBarBack.
        assertTrue(history.isFinishing());
    }

    @Test
    public void deleteRemovesOnePlate() {
        record("京A12345", true);
        record("沪B67890", true);
        // id_more removes its row's plate at once, with no dialog.
        row(0).findViewById(R.id.id_more).performClick();
        assertEquals(1, list().getCount());
        row(0).findViewById(R.id.id_more).performClick();
        assertEquals(View.VISIBLE, activity().findViewById(R.id.id_empty).getVisibility());
        // The list stays empty after a pause and resume, so the deletes reached the database.
        home.pause().resume();
        assertEquals(0, list().getCount());
    }

    @Test
    public void clearAllAfterConfirming() {
        record("京A12345", true);
        menu("清空记录");
        // Cancelling the confirm keeps the record.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, list().getCount());

        menu("清空记录");
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("清空成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getCount());
        // Clearing frees every space again.
        assertEquals("剩余车位：100/100个", less());
    }

    @Test
    public void exportAllWritesXlsAndShares() throws Exception {
        record("京A12345", true);
        record("京A12345", false);
        menu("导出excel(所有)");
        // The export asks for confirmation before it writes the file.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

        File[] files = exported();
        assertEquals(1, files.length);
        Sheet sheet = Workbook.getWorkbook(files[0]).getSheet(0);
        // Three rows: the header, plus one per recorded time of the plate.
        assertEquals(3, sheet.getRows());
        // Column 2 holds the plate and column 3 the colour.
        assertEquals("车牌号", sheet.getCell(2, 0).getContents());
        assertEquals("京A12345", sheet.getCell(2, 1).getContents());
        assertEquals("蓝色", sheet.getCell(3, 1).getContents());
        Intent share = shadowOf(app).getNextStartedActivity();
        // The file is then offered through a share chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void exportRangeKeepsWholeDaysAndRefusesEmptyOrReversedRange() throws Exception {
        record("京A12345", true);
        Calendar today = Calendar.getInstance();
        // Calendar counts months from 0, hence the plus one to match pickDay.
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1, day = today.get(Calendar.DAY_OF_MONTH);

        menu("导出excel(筛选)");
        pickDay(2000, 1, 1);
        pickDay(2000, 1, 2);
        // A range with no records is refused with a toast.
        assertEquals("此时间段无记录!", ShadowToast.getTextOfLatestToast());

        menu("导出excel(筛选)");
        pickDay(year, month, day);
        pickDay(year - 1, month, day);
        assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
        // A start after the end is refused before any file is written.
        assertEquals(0, exported().length);

        menu("导出excel(筛选)");
        pickDay(year, month, day);
        pickDay(year, month, day);
        // Choosing today for both ends still takes in the record made today, so a range covers
        // whole days.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        File[] files = exported();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().contains(TimeUtils.getAlarmTimeDay() + "到" + TimeUtils.getAlarmTimeDay()));
        // The header plus the one entry made today.
        assertEquals(2, Workbook.getWorkbook(files[0]).getSheet(0).getRows());
    }

    @Test
    public void exitFinishesOpenActivities() {
        menu("退出系统");
        // The exit item finishes the home screen, the one activity open.
        assertTrue(activity().isFinishing());
    }
}
