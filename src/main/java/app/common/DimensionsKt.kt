package app.common

/** A size in dp as pixels, by the screen density: `16.dp`. */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)

/** The same as [dp], under the name some callers use: `8.dpToPx`. */
val Int.dpToPx: Int
    get() = DimensionUtils.dpToPx(this)
