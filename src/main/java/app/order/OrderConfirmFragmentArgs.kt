/*
 * Holds the typed arguments of the order confirm screen and rebuilds them from a Bundle.
 * fromBundle reads each key and requires storeForOrder, type, needProtekVerification and orderUuid
 * to be present and non-null. When their keys are absent, prevOrderId falls back to -1 and near to
 * null. The resulting object compares, hashes and prints by all six values.
 */
package app.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderType
import java.io.Serializable

/**
 * The constructor makes no checks; only fromBundle enforces the presence and non-null rules, so
 * direct construction accepts any values the types allow.
 */
public class OrderConfirmFragmentArgs public constructor(storeForOrder: Check, type: OrderType, needProtekVerification: Boolean, orderUuid: String, prevOrderId: Long, near: Near?) : NavArgs {
    public val storeForOrder: Check

    public val type: OrderType

    public val needProtekVerification: Boolean

    public val orderUuid: String

    public val prevOrderId: Long

    /**
     * near is the only field that may be null.
     */
    public val near: Near?

    init {
        this.storeForOrder = storeForOrder
        this.type  = type
        this.needProtekVerification  = needProtekVerification
        this.orderUuid  = orderUuid
        this.prevOrderId  = prevOrderId
        this.near  = near
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as OrderConfirmFragmentArgs

        if (storeForOrder != other.storeForOrder) return false
        if (type != other.type) return false
        if (needProtekVerification != other.needProtekVerification) return false
        if (orderUuid != other.orderUuid) return false
        if (prevOrderId != other.prevOrderId) return false
        if (near != other.near) return false

        return true
    }

    override fun hashCode(): Int {
        var result = storeForOrder.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + needProtekVerification.hashCode()
        result = 31 * result + orderUuid.hashCode()
        result = 31 * result + prevOrderId.hashCode()
        // A null near contributes 0 to the hash, while equals still tells it apart from a near
        // whose hash is 0.
        result = 31 * result + (near?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderConfirmFragmentArgs(storeForOrder=$storeForOrder, type=$type, needProtekVerification=$needProtekVerification, orderUuid=$orderUuid, prevOrderId=$prevOrderId, near=$near)"
    }

    public companion object {
        @JvmStatic
        @SuppressWarnings("unchecked", "deprecation")
        public fun fromBundle(bundle: Bundle): OrderConfirmFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel the app's own
            // classes stored in it; the platform loader may not find them.
            bundle.setClassLoader(OrderConfirmFragmentArgs::class.java.classLoader)
            val __storeForOrder : Check?
            if (bundle.containsKey("storeForOrder")) {
                // The check is made against the declared class, not the stored value, so every
                // bundle fails if Check implements neither interface. Otherwise the raw value is
                // cast, and a stored value of another type throws ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Check::class.java) ||
                        Serializable::class.java.isAssignableFrom(Check::class.java)) {
                    __storeForOrder = bundle.get("storeForOrder") as Check?
                } else {
                    throw UnsupportedOperationException(Check::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // with its own message.
                if (__storeForOrder == null) {
                    throw IllegalArgumentException("Argument \"storeForOrder\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storeForOrder\" is missing and does not have an android:defaultValue")
            }
            val __type : OrderType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    __type = bundle.get("type") as OrderType?
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __needProtekVerification : Boolean
            if (bundle.containsKey("needProtekVerification")) {
                // Presence is checked first because getBoolean returns false for a missing key,
                // which would hide an absent argument.
                __needProtekVerification = bundle.getBoolean("needProtekVerification")
            } else {
                throw IllegalArgumentException("Required argument \"needProtekVerification\" is missing and does not have an android:defaultValue")
            }
            val __orderUuid : String?
            if (bundle.containsKey("orderUuid")) {
                // getString returns null both for a stored null and for a value of another type,
                // and both cases are rejected here.
                __orderUuid = bundle.getString("orderUuid")
                if (__orderUuid == null) {
                    throw IllegalArgumentException("Argument \"orderUuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderUuid\" is missing and does not have an android:defaultValue")
            }
            val __prevOrderId : Long
            if (bundle.containsKey("prevOrderId")) {
                // getLong would return 0 for a missing key, so absence is detected first and
                // mapped to -1; for example, a bundle without prevOrderId yields prevOrderId = -1.
                __prevOrderId = bundle.getLong("prevOrderId")
            } else {
                __prevOrderId = -1L
            }
            val __near : Near?
            if (bundle.containsKey("near")) {
                if (Parcelable::class.java.isAssignableFrom(Near::class.java) ||
                        Serializable::class.java.isAssignableFrom(Near::class.java)) {
                    // Unlike the other object arguments, a stored null is accepted here, so near
                    // ends up null both when the key is absent and when it holds null.
                    __near = bundle.get("near") as Near?
                } else {
                    throw UnsupportedOperationException(Near::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __near = null
            }
            // Each required local is known to be non-null here because every null path above
            // throws, which lets them pass to the non-null parameters.
            return OrderConfirmFragmentArgs(__storeForOrder, __type, __needProtekVerification,
                    __orderUuid, __prevOrderId, __near)
        }
    }
}
