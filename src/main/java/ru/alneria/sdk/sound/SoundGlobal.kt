package ru.alneria.sdk.sound

import ru.alneria.sdk.Context

/** Звук SDK */
internal object SoundGlobal {
    /** Настройки звукового драйвера, или null, если драйвер не задан */
    @JvmStatic
    external fun `$getAudioDriverSettings`(context: Context): AudioDriverSettings?
}
