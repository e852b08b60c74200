/*
 * Holds the single navigation argument itemCode and rebuilds it from a Bundle, failing with
 * IllegalArgumentException when the key is absent or its value is null. Equality and hashing use
 * only itemCode, so two instances with the same code compare equal.
 */
package app.itemdetails.lambdas

import android.os.Bundle

import androidx.navigation.NavArgs

import app.nav.CommonUtils

/** The manufacturer details screen's arguments, under the name that screen imports. */
typealias ManufacturerDetailsFragmentArgs = ItemArgs

class ItemArgs(val itemCode: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemArgs {
            // The class loader is set before any read, so the bundle unpacks its values with this
            // class's loader.
            bundle.classLoader = ItemArgs::class.java.classLoader
            if (!bundle.containsKey("itemCode")) {
                throw IllegalArgumentException("Required argument \"itemCode\" is missing and does not have an android:defaultValue")
            }
            val string = bundle.getString("itemCode")
            if (string == null) {
                throw IllegalArgumentException("Argument \"itemCode\" is marked as non-null but was passed a null value.")
            }
            return ItemArgs(string)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemArgs) return false
        if (itemCode != other.itemCode) return false
        return true
    }

    override fun hashCode(): Int {
        return itemCode.hashCode()
    }

    override fun toString(): String {
        // The text reads ManufacturerDetailsFragmentArgs, the name of the alias above.
        return CommonUtils.concatThree(
            "ManufacturerDetailsFragmentArgs(itemCode=",
            itemCode,
            ")"
        )
    }
}
