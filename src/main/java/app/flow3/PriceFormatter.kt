/*
 * Formats a price with one of two string resources, chosen by whether the value is whole: 12.0
 * uses the strip-trailing-zeros format and 12.5 uses the regular one.
 */
package app.flow3

import android.content.Context
import com.quarovex.data.R

fun formatPrice(price: Double, context: Context): String {
    return if (price % 1.0 == 0.0) context.getString(R.string.format_price_strip_trailing_zeros, price)
    else context.getString(R.string.format_price, price)
}

fun formatPriceExact(price: Double, context: Context): String {
    return if (price % 1.0 == 0.0) context.getString(R.string.format_price_exact_strip_trailing_zeros, price)
    else context.getString(R.string.format_price_exact, price)
}
