/*
 * Logs a task event at fine level as the queue name, a padded label and the event text, and turns
 * nanosecond durations into short fixed-width strings.
 */
package app.common

import java.util.logging.Logger

public fun Z8.a_2.logTaskEvent(queue: Z8.b, possibleComposable: String) {
    var loggingfine: Logger = Z8.c_2.j;
    var queueName = queue.b_3;
    // Padding to 22 characters keeps the event text in one column; longer labels are not cut.
    var str1 = String.format("%-22s", possibleComposable);
    loggingfine.fine(queueName.plus(" ").plus(str1).plus(": ").plus(this.a));
}

/**
 * Formats a duration given in nanoseconds as rounded seconds, milliseconds or microseconds,
 * right-aligned to six characters.
 */
public fun Long.formatDuration(): String {
    var ns = this;
    // Rounding adds half a unit before integer division (subtracts it for negatives, since
    // division truncates toward zero): 1,499,600 ns gives (1,499,600 + 500,000) / 1,000,000 = 1
    // ms, while 999,400 ns stays as 999 µs.
    var value = if (ns <= -999500000L) {
        "${(ns - 500000000) / 1000000000} s "
    } else if (ns <= -999500L) {
        "${(ns - 500000) / 1000000} ms"
    } else if (ns <= 0L) {
        "${(ns - 500) / 1000} \u00b5s"
    } else if (ns < 999500L) {
        "${(ns + 500) / 1000} \u00b5s"
    } else if (ns < 999500000L) {
        "${(ns + 500000) / 1000000} ms"
    } else {
        "${(ns + 500000000) / 1000000000} s "
    };
    // Seconds end in a space so every unit is two characters wide before the six-character right
    // pad.
    var str1 = String.format("%6s", value);
    return str1;
}
