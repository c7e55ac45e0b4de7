/*
 * Static helpers for screens: dealer lookup in the shared app data, null-tolerant intent extras,
 * number formatting, email and phone checks, and date and time conversion. The date formats are
 * built once by createUtcFormat with US symbols and a zero-offset zone. As a result, a time parsed
 * and formatted again keeps its clock value whatever the device's zone.
 */
package com.elvovel.util;

import android.content.Intent;

import com.elvovel.activity.App;
import com.elvovel.model.Dealer;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

    /**
     * Linear search of the website's dealers. Returns null when there is no list or no match. Every
     * dealer's id must be non-null.
     */
    public static Dealer findItemById(Integer id) {
        if (App.getAppData().getWebsite().getDealers() != null) {
            Iterator it = App.getAppData().getWebsite().getDealers().iterator();
            while (it.hasNext()) {
                Dealer d = (Dealer) it.next();
                if (d.getId().equals(id))
                    return d;
            }
        }
        return null;
    }

    /** Returns the intent extra, or the default when it is absent. */
    public static Object getExtra(Intent intent, String extraId, Object defValue) {
        // A missing Intent, a missing extras bundle or a null value all give defValue, so a stored
        // null can't be told apart from an absent key.
        return intent == null || intent.getExtras()    == null 
                              || intent.getExtras().get(extraId) == null ?  defValue :
               intent.getExtras().get(extraId);
    }

    public static String formatNumber(int price) {
        return NumberFormat.getInstance(new Locale("en_US")).format(price);
    }

    public static void ignore(String s) {
    }

    public static boolean isValidEmail(String email) {
        Pattern p = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*" +
                                    "@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isValidPhone(String phone) {
        // Surrounding spaces are trimmed before counting toward the 5 to 25 characters of digits,
        // whitespace, hyphens, parentheses and plus signs. "+1 (555) 123-4567" passes, "12-3"
        // fails, and a null phone throws here.
        phone = phone.trim();
        Pattern p = Pattern.compile("^[\\d\\s\\-\\)\\(\\+]{5,25}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    private static final DateFormat usDateFormat = 
        createUtcFormat("MM/dd/yyyy");    // "03/02/2013"
    private static final DateFormat isoDateFormat = 
        createUtcFormat("yyyy-MM-dd");    // "2013-03-02"
    private static final DateFormat time24Format = 
        createUtcFormat("HH:mm");         // "16:23"
    private static final DateFormat time12Format = 
        createUtcFormat("hh:mm a");       // "04:23 PM"

    /** Converts "yyyy-MM-dd" to "MM/dd/yyyy"; returns the input if it can't be parsed. */
    public static String isoToUsDate(String date) {
        try {
            // "2013-03-02" becomes "03/02/2013". A parse error is only logged, and date stays as
            // given.
            Date d = isoDateFormat.parse(date);
            date = usDateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /** Converts "HH:mm" to "hh:mm a"; returns the input if it can't be parsed. */
    public static String time24ToTime12(String time) {
        try {
            // GMT has the same zero offset as the UTC the format was built with, so "16:23"
            // becomes "04:23 PM".
            FormatUtils.time24Format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date d = time24Format.parse(time);
            FormatUtils.time12Format.setTimeZone(TimeZone.getTimeZone("GMT"));
            time = time12Format.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static SimpleDateFormat createUtcFormat(String pattern) {
        SimpleDateFormat Format = new SimpleDateFormat(pattern, 
                                                             Locale.US);
        Format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Format.setCalendar(Calendar.getInstance(Locale.US));
        return Format;
    }

}
