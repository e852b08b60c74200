/*
 * Formats and parses dates as yyyy-MM-dd HH:mm:ss at a fixed GMT+03:00 offset.
 */
package app.ui.chat;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

final public class GmtDateFormat extends SimpleDateFormat {
    public GmtDateFormat() {
        super("yyyy-MM-dd HH:mm:ss");
        setTimeZone(TimeZone.getTimeZone("GMT+03:00"));
    }
}
