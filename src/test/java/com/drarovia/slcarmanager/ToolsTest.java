/*
 * Robolectric tests that start MainActivity, click entries of its tools menu and build each tool
 * screen from the intent that click started. They check each tool's behaviour through shadows:
 * looper time for the triangle, camera torch state and a sticky battery broadcast for the light,
 * toasts and the CarNumBeanSqlUtil singleton for the plate lookup, and granted permissions with a
 * registered dialer for the rescue numbers. The update test runs a local HttpServer that serves
 * files under stubs/download-host. It steers downloads there through the download.host system
 * property and clears that property afterwards.
 */
package com.drarovia.slcarmanager;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.yylightsdk.YYLightActivity;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.drarovia.slcarmanager.Bean.SQL.CarNumBean;
import com.drarovia.slcarmanager.Bean.SQL.CarNumBeanSqlUtil;
import com.drarovia.slcarmanager.Tool.CustomTriangleView;
import com.drarovia.slcarmanager.Tool.ToolCallActivity;
import com.drarovia.slcarmanager.Tool.ToolLocationActivity;
import com.drarovia.slcarmanager.Tool.ToolThreeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.DateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tools, each opened from the started app's tools menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Used with shadowOf to read started activities, broadcast receivers and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets up a fresh MainActivity on each call and clicks the menu child at position. It returns
     * the intent that click started, so the tool is built with whatever extras the menu put in.
     * Positions run 0 triangle, 1 light, 2 lookup, 3 rescue, as in the first test.
     */
    private Intent openTool(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.id_tools)).getChildAt(position).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Takes child 2 of the title bar as its menu button, so this depends on TitleBarView's child
     * order.
     */
    private void clickMenu(ToolLocationActivity activity) {
        ((TitleBarView) activity.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
    }

    /**
     * Polls at most 200 times at 50 ms, about ten seconds. It idles the main looper on each pass
     * so a toast posted from background work gets shown; the assertion message is the expected
     * text.
     */
    private void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !ShadowToast.showedToast(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(text, ShadowToast.showedToast(text));
    }

    @Test
    public void toolsMenuOpensEachToolThatHasAScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tools = main.findViewById(R.id.id_tools);
        String[] names = {"三角夹警示夹", "闪烁手电筒", "车牌归属地查询", "道路救援电话"};
        Class<?>[] screens = {ToolThreeActivity.class, YYLightActivity.class, ToolLocationActivity.class, ToolCallActivity.class};
        // Exactly four menu entries, paired by index with names and screens.
        assertEquals(names.length, tools.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tools.getChildAt(i)).getText().toString());
            tools.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own start.
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void triangleFillCyclesEverySecond() throws Exception {
        ToolThreeActivity activity = Robolectric.buildActivity(ToolThreeActivity.class, openTool(0)).setup().get();
        CustomTriangleView triangle = activity.findViewById(R.id.triangleView);
        // fillColor is private, so it is read through reflection.
        Field fill = CustomTriangleView.class.getDeclaredField("fillColor");
        fill.setAccessible(true);
        // Each second of looper time advances the fill one step: red, yellow, green and back to
        // red, which shows the cycle wraps.
        for (int color : new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.RED}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(color, fill.getInt(triangle));
        }
        activity.findViewById(R.id.id_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void torchSwitchesBlinksAndShowsBatteryAndDate() throws Exception {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // A shadow camera with id "0" gives the torch calls a device whose torch mode can be read
        // back.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ActivityController<YYLightActivity> screen = Robolectric.buildActivity(YYLightActivity.class, openTool(1)).setup();
        YYLightActivity activity = screen.get();
        // Sticky broadcast with level 80. Idling delivers it to the receiver the screen
        // registered, which shows it as "80%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("80%", ((TextView) activity.findViewById(R.id.batterylevel)).getText().toString());
        // The date label must equal today's date in the default locale's FULL style.
        assertEquals(DateFormat.getDateInstance(DateFormat.FULL).format(new Date()),
                ((TextView) activity.findViewById(R.id.text_view_date)).getText().toString());
        TextView state = activity.findViewById(R.id.tv_state);

        activity.findViewById(R.id.torchbtn).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals("ON", state.getText().toString());
        // Tapping the state label also turns the torch off.
        state.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals("OFF", state.getText().toString());

        activity.findViewById(R.id.torchbtn).performClick();
        // Starting blink from the lit state leaves the torch off and the label OFF at this point.
        activity.findViewById(R.id.bt_blink).performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals("OFF", state.getText().toString());
        activity.findViewById(R.id.id_back).performClick();
        assertTrue(activity.isFinishing());
        // After destroy no receiver for battery changes is left, so the screen unregisters its
        // receiver on teardown.
        screen.destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
    }

    @Test
    public void lookupListsStoredPrefixesAndFiltersAsYouType() {
        // Two rows go into the shared database before the screen opens, so the list starts with
        // both.
        CarNumBeanSqlUtil.getInstance().addList(Arrays.asList(
                new CarNumBean("北京", "京", "A", "北京", "110100", "110000"),
                new CarNumBean("广东", "粤", "B", "深圳", "440300", "440000")));
        ToolLocationActivity activity = Robolectric.buildActivity(ToolLocationActivity.class, openTool(2)).setup().get();
        ListView list = activity.findViewById(R.id.id_listview);
        EditText search = activity.findViewById(R.id.id_search_view);
        assertEquals(2, list.getCount());

        // Lowercase "b" matches only the 粤B row, so the filter ignores letter case.
        search.setText("b");
        assertEquals(1, list.getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.id_name);
        assertEquals("粤B", name.getText().toString());

        search.setText("京");
        name = list.getAdapter().getView(0, null, list).findViewById(R.id.id_name);
        assertEquals("京A", name.getText().toString());
        // One ForegroundColorSpan over the first two characters marks the matched text in the row.
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);

        // Clearing the search restores the full list.
        search.setText("");
        assertEquals(2, list.getCount());
    }

    @Test
    public void updateFillsPrefixesFromDownloadServerAndReportsFailure() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the host.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Maps the request path onto a file under stubs/download-host, relative to the working
            // directory. A missing file gives 404 with length -1, meaning no response body.
            File file = new File("stubs/download-host" + exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // The test relies on download.host steering the download to this server.
            System.setProperty("download.host", host);
            ToolLocationActivity activity = Robolectric.buildActivity(ToolLocationActivity.class, openTool(2)).setup().get();
            clickMenu(activity);
            waitForToast("更新成功！");
            // The served data yields six rows, the first with province code 京.
            assertEquals(6, CarNumBeanSqlUtil.getInstance().searchAll().size());
            assertEquals("京", CarNumBeanSqlUtil.getInstance().searchAll().get(0).getProvince_code());

            // Clears the recorded toasts so the next wait cannot pass on the first success.
            ShadowToast.reset();
            clickMenu(activity);
            waitForToast("更新成功！");
            // A second update still leaves six rows, so updating again does not duplicate entries.
            assertEquals(6, CarNumBeanSqlUtil.getInstance().searchAll().size());

            // Prefixing every path with /missing makes each request 404, which must end in the
            // failure toast.
            System.setProperty("download.host", host + "/missing");
            clickMenu(activity);
            waitForToast("更新失败！");
        } finally {
            // Clears the property and stops the server even when an assertion fails, so other
            // tests see no leftover host.
            System.clearProperty("download.host");
            server.stop(0);
        }
    }

    @Test
    public void rescueNumbersOpenTheDialerOnceThePhonePermissionIsHeld() throws Exception {
        // A placeholder dialer registered for ACTION_DIAL on tel: URIs, so dial intents resolve
        // under Robolectric.
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, filter);
        ToolCallActivity activity = Robolectric.buildActivity(ToolCallActivity.class, openTool(3)).setup().get();

        activity.findViewById(R.id.bt_call01).performClick();
        // Without CALL_PHONE held, a tap starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once the permission is granted, each button starts ACTION_DIAL with its own number,
        // matched by index with numbers.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        int[] buttons = {R.id.bt_call01, R.id.bt_call02, R.id.bt_call03};
        String[] numbers = {"tel:122", "tel:12122", "tel:12328"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent dial = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(numbers[i], dial.getDataString());
        }
    }
}
