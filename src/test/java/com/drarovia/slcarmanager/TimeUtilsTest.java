/*
 * Checks TimeUtils against the wall clock. The ID makers and the current-time string must match
 * fixed digit patterns. format must turn timestamps a known span in the past into the matching
 * Chinese relative-time phrase, and the ago helper builds those timestamps in the same pattern
 * that getCurrentTime returns.
 */
package com.drarovia.slcarmanager;

import com.drarovia.slcarmanager.Util.TimeUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TimeUtilsTest {

    /**
     * Moves the calendar backwards, so field MINUTE with amount 5 gives a time five minutes before
     * now, to whole seconds, because the pattern drops milliseconds.
     */
    private static String ago(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, -amount);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    @Test
    public void idsAndNowHaveTheirShapes() {
        assertTrue(TimeUtils.createWxPayID().matches("wx\\d{14}\\d{4}"));
        assertTrue(TimeUtils.createZfbPayID().matches("zfb\\d{18}"));
        assertTrue(TimeUtils.createActionID().matches("Action\\d{14}"));
        String now = TimeUtils.getCurrentTime();
        assertTrue(now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // Round-trips the string through getLongTime. The 2000 ms bound covers up to 999 ms lost
        // to second truncation, plus the time the test itself takes.
        assertTrue(Math.abs(System.currentTimeMillis() - TimeUtils.getLongTime(now)) < 2000);
        // Text that does not parse gives 0 rather than throwing.
        assertEquals(0, TimeUtils.getLongTime("not a time"));
    }

    @Test
    public void formatGivesEachUnitOfRelativeTime() {
        // Only the suffix is checked, since the number of seconds can grow while the test runs.
        assertTrue(TimeUtils.format(ago(Calendar.SECOND, 10)).endsWith("秒前"));
        assertEquals("5分钟前", TimeUtils.format(ago(Calendar.MINUTE, 5)));
        assertEquals("3小时前", TimeUtils.format(ago(Calendar.HOUR_OF_DAY, 3)));
        assertEquals("3天前", TimeUtils.format(ago(Calendar.DAY_OF_MONTH, 3)));
        Calendar monthsAgo = Calendar.getInstance();
        monthsAgo.add(Calendar.MONTH, -4);
        // The extra five days push the span past four whole months, so the expected value does not
        // sit on a month boundary.
        monthsAgo.add(Calendar.DAY_OF_MONTH, -5);
        assertEquals("4个月前", TimeUtils.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(monthsAgo.getTime())));
        // Thirteen months back reaches the year phrase, whose suffix differs from the other units.
        assertEquals("1年之前", TimeUtils.format(ago(Calendar.MONTH, 13)));
        assertEquals("未知时间", TimeUtils.format("yesterday"));
    }
}
