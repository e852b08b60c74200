package ru.alneria.sdk.map

/** Категории дорожных событий на карте; код их не называет */
enum class RoadEventDisplayCategory
