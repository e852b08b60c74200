package app.citylocation

/** What the automatic city screen shows: the lookup running, a city found, or none found. */
enum class CityStateKind { LOADING, FINISH, ERROR }
