/*
 * Fills a store card binding with the store's address, map and route buttons, brand logo, text
 * rows and photo count, and works out how many rows fit in half the screen. The binding is left
 * untouched when a non-empty list is passed; only a null or empty list lets it bind.
 */
package app.common

import android.graphics.Paint
import android.view.View
import app.checkout.ui.BindingLambda
import app.databinding.PhotoGalleryBinding
import app.ui.setTextOrHide
import com.quarovex.data.valueobject.StoreForControl

public fun PhotoGalleryBinding.bindStore(store: StoreForControl, list: List<*>?) {
    if (list != null && !list.isEmpty()) {
        return;
    }
    var photogallerybinding = this;
    var root = photogallerybinding.getRoot();
    var route = photogallerybinding.route;
    var textview = photogallerybinding.address;
    var fab = photogallerybinding.showOnMap;
    var brandIcon = photogallerybinding.brandIcon;
    root.setContentDescription(store.address);
    textview.setText(store.address);
    // The underline flag is added with or and removed with and-not, so the text view's other paint
    // flags stay as they were.
    if (fab.isEnabled() && store.point != null) {
        // The address is underlined only while the map button shows.
        textview.setPaintFlags(textview.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG);
        fab.setVisibility(View.VISIBLE);
    } else {
        textview.setPaintFlags(textview.getPaintFlags() and Paint.UNDERLINE_TEXT_FLAG.inv());
        fab.setVisibility(View.GONE);
    }
    // The route button follows the same rule as the map button, but checks its own enabled state.
    route.setVisibility(if (route.isEnabled() && store.point != null) View.VISIBLE else View.GONE);
    var imageUrl = store.brandImageUrl;
    if (!imageUrl.isNullOrEmpty()) {
        com.bumptech.glide.Glide.with(brandIcon).load(store.brandImageUrl).centerCrop().into(brandIcon);
        brandIcon.setVisibility(View.VISIBLE);
    } else {
        brandIcon.setVisibility(View.GONE);
    }
    photogallerybinding.brand.setTextOrHide(store.brand);
    var context = root.getContext();
    photogallerybinding.distance.setTextOrHide(store.formatDistance(context));
    photogallerybinding.schedule.setTextOrHide(store.scheduleText);
    photogallerybinding.photoCount.setText(buildElement { BindingLambda(store, context, 8)(this) });
}

public fun PhotoGalleryBinding.calculateMaxVisibleItems(): Int {
    // Integer division throughout: if screenHeight returns 2000 and dpToPx(44) returns 132, the
    // result is 1000 / 132 - 1 = 6.
    return (DimensionUtils.screenHeight(this.getRoot().getContext()) / 2 / DimensionUtils.dpToPx(44)) - 1;
}
