package ru.alneria.sdk.update

/** Обновление пакета */
enum class PackageUpdateStatus {
    NOT_AVAILABLE
}

/** Ошибка установки или обновления пакета; код вариантов не называет */
enum class PackageInfoError
