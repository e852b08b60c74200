package ru.alneria.sdk

/** Идентификаторы объекта и подъезда */
public data class DgisObjectId(
    /** Идентификатор объекта */
    val objectId: Long = 0L,

    /** Идентификатор подъезда */
    val entranceId: Long = 0L,
) {
    /**
     * Shows both ids, e.g. DgisObjectId(objectId=5, entranceId=0) when the entrance is left at its
     * default.
     */
    override fun toString(): String = "DgisObjectId(objectId=$objectId, entranceId=$entranceId)"

    public companion object
}
