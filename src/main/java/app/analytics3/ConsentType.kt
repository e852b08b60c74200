package app.analytics3

/** The kinds of consent the measurement code keeps. */
enum class ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
}
