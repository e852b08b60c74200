package ru.alneria.sdk.navigation

import ru.alneria.sdk.DGis
import ru.alneria.sdk.sound.AudioDriverSettings
import ru.alneria.sdk.sound.SoundGlobal

/**
 * Уровни громкости звуков уведомлений
 */
private val volumeRatios: Array<Int> = arrayOf<Int>(
    0,
    -1_773,
    -2_904,
)

/**
 * Поиск позиции ближайшего "большего" значения в списке "чисел"
 * @param integers Список  чисел
 * @param value Значение для поиска
 * @return Индекс значения в списке "чисел"
 */
private fun closeTo(integers: Array<Int>, value: Int): Int {
    // Expects integers sorted from largest to smallest. Returns the index just before the first
    // entry below value, clamped to 0. If value is not above any entry, it returns the last
    // index. With 0, -1773, -2904: 0 gives 0, -2000 gives 1 and -5000 gives 2.
    for ((index, iValue) in integers.withIndex()) {
        if (value > iValue) {
            return maxOf(index - 1, 0)
        }
    }
    return integers.lastIndex
}

private fun getAudioDriverSettings(): AudioDriverSettings? = SoundGlobal.`$getAudioDriverSettings`(DGis.context())

public var SoundNotificationSettings.notificationVolume: AudioVolume
    get() = getAudioDriverSettings()?.run {
        val index = closeTo(volumeRatios, volume)
        // Assumes AudioVolume declares its values in the same order as volumeRatios, with at least
        // as many values.
        AudioVolume.values()[index]
    } ?: AudioVolume.NORMAL
    set(value) {
        getAudioDriverSettings()?.run {
            // value.value must be 0 to 2, or the array lookup throws.
            this.volume = volumeRatios[value.value]
        }
    }

public var SoundNotificationSettings.mute: Boolean
    get() = getAudioDriverSettings()?.mute ?: false
    set(value) {
        getAudioDriverSettings()?.run {
            mute = value
        }
    }
