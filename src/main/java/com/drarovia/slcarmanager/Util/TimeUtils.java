/*
 * Date and time helpers built on SimpleDateFormat and Calendar in the device's default time zone.
 * format compares a "yyyy-MM-dd HH:mm:ss" string with now and returns a relative Chinese label. It
 * tests fixed millisecond spans first, then calendar months that getTime steps back one at a time
 * on a shared Calendar. The other methods stamp the current time in several patterns, some with a
 * prefix or random suffix to form IDs, and parse strings back to Date or epoch milliseconds.
 */
package com.drarovia.slcarmanager.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * Spans in milliseconds.
     */
    private static final long ONE_DAY = 86400000;
    private static final long ONE_HOUR = 3600000;
    private static final long ONE_MINUTE = 60000;
    private static final long ONE_SECOND = 1000;
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "1个月前";
    private static final String TWO_MONTH_AGO = "2个月前";
    private static final String THREE_MONTH_AGO = "3个月前";
    private static final String FOUR_MONTH_AGO = "4个月前";
    private static final String FIVE_MONTH_AGO = "5个月前";
    private static final String SIX_MONTH_AGO = "6个月前";
    private static final String SEVEN_MONTH_AGO = "7个月前";
    private static final String EIGHT_MONTH_AGO = "8个月前";
    private static final String NINE_MONTH_AGO = "9个月前";
    private static final String TEN_MONTH_AGO = "10个月前";
    private static final String ELEVEN_MONTH_AGO = "11个月前";
    private static final String ONE_YEAR_AGO = "1年之前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_SECOND_AGO = "秒前";

    /**
     * Uses the same pattern as format. An unparsable string returns 0, the epoch, which a caller
     * cannot tell apart from a real time of 0.
     */
    public static long getLongTime(String time){
        try{
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        }catch(ParseException e){
            e.printStackTrace();
            return 0;
        }
    }

    public static String format(String time){
        Date date;
        try{
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            Calendar calendar=Calendar.getInstance();
            long now = calendar.getTimeInMillis();
            // Negative for a time in the future, which then falls into the seconds branch with a
            // negative count.
            long delta = now - date.getTime();
            // Example: a delta of 90,000 ms fails this test and passes the hour test, and
            // toMinutes gives 90 / 60 = 1, so the result is 1 followed by the minute suffix.
            if(delta < ONE_MINUTE){
                return toSeconds(delta) + ONE_SECOND_AGO;
            }
            if(delta < ONE_HOUR){
                return toMinutes(delta) + ONE_MINUTE_AGO;
            }
            if(delta < ONE_DAY){
                return toHours(delta) + ONE_HOUR_AGO;
            }
            // From here each getTime call moves the same calendar one more month back, so the
            // thresholds run 1, 2, 3 and so on up to 12 months before now; reordering these checks
            // would shift every label. A delta of 45 days fails this test (about one month) and
            // passes the next, giving the one-month label.
            if(delta < getTime(calendar, now)){
                return toDays(delta) + ONE_DAY_AGO;
            }
            if(delta < getTime(calendar, now)){
                return ONE_MONTH_AGO;
            }
            if(delta < getTime(calendar, now)){
                return TWO_MONTH_AGO;
            }
            if(delta < getTime(calendar, now)){
                return THREE_MONTH_AGO;
            }
            if(delta < getTime(calendar, now)){
                return FOUR_MONTH_AGO;
            }
            if(delta < getTime(calendar, now)){
                return FIVE_MONTH_AGO;
            }
            if(delta < getTime(calendar, now)){
                return SIX_MONTH_AGO;
            }
            if(delta < getTime(calendar, now)){
                return SEVEN_MONTH_AGO;
            }
            if(delta < getTime(calendar, now)){
                return EIGHT_MONTH_AGO;
            }
            if(delta < getTime(calendar, now)){
                return NINE_MONTH_AGO;
            }
            if(delta < getTime(calendar, now)){
                return TEN_MONTH_AGO;
            }
            if(delta < getTime(calendar, now)){
                return ELEVEN_MONTH_AGO;
            }
            // Reached once delta is at least twelve calendar months.
            return ONE_YEAR_AGO;

        }catch(ParseException e){
            e.printStackTrace();
            // Any ParseException yields the fixed unknown-time label instead of a relative one.
            return "未知时间";
        }
    }

    /**
     * Every step truncates: 7,199,999 ms gives 7199 s, then 119 min, then 1 h.
     */
    private static long toSeconds(long date){
        return date/ONE_SECOND;
    }

    private static long toMinutes(long date){
        return toSeconds(date)/60;
    }

    private static long toHours(long date){
        return toMinutes(date)/60;
    }

    private static long toDays(long date){
        return toHours(date)/24;
    }

    // Moves the calendar back one more month and returns the span from then until the given time
    private static long getTime(Calendar calendar, long date) {
        // Calendar.add clamps the day of month, so stepping back from day 31 into a 30-day month
        // lands on day 30 and that month's span is a day shorter.
        calendar.add(Calendar.MONTH, -1);
        return date - calendar.getTimeInMillis();
    }

    public static String createWxPayID(){
        // The result is "wx", a 14-digit local timestamp and the value from
        // RandomUtil.getRandomNum(1000, 9999). Two IDs made in the same second differ only in that
        // suffix.
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        return "wx" + date + RandomUtil.getRandomNum(1000, 9999);
    }

    public static String createZfbPayID(){
        // Same layout as createWxPayID but with the "zfb" prefix.
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        return "zfb" + date + RandomUtil.getRandomNum(1000, 9999);
    }

    /**
     * Gives exactly the same output as getPayTime.
     */
    public static String getCurrentTime(){//返回格式 "yyyy-MM-dd HH:mm:ss"
        String payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (payTime == null) {
            String time = TimeUtils.getTimer02();
            payTime = time == null ? "" : time;
        }
        return payTime;
    }

    public static String createAutoID(){

        // createAutoID, getPayID and createID each return the same 14-digit stamp with no prefix
        // or suffix. Calls in the same second therefore collide.
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        if (date == null) {
            String time = TimeUtils.getTimer02();
            date = time == null ? "" : time;
        }
        return date;
    }

    public static String getPayTime(){//返回格式 "yyyy-MM-dd HH:mm:ss"
        String payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (payTime == null) {
            String time = TimeUtils.getTimer02();
            payTime = time == null ? "" : time;
        }
        return payTime;
    }


    public static String getAlarmTime(){//返回格式 "HH:mm:ss"
        String payTime = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (payTime == null) {
            String time = TimeUtils.getTimer02();
            payTime = time == null ? "" : time;
        }
        return payTime;
    }

    public static String getAlarmTimeDay(){//返回格式 "yyyy-MM-dd"
        String payTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (payTime == null) {
            String time = TimeUtils.getTimer02();
            payTime = time == null ? "" : time;
        }
        return payTime;
    }



    public static String createActionID(){
        // The "Action" prefix followed by the 14-digit stamp from createID.
        return "Action" + createID();
    }

    public static String getPayID(){

        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        if (date == null) {
            date = getTimer02();
            if (date == null) {
                date = "";
            }
        }
        return date;
    }

    public static String createID(){

        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        if (date == null) {
            date = getTimer02();
            if (date == null) {
                date = "";
            }
        }
        return date;
    }

    public static String getDay() {
        // Year, month and day are zero-padded and followed by Chinese markers, then the clock
        // time.
        String date = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (date == null) {
            date = TimeUtils.getTimer02();
            if (date == null) {
                date = "";
            }
        }
        return date;
    }

    public static String getTimer02() {
        Calendar c = Calendar.getInstance();
        String year = c.get(Calendar.YEAR) + "";
        // Calendar.MONTH counts from 0, hence the +1. No field is zero-padded, so a time of
        // 9:05:03 comes out as 9:5:3, unlike getDay's output.
        String month = c.get(Calendar.MONTH) + 1 + "";
        String day = c.get(Calendar.DAY_OF_MONTH) + "";
        String hour = c.get(Calendar.HOUR_OF_DAY)  + "";
        String minute = c.get(Calendar.MINUTE)  + "";
        String second = c.get(Calendar.SECOND)  + "";
        return year + "年" + month + "月" + day + "日" + hour + ":" + minute + ":" + second;
    }

    /**
     * Any exception raised while parsing gives null, so callers must check the result before using
     * it.
     */
    public static Date stringToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return dateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

}
