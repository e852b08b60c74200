package ru.alneria.sdk

/** День недели; порядок с воскресенья, как в java.util.Calendar */
enum class WeekDay {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY
}
