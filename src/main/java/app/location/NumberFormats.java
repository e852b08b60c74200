/*
 * Two locale-independent decimal formats: one always shows six fraction digits, the other shows at
 * most two.
 */
package app.location;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class NumberFormats {
    public static final DecimalFormat preciseFormat;
    public static final DecimalFormat shortFormat;

    static {
        Locale locale = Locale.ROOT;
        preciseFormat = new DecimalFormat(".000000", DecimalFormatSymbols.getInstance(locale));
        DecimalFormat decimalFormat = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(locale));
        shortFormat = decimalFormat;
        // Truncates instead of rounding, so 1.239 becomes 1.23. The six-digit format keeps the
        // default half-even rounding.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
    }
}
