package ru.alneria.sdk

import ru.alneria.sdk.map.Source

/** Источник данных карты по умолчанию: данные с сервера и из загруженных пакетов */
internal external fun createDefaultSource(context: Context): Source
