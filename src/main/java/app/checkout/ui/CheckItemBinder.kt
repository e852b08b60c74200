/*
 * Binds one Check to an order item row, as an extension on the generated binding. The first part
 * runs on every call. It sets the highlight badge and the expanded or collapsed state of the
 * orders, schedule and items sections, and passes the check's orders and items to their section
 * adapters. When payloads are non-empty it returns there, so a partial update touches only that
 * state. A full bind goes on to set the accessibility text, store details, warnings, prices and
 * the select button, whose state also decides the color of the items count.
 */
package app.checkout.ui

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.common.DimensionUtils.dpToPx
import app.databinding.OrderItemBinding3
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.google.android.material.color.MaterialColors
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.StoreHighlight
import com.quarovex.saas.directions.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

fun OrderItemBinding3.bindCheckItem(
    check: Check,
    ordersSection: OrdersSection?,
    warningsSection: WarningAdapterDelegate,
    itemsAdapter: ItemsAdapter?,
    payloads: List<Any?>?
) {
    // The badge shows only when an items adapter is present, or, without one, only for the
    // LOWEST_PRICE_LOCAL highlight. The span is built knowing which of these cases applies. For
    // example, a check with any other highlight and a null itemsAdapter hides the badge.
    if (check.highlight != null && (itemsAdapter != null || check.highlight === StoreHighlight.LOWEST_PRICE_LOCAL)) {
        highlight.isVisible = true
        highlight.text = check.buildHighlightSpan(root.context, itemsAdapter != null)
        highlight.background = check.createHighlightBackground(root.context)
    } else {
        highlight.isGone = true
    }

    // The view is hidden unless hasOrders is exactly true, so null hides it as well.
    hasOrders.isGone = check.hasOrders != true
    hasOrders.setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        ContextCompat.getDrawable(root.context, if (check.isOrdersExpanded) R.drawable.ic_arrow_up_black else R.drawable.ic_arrow_down_black),
        null
    )
    ordersSection?.apply {
        submitItems(check.orders, null)
        ordersRecyclerView.isVisible = check.isOrdersExpanded
    }
    schedule.isVisible = check.isScheduleExpanded
    val isItemsExpanded = check.isItemsExpanded
    itemsAdapter?.apply {
        this.check = check
        submitItems(check.items, null)
        itemsRecyclerView.isVisible = isItemsExpanded
    }
    // Unlike the orders arrow above, a missing drawable here throws because of the !!.
    count.setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        ContextCompat.getDrawable(root.context, if (isItemsExpanded) R.drawable.ic_items_opened else R.drawable.ic_items_closed)!!,
        null
    )
    // A partial update (with payloads) only refreshes the expansion state
    if (!payloads.isNullOrEmpty()) return

    root.contentDescription = check.buildDescription(root.context)

    // The delegate captures this check. A partial bind returns before this point, so after one the
    // delegate still reads the check from the last full bind.
    ViewCompat.setAccessibilityDelegate(count, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Clearing the text leaves only the content description set below for screen readers.
            // It names the store address and item count and says whether activating the view hides
            // or shows the items.
            info.text = null
            if (check.isItemsExpanded) {
                info.contentDescription = count.context.getString(
                    R.string.desc_hide_items,
                    address.text,
                    count.text
                )
                info.roleDescription = count.context.getString(R.string.roledesc_collapses_content)
            } else {
                info.contentDescription = count.context.getString(
                    R.string.desc_show_items,
                    address.text,
                    count.text
                )
                info.roleDescription = count.context.getString(R.string.roledesc_expands_content)
            }
        }
    })
    address.text = check.store.slug
    rating.setTextOrHide(check.store.formattedRating)
    // The address is underlined and the map button shown only when showOnMap is enabled and the
    // check has a point. The else branch clears only the underline flag and leaves the other paint
    // flags untouched.
    if (showOnMap.isEnabled && check.point != null) {
        address.paintFlags = address.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        showOnMap.isVisible = true
    } else {
        address.paintFlags = address.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        showOnMap.isGone = true
    }

    metro.setTextOrHide(check.store.getMetroText(root.context))
    // The logo loads with center crop and 4 dp rounded corners only when it is non-null and
    // non-empty. Otherwise the icon is removed from the layout.
    if (!check.store.brand.logo.isNullOrEmpty()) {
        check.store.brand.logo.let {
            Glide.with(brandIcon)
                .load(it)
                .centerCrop()
                .transform(RoundedCorners(dpToPx(4)))
                .into(brandIcon)
        }
        brandIcon.isVisible = true
    } else {
        brandIcon.isGone = true
    }
    brand.setTextOrHide(check.store.brand.name)
    distance.setTextOrHide(check.store.getTitle(root.context))
    // Both accessibility views are hidden when isAccessible is null. When they are shown, true
    // gives a green tick and false gives a red cross.
    accessibilityIcon.isGone = check.store.isAccessible == null
    isAccessible.isGone = check.store.isAccessible == null
    isAccessible.setImageResource(
        if (check.store.isAccessible == true) R.drawable.ic_green_tick_12dp
        else R.drawable.ic_red_cross
    )
    scheduleText.setTextOrHide(check.store.schedule?.buildStatusText(root.context))
    schedule.text = check.store.schedule?.fullText
    buildTime.setTextOrHide(check.store.getIcon(root.context, false))
    warningsSection.submitItems(check.warnings, null)

    count.text = check.getItemsCountLabel(root.context)
    price.text = check.formatAmount(root.context)
    val loyaltyPriceText = check.formatAmountLoyalty(root.context)
    // With a loyalty price, both price labels show and the loyalty label is anchored before
    // loyaltyPrice. The label falls back to a default string when the check has no loyalty HTML.
    if (!loyaltyPriceText.isNullOrEmpty()) {
        regularPriceLabel.isVisible = true
        loyaltyPriceLabel.text = check.getPriceLoyaltyHtml() ?: root.context.getString(R.string.label_loyalty_price)
        loyaltyPriceLabel.isVisible = true
        val layoutParams = loyaltyPriceLabel.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.endToStart = R.id.loyaltyPrice
        loyaltyPriceLabel.layoutParams = layoutParams
        loyaltyPrice.text = loyaltyPriceText
        loyaltyPrice.isVisible = true
    } else {
        // Without a loyalty price, the label can still show the HTML text. It is anchored to the
        // select button because loyaltyPrice is hidden. The layout params are assigned back so the
        // changed constraint is laid out.
        regularPriceLabel.isGone = true
        if (!check.getPriceLoyaltyHtml().isNullOrEmpty()) {
            loyaltyPriceLabel.text = check.getPriceLoyaltyHtml()
            loyaltyPriceLabel.isVisible = true
        } else {
            loyaltyPriceLabel.isGone = true
        }

        val layoutParams = loyaltyPriceLabel.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.endToStart = R.id.select
        loyaltyPriceLabel.layoutParams = layoutParams
        loyaltyPrice.isGone = true
    }
    // Each branch styles the select button and yields the count color. A chosen check gets the
    // chosen label, a check icon and a light red tint. An unchosen check with all items available
    // gets no icon and a red tint. Any other check gets the not-full icon, and its count is drawn
    // in red.
    val countColor = if (check.isChosen) {
        select.setText(R.string.button_chosen)
        select.setIconResource(R.drawable.ic_check_store)
        select.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.light_red))
        MaterialColors.getColor(count, R.attr.colorOnSurface)
    } else if (check.isAllItemsAvailable) {
        select.setText(R.string.button_choose)
        select.icon = null
        select.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.red))
        MaterialColors.getColor(count, R.attr.colorOnSurface)
    } else {
        select.setText(R.string.button_choose)
        select.setIconResource(R.drawable.ic_order_not_full)
        select.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.red))
        ContextCompat.getColor(root.context, R.color.red)
    }
    count.setTextColor(countColor)
    count.setDashColor(countColor)
    TextViewCompat.setCompoundDrawableTintList(count, ColorStateList.valueOf(countColor))
}
