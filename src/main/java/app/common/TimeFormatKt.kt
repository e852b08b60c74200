/*
 * Formats seconds as minutes and seconds, so 125.7 gives "2:05".
 */
package app.common

fun Float.formatDuration(): String {
    return String.format("%d:%02d", (this / 60).toInt(), (this % 60).toInt())
}
