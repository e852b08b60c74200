package app.items

/** How many rows of a selectable section may be checked at once. */
enum class SelectionMode { SINGLE_CHOICE, MULTI_CHOICE }
