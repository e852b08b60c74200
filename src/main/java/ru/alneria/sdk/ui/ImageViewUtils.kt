package ru.alneria.sdk.ui

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

/**
 * Устанавливает изображение вью из ресурсов и устанавливает видимость вью в зависимости от значения [drawableRes].
 *
 * Если [drawableRes] не null, устанавливает видимость вью в View.VISIBLE.
 * Если [drawableRes] null, устанавливает видимость вью в View.GONE и устанавливает null изображение.
 */
fun ImageView.setResourceAndVisibility(@DrawableRes drawableRes: Int?) {
    if (drawableRes != null) {
        setImageResource(drawableRes)
        isVisible = true
    } else {
        // Clears the image so a hidden view holds no old drawable. Setting isVisible to false
        // makes the view GONE.
        setImageBitmap(null)
        isVisible = false
    }
}
