/*
 * Groups an order's uuid, its Check, an optional previous order id, and a name, phone and optional
 * email into a value that is compared, hashed and printed field by field.
 */
package app.order

import com.quarovex.data.valueobject.Check

internal class OrderStub(
    public val uuid: String,
    public val check: Check,
    public val prevOrderId: Long?,
    public val name: String,
    public val phone: String,
    public val email: String?,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only instances of exactly this runtime class can compare equal, and all six fields must
        // then match.
        if (other?.javaClass != javaClass) return false

        other as OrderStub

        if (uuid != other.uuid) return false
        if (check != other.check) return false
        if (prevOrderId != other.prevOrderId) return false
        if (name != other.name) return false
        if (phone != other.phone) return false
        if (email != other.email) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + check.hashCode()
        // A null prevOrderId or email contributes 0, so hashing never throws on the optional
        // fields.
        result = 31 * result + (prevOrderId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "OrderStub(uuid=$uuid, check=$check, prevOrderId=$prevOrderId, name=$name, phone=$phone, email=$email)"
    }
}
