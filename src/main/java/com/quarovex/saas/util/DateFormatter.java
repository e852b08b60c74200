/*
 * Formats a day or a time of day for display, using fixed patterns and the root locale.
 */
package com.quarovex.saas.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {

    private DateFormatter() {
    }

    /** A day, as 31.12.2024. */
    public static String format(Date date) {
        // A new formatter on each call means no SimpleDateFormat is shared between threads. The
        // default time zone applies here.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(date);
    }

    /** A time of day in the given zone, as 09:30. */
    public static String format(TimeZone timeZone, long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ROOT);
        // Without this, the time would be shown in the device's default zone.
        format.setTimeZone(timeZone);
        return format.format(new Date(time));
    }
}
