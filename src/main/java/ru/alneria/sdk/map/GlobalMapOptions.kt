package ru.alneria.sdk.map

/** Настройки карт, общие для всего приложения; передаются при инициализации SDK */
class GlobalMapOptions
