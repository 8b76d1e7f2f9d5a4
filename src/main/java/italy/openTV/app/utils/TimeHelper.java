/*
 * Supplies the current time as a Unix timestamp in whole seconds for the DAOs' created_at and
 * updated_at columns.
 */
package italy.openTV.app.utils;

import java.util.Calendar;

public class TimeHelper {

    Calendar calendar = Calendar.getInstance();
    int day = calendar.get(Calendar.DATE);
    int month = calendar.get(Calendar.MONTH);
    int year = calendar.get(Calendar.YEAR);
    /**
     * HOUR is the 12-hour value 0 to 11; AM_PM tells which half of the day.
     */
    int hour = calendar.get(Calendar.HOUR);
    int minute = calendar.get(Calendar.MINUTE);
    int ampm = calendar.get(Calendar.AM_PM);


    public String getUnixTimestamp(){

        // Integer division drops the milliseconds, e.g. 1500000000999 ms gives "1500000000".
        return Long.valueOf(System.currentTimeMillis()/1000).toString();
    }
    }
