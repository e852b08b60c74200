package app.common

public fun List<X.f_2>.allAccepted(): Boolean {
    return this.all { it is X.d };
}

/**
 * True for an empty list; every item must match both X.c_2 and X.a_2.
 */
public fun List<X.f_2>.allFinallyRejected(): Boolean {
    return this.all { it is X.c_2 && it is X.a_2 };
}

public fun List<X.f_2>.anyAccepted(): Boolean {
    return this.any { it is X.d };
}
