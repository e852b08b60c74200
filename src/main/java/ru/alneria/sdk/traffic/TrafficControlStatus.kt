package ru.alneria.sdk.traffic

import androidx.annotation.ColorRes
import ru.alneria.sdk.R

/** Состояние кнопки пробок */
enum class TrafficControlStatus {
    HIDDEN,
    LOADING,
    ENABLED,
    DISABLED
}

/** Готовность балла пробок */
enum class TrafficScoreState {
    PENDING
}

/** Цвет балла пробок: до 3 зелёный, до 6 жёлтый, выше красный */
@ColorRes
internal fun toTrafficColor(score: Int): Int = when {
    score <= 3 -> R.color.dgis_traffic_green
    score <= 6 -> R.color.dgis_traffic_yellow
    else -> R.color.dgis_traffic_red
}
