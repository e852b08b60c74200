package ru.alneria.sdk.routing

/*** Information about exit signs
 * @param type - will be populated when type is defined*/
data class RouteExitSign(
    val type: RouteExitSignType = RouteExitSignType.UNDEFINED,
    val roadNameTable: RouteExitSignTable,
    val roadNumberTable: RouteExitSignTable?
) {
    /**
     * roadNumberTable may be null, while roadNameTable is always required.
     */
    companion object
}
