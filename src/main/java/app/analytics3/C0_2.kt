package app.analytics3

/** The kinds of consent the measurement code keeps, under their R8 name. */
enum class C0_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
}
