/*
 * Static helpers that read the current time, or a time shifted by whole days, and render it as
 * strings, epoch milliseconds or weekday labels, plus two formatters for media durations. No
 * formatter or Calendar is kept in a field, so calls share no state; the Calendar-based methods
 * use the device's default time zone.
 */
package com.torteren.ymm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */

public class DateUtil {


    /**
     * 获取当前时间
     * @return long
     */
    public  static  long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取系统当前时间
     *
     * @param pattern yyyy-MM-dd
     * @return String
     */
    public static String getCurDate(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date curDate = new Date();
        String mTime = sdf.format(curDate);
        return mTime;
    }

    /**
     * 获取当前时间
     *
     * @return 年月日时分秒依次拼接，无分隔符
     */
    public static String getDate() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);           //获取年份
        int month = ca.get(Calendar.MONTH);         //获取月份
        int day = ca.get(Calendar.DATE);            //获取日
        int minute = ca.get(Calendar.MINUTE);       //分
        int hour = ca.get(Calendar.HOUR);           //小时
        int second = ca.get(Calendar.SECOND);       //秒

        // Fields are joined as plain decimal numbers with no padding, so the length varies, e.g.
        // month index 0 adds "1" and a minute of 5 adds "5". Calendar.MONTH is zero-based, hence
        // the +1, and Calendar.HOUR is the 12-hour field, 0 to 11.
        String date = "" + year + (month + 1) + day + hour + minute + second;

        return date;
    }

    /**
     * long 转 String
     *
     * @param t
     * @param pattern 当前需要转的类型
     * @return
     */
    public static String getDateToString(long t, String pattern) {
        Date date = new Date(t);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);//yyyy-MM-dd HH:mm:ss
        return sdf.format(date);
    }

    /**
     * String 转 long
     *
     * @param t
     * @param pattern 当前需要转的类型
     * @return
     */
    public static long getStringToDate(String t, String pattern) {
        // On a ParseException the stack trace is printed and the time of the call is returned,
        // because date1 keeps its initial new Date().
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);//yyyy-MM-dd HH:mm:ss
        Date date1 = new Date();
        try {
            date1 = sdf.parse(t);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1.getTime();
    }

    /**
     * 获取几天前的date
     *
     * @return
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("MM月dd日");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Adding distanceDay to the DATE field relies on the lenient Calendar rolling over month
        // and year bounds, so -1 from the 1st gives the last day of the previous month.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    /**
     * 获取几天前的Long
     *
     * @return
     */
    public static long getOldDateTime(int distanceDay) {

        // Gives local midnight of today shifted by distanceDay days, in epoch milliseconds; the
        // time fields are cleared first, so 0 gives the start of today and 1 the start of
        // tomorrow.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.MILLISECOND, 0);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);

        return date.getTimeInMillis();
    }

    /**
     * 获取日期的星期几
     *
     * @return
     */
    public static String getOldWeek(int distanceWeek) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar beginDate = Calendar.getInstance();
        Date endDate = new Date();
        Date date = null;
        Calendar dateB = null;
        dateB = Calendar.getInstance();
        dateB.setTime(endDate);
        // distanceWeek is added to the day of the month, so it counts days, not weeks; the weekday
        // of that day is then read from beginDate.
        dateB.set(Calendar.DATE, dateB.get(Calendar.DATE) + distanceWeek);
        try {
            date = dft.parse(dft.format(dateB.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateB != null) {
            beginDate.setTime(new Date(date.getTime()));
        }
        int dayWeek = beginDate.get(Calendar.DAY_OF_WEEK);//1代表星期日，2星期一，3星期二，4星期三，5星期四，6星期五，7星期六
        String week = null;
        // For example, DAY_OF_WEEK 2 selects "一", so the method returns "周一".
        switch (dayWeek) {
            case 1:
                week = "日";
                break;
            case 2:
                week = "一";
                break;
            case 3:
                week = "二";
                break;
            case 4:
                week = "三";
                break;
            case 5:
                week = "四";
                break;
            case 6:
                week = "五";
                break;
            case 7:
                week = "六";
                break;
        }
        return "周"+week;
    }

    /**
     * 获取日期的星期几
     *
     * @param date "yyyy-MM-dd":格式
     * @return
     */

    public static int getDayofWeek(String date) {
        Calendar cal = Calendar.getInstance();
        // An empty string means today. A string that fails to parse prints its stack trace and
        // leaves cal at the current time, so both cases give today's weekday, from 1 for Sunday to
        // 7 for Saturday.
        if (date.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date myDate = null;
            try {
                myDate = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (myDate != null) {
                cal.setTime(new Date(myDate.getTime()));
            }
        }
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获得当前是一周中的星期几；
     *
     * @param
     * @return week
     */
    public static String getWeek() {
        String week = "";
        Calendar ca = Calendar.getInstance();
        // mWay is a single value from 1 to 7, so only one branch matches, and week ends as one
        // label, such as "星期三" for 4.
        int mWay = ca.get(Calendar.DAY_OF_WEEK);
        if (mWay == 1) {
            week += "星期日";
        }
        if (mWay == 2) {
            week += "星期一";
        }
        if (mWay == 3) {
            week += "星期二";
        }
        if (mWay == 4) {
            week += "星期三";
        }
        if (mWay == 5) {
            week += "星期四";
        }
        if (mWay == 6) {
            week += "星期五";
        }
        if (mWay == 7) {
            week += "星期六";
        }
        return week;
    }

    /**
     * A play position or length in ms as mm:ss. Seconds are cut, not rounded, and minutes go past
     * 59, so 65 minutes show as 65:00.
     */
    public static String playTime(int ms) {
        // Negative input is clamped to 0 before integer division, so -5 gives "00:00" and 125999
        // gives 125 s, "02:05".
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 格式化一个时间戳
     * @param time 毫秒
     * @return 00:00
     */
    public static String timeParse(long time) {
        // Whole minutes come first, and the leftover milliseconds are rounded to seconds. For
        // example, 125600 gives min 2 and sec 5600, which rounds to 6, so the result is "02:06".
        // Each part is zero-padded only below 10.
        String min = time / (1000 * 60) + "";
        String sec = time % (1000 * 60) + "";
        String time_sec = Math.round(Float.valueOf(sec) / 1000) + "";

        if (time / (1000 * 60) < 10) {
            min = "0" + time / (1000 * 60);
        }

        if (Math.round(Float.valueOf(sec) / 1000) < 10) {
            time_sec = "0" + Math.round((Float.valueOf(sec) / 1000));
        }
        return min + ":" + time_sec;
    }
}
