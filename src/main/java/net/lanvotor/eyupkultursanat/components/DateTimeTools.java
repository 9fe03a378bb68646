package net.lanvotor.eyupkultursanat.components;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTimeTools {
    private static final Locale TURKISH = new Locale("tr", "TR");

    /**
     * The date formats that the API sends. AROX: the schedule dates, e.g. 2016-05-21T19:30:00.
     */
    public enum DATETIMEFORMAT {
        AROX("yyyy-MM-dd'T'HH:mm:ss");

        private final String pattern;

        DATETIMEFORMAT(String pattern) {
            this.pattern = pattern;
        }
    }

    /**
     * Gives the date with the month's Turkish name, e.g. "21 Mayıs 2016". Text that is not in the
     * given format comes back as it is.
     */
    public static String getDateWithMonthName(String date, DATETIMEFORMAT format) {
        try {
            return new SimpleDateFormat("d MMMM yyyy", TURKISH)
                    .format(new SimpleDateFormat(format.pattern, TURKISH).parse(date.trim()));
        } catch (ParseException e) {
            return date;
        }
    }
}
