package ru.alneria.sdk.http

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future

/** Запросы по HTTP через клиент SDK */
internal object HttpGlobal {
    /** Загружает данные по адресу */
    @JvmStatic
    external fun `$downloadData`(context: Context, url: String): Future<ByteArray>
}
