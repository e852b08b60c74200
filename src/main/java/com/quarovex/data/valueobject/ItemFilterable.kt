/*
 * Defines a closed set of filter entries (sorting, distance and an icon-only all-filters entry),
 * each building its own label from a Context. areItemsTheSame delegates to isSameKind, which
 * requires the same runtime class and then lets each subclass compare its key fields, while
 * areContentsTheSame looks only at the checked and enabled flags. copyWithChecked rebuilds an
 * entry with a new checked state.
 */
package com.quarovex.data.valueobject

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.items.DiffItem
import com.google.android.material.color.MaterialColors
import com.quarovex.data.R as AppResources

sealed class ItemFilterable(
    isChecked: Boolean,
    isVariable: Boolean,
    isEnabled: Boolean,
    isSelectable: Boolean = true,
    displayWithShadow: Boolean = false
) : Filterable(isChecked, isVariable, isEnabled, isSelectable, displayWithShadow), DiffItem {

    override fun areItemsTheSame(other: DiffItem): Boolean {
        return isSameKind(other as ItemFilterable)
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        other as ItemFilterable
        return isChecked == other.isChecked && isEnabled == other.isEnabled
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        oldItem as ItemFilterable
        newItem as ItemFilterable
        return null
    }

    /** true if this object could be animated to other */
    open fun isSameKind(other: ItemFilterable): Boolean {
        return javaClass == other.javaClass
    }

    class SortFilterable(val sorting: Sorting) :
        ItemFilterable(isChecked = true, isVariable = true, isEnabled = true, isSelectable = false) {

        override fun getLabel(context: Context): CharSequence {
            return sorting.resolveTitle(context)
        }



        override fun isSameKind(other: ItemFilterable): Boolean {
            // The cast cannot fail, because && evaluates it only after super.isSameKind has
            // confirmed that other has the same class.
            return super.isSameKind(other) && sorting == (other as SortFilterable).sorting
        }
    }

    /**
     * A null sorting makes the entry disabled, and getLabel then shows an ellipsis.
     */
    class SortFilterableV2(
        val sorting: SortingV2?
    ) : ItemFilterable(
        isChecked = false,
        isVariable = true,
        isEnabled = sorting != null,
        isSelectable = false,
        displayWithShadow = false
    ) {
        override fun isSameKind(other: ItemFilterable): Boolean {
            return super.isSameKind(other) && sorting?.code == (other as SortFilterableV2).sorting?.code
        }

        override fun getLabel(context: Context): CharSequence {
            return sorting?.name ?: "…"
        }
    }



    class DistanceFilterable(
        isChecked: Boolean,
        val address: Address?,
        val radius: Int?,
        isVariable: Boolean,
        isEnabled: Boolean,
    ) : ItemFilterable(
        isChecked, isVariable, isEnabled
    ) {

        override fun getLabel(context: Context): CharSequence {
            // An address supplies its own label; without one, a checked entry shows label_near_me
            // and an unchecked one shows label_near.
            return address?.let { it.getNearLabel(context) }
                ?: if(isChecked) context.getString(AppResources.string.label_near_me)
                else context.getString(AppResources.string.label_near)
        }

        override fun isSameKind(other: ItemFilterable): Boolean {
            // The same item only when the address ids match (null matches null) and the radii are
            // equal, so a new address or radius counts as a different item.
            return super.isSameKind(other)
                    && address?.id == (other as DistanceFilterable).address?.id
                    && radius == other.radius
        }
    }

    class AllFilterable(
        isChecked: Boolean,
        isVariable: Boolean,
        isEnabled: Boolean,
        val filterValueCodes: List<String>?
    ) : ItemFilterable(isChecked, isVariable, isEnabled) {

        override fun getLabel(context: Context): CharSequence {
            // When enabled, the tint is the theme's colorOnSurface, with black as the fallback if
            // the attribute is absent; when disabled, it is disabled_button_color.
            val icon = AppCompatResources.getDrawable(context, AppResources.drawable.ic_filter)?.apply {
                setTint(if (isEnabled) {
                    MaterialColors.getColor(
                        context,
                        AppResources.attr.colorOnSurface,
                        ContextCompat.getColor(context, AppResources.color.black)
                    )
                } else {
                    ContextCompat.getColor(context, AppResources.color.disabled_button_color)
                })
                // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic
                // size first.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            // The icon replaces the string's single space, index 0 to 1; icon!! throws if the
            // drawable cannot be loaded.
            return SpannableString(" ").apply {
                setSpan(ImageSpan(icon!!, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }


        override fun isSameKind(other: ItemFilterable): Boolean {
            return super.isSameKind(other) && filterValueCodes == (other as AllFilterable).filterValueCodes
        }

        /**
         * Uses only isEnabled and filterValueCodes and ignores isChecked and isVariable; hashCode
         * combines the same two fields, so the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as AllFilterable
            if (isEnabled != other.isEnabled) return false
            if (filterValueCodes != other.filterValueCodes) return false
            return true
        }

        override fun hashCode(): Int {
            // Example: enabled with null codes gives 31 * 1231 + 0 = 38161.
            var result = isEnabled.hashCode()
            result = 31 * result + (filterValueCodes?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * No else branch is needed because the class is sealed, so any new subclass must be added
     * here. Sorting entries ignore the argument and return themselves, while distance and
     * all-filters entries lose their address, radius or value codes.
     */
    override fun copyWithChecked(isChecked: Boolean): ItemFilterable = when (this) {
        is SortFilterable -> this
        is SortFilterableV2 -> this
        is DistanceFilterable -> DistanceFilterable(isChecked, null, null, isVariable, isEnabled)
        is AllFilterable -> AllFilterable(isChecked, isVariable, isEnabled, null)
    }
}
