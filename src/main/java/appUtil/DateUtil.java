/*
 * Static helpers turn a Date into a weekday label, a month-day label or a fixed-pattern timestamp,
 * and turn an epoch-milliseconds string into a display string through Common. getWeekDay and
 * getMonthDay share one static Calendar and call setTime on it before each read.
 */
package appUtil;

import com.bravavio.keepjung.Common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 获取当前时间、月份、日期和星期和将时间戳格式化
 */
public class DateUtil {
    private static final String[] WEEK = {"周天", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final int WEEKDAYS = 7;
    private static final Calendar calendar = Calendar.getInstance(); //用来转化从数据库里的时间

    /**
     * 取出传入时间的星期
     *
     * @return 返回传入时间的星期
     */
    public static String getWeekDay(Date date) {
        calendar.setTime(date);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (weekDay < 1 || weekDay > WEEKDAYS) {
            return null;
        }
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one maps
        // Sunday to WEEK[0] and Saturday to WEEK[6].
        return WEEK[weekDay - 1];
    }

    /**
     * @return 返回该日期是某月某日 如：5月19日
     */
    public static String getMonthDay(Date date) {
        calendar.setTime(date);
        // MONTH is zero-based, so MONTH 4 with DAY_OF_MONTH 19 yields "5月19日".
        return ((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
    }

    //格式化数据库的日期
    public static String getDateFormat(Date date, int resId) {
        String timestamp = null;
        // Only resId 0 has a pattern. Any other value leaves timestamp null, and null is returned.
        switch (resId) {
            case 0:
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                timestamp = format.format(date);
                break;
        }
        return timestamp;
    }

    //将数据库的字符串日期装换成为自己想要的格式
    public static String getDateFormat(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    //传入数据库的日期字符串
    public static String getMinutes(String date) throws NumberFormatException {
        long curDateLong = System.currentTimeMillis();
        Date curDate = new Date(curDateLong);
        String day = "";
        // The string must hold epoch milliseconds. Any non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        long oldDateLong = Long.valueOf(date);
        Date oldDate = new Date(oldDateLong);
        // Date.getDay() gives the day of the week, so this test matches the same year, the same
        // month and the same weekday.
        if (oldDate.getYear() == curDate.getYear() && oldDate.getMonth() == curDate.getMonth()
                && curDate.getDay() - oldDate.getDay() == 0) {
            day = "今天";
        }
        // "今天" plus dateFormat2 is returned only when the check above passed and
        // Common.dateFormat1 of the string also equals Common.getTime1(). Otherwise the result is
        // Common.dateFormat(date).
        if (day.equals("今天") && Common.dateFormat1(date).equals(Common.getTime1())) {
            return day + Common.dateFormat2(date);
        }
        return Common.dateFormat(date);
    }
}
