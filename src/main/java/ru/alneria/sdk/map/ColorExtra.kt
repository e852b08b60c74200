package ru.alneria.sdk.map

/**
 * Создаёт цвет из переданных значений RGBA.
 *
 * @param red Красный
 * @param green Зелёный
 * @param blue Синий
 * @param alpha Прозрачность
 */
fun Color(
    red: Int,
    green: Int,
    blue: Int,
    alpha: Int = 0xFF,
) = Color(android.graphics.Color.argb(alpha, red, green, blue))

/**
 * Прозрачность цвета.
 */
fun Color.getAlpha() = android.graphics.Color.alpha(argb)

/**
 * Синий канал цвета.
 */
fun Color.getBlue() = android.graphics.Color.blue(argb)

/**
 * Зелёный канал цвета.
 */
fun Color.getGreen() = android.graphics.Color.green(argb)

/**
 * Красный канал цвета.
 */
fun Color.getRed() = android.graphics.Color.red(argb)
