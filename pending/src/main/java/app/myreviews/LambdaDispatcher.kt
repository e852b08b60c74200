/*
 * Packs many small callbacks into one function type: each LambdaDispatcher holds a receiver and a
 * kind code, and invoke casts both the receiver and its single argument to the types that kind
 * expects before acting. Kinds cover toolbar binding for several activities, fill-height toggles
 * on state sections and adapters, check and store filters, map camera handling, order-confirm
 * actions, WebView setup and closing screens whose pager is empty. Results come back as Any?, so
 * each caller must know whether its kind yields a Boolean, a binding, a LiveData, a Throwable or
 * Unit. Kind 4 delegates to another dispatcher, so instances can be chained.
 */
package app.myreviews

import app.torlalio.flow.BarcodesSource
import app.torlalio.flow.TorlaLioViewModel
import app.checkout.ui.BindingLambda
import checkout.StoresForOrderViewModel
import app.databinding.AppBarToolbarBinding
import app.ordercancel.OrderCancelViewModel
import app.livedata.OneShotLiveData
import app.reviews.ui.ReviewsAwaitFragment
import app.catalog.GroupsSection
import app.orders.ui.OrderedItemsFragment
import common.haversineDistance
import common.hide
import common.show
import quiz.QuizShareBridge
import quiz.QuizWebViewClient
import ui.bodypart.HumanFragment
import ui.bodypart.WebBridge
import app.flow5.StockStoresViewModel
import uniquestores.UniqueStoresViewModel
import app.items.StateSection
import com.quarovex.data.valueobject.BarcodeDecodeResult
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.Quiz
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreForControl
import com.quarovex.data.valueobject.StoreForControlFilterable
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.address_add_edit.AddEditAddressFragment
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity
import com.quarovex.saas.ma.ui.change_password.ChangePasswordActivity
import com.quarovex.saas.ma.ui.chat.ChatActivity
import com.quarovex.saas.ma.ui.dashboard.DashboardActivity
import com.quarovex.saas.ma.ui.dialog_details.DialogDetailsFragment
import com.quarovex.saas.ma.ui.dialogs.DialogsFragment
import com.quarovex.saas.ma.ui.dialogs_items.DialogsItemsFragment
import com.quarovex.saas.ma.ui.feature_details.FeatureDetailActivity
import com.quarovex.saas.ma.ui.items_scan.TorlaLioActivity
import com.quarovex.saas.ma.ui.items_similar.ItemsSimilarFragment
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment
import com.quarovex.saas.ma.ui.quiz.QuizFragment
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.switchMap
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraState

/**
 * Any kind not handled below, negatives included, falls to the exception-wrapping branch at the
 * end. A target or argument of the wrong type for its kind fails with ClassCastException at the
 * first cast.
 */
class LambdaDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Shortcut for the barcode callback, so callers need not know that kind 6 handles camera
     * results.
     */
    constructor(viewModel: TorlaLioViewModel) : this(viewModel, 6)

    override fun invoke(p: Any?): Any? = when (kind) {
        // Kinds 0, 1, 7, 15, 19, 24, 25 and 26 forward a Boolean to setFillHeight on the host's
        // adapter or section; a null argument fails the cast.
        0 -> (target as MyReviewsFragment).adapter.setFillHeight((p as Boolean))
        1 -> (target as ReviewsAwaitFragment).stateSection.setFillHeight((p as Boolean))
        // Price filter: true only when a price is set and the check's total exceeds it by at most
        // 2.0. Example: price 100.0 with amountTotal 101.5 gives 1.5, so true; amountTotal 102.5
        // gives 2.5, so false. amount is used only when amountTotal is null, and any check cheaper
        // than the price also passes.
        2 -> run {
            val price = target as Double?
            val check = p as Check
            price != null && (check.amountTotal ?: check.amount) - price <= 2.0
        }
        // The argument is ignored and the zero-argument function's own result is returned.
        3 -> (target as Function0<*>).invoke()
        // Runs the inner dispatcher only for its side effect and passes the argument through
        // unchanged, so it can sit in a pipeline.
        4 -> { (target as LambdaDispatcher).invoke(p); p }
        // Kinds 5, 8, 17, 18 and 23 bind the toolbar from the activity's root view; a new binding
        // object is created on every call.
        5 -> AppBarToolbarBinding.bind((target as TorlaLioActivity).viewBinding.root)
        6 -> run {
            target as TorlaLioViewModel
            // The CAMERA tag lets downstream collectors tell these results from other barcode
            // sources; the Boolean returned by tryEmit is dropped.
            target.barcodeResultsFlow.tryEmit(Pair(p as BarcodeDecodeResult, BarcodesSource.CAMERA))
            Unit
        }
        7 -> (target as ItemsSimilarFragment).favoritesAdapter.setFillHeight((p as Boolean))
        8 -> AppBarToolbarBinding.bind((target as NavigationActivity).viewBinding.root)
        // Tracks map camera movement: the bottom sheet hides while the camera is BUSY and comes
        // back when it is FREE. The coordinates are sent only on a BUSY-to-FREE transition, so a
        // FREE report with no prior movement does not emit again. Any other state changes nothing,
        // not even cameraState.
        9 -> run {
            target as AddEditAddressFragment
            p as CameraState
            when {
                p == CameraState.BUSY ->
                    target.binding.bottomSheet.hide().also { target.cameraState = p }
                p == CameraState.FREE -> {
                    target.binding.bottomSheet.show()
                    if (target.cameraState == CameraState.BUSY) {
                        // Coordinates come from the camera's current centre, where the map stopped
                        // moving.
                        val latitude = target.map!!.camera.position.point.latitude.value
                        val longitude = target.map!!.camera.position.point.longitude.value
                        target.viewModel.addressFlow.tryEmit(null)
                        target.viewModel.mapResultEvents.tryEmit(Pair(latitude, longitude))
                    }
                    target.cameraState = p
                }
            }
            Unit
        }
        10 -> run {
            target as OrderCancelViewModel
            p as Long?
            target.titleLiveData.switchMap(BindingLambda(target, p, 4))
        }
        // Handles an action id returned to the order-confirm screen; a null or unrecognised id
        // does nothing and the branch yields Unit.
        11 -> run {
            target as OrderConfirmFragment
            val actionId = p as String?
            if (actionId != null) {
                // "reload-all-stores" reloads and then leaves the screen, while "reload-store"
                // reloads the store for the user's phone, then the full list, and stays on the
                // screen.
                when (actionId) {
                    "hide-store" -> when (target.args.orderType) {
                        OrderType.DISCOUNTED,
                        OrderType.PREORDER -> {
                            val viewModel = target.navGraphViewModels<UniqueStoresViewModel>(
                                R.id.uniqueStoresForOrderFragment
                            ) { target.viewModelFactory }.value
                            val storeId = target.args.store.id
                            viewModel.hiddenStoreIds.value =
                                setOf(*viewModel.hiddenStoreIds.value.toTypedArray(), storeId)
                        }
                        OrderType.STOCK -> {
                            val viewModel = target.navGraphViewModels<StockStoresViewModel>(
                                R.id.stockStoresForOrderFragment
                            ) { target.viewModelFactory }.value
                            val storeId = target.args.store.id
                            viewModel.hiddenStoreIds.value =
                                setOf(*viewModel.hiddenStoreIds.value.toTypedArray(), storeId)
                        }
                        OrderType.STORE -> {
                            val viewModel = target.navGraphViewModels<StoresForOrderViewModel>(
                                R.id.storesForOrderFragment
                            ) { target.viewModelFactory }.value
                            val storeId = target.args.store.id
                            viewModel.hiddenStoreIds.value =
                                setOf(*viewModel.hiddenStoreIds.value.toTypedArray(), storeId)
                        }
                    }.also { target.findNavController().popBackStack() }
                    "reload-all-stores" ->
                        target.reloadStores().also { target.findNavController().popBackStack() }
                    "reload-store" ->
                        target.viewModel.reloadStore(target.sharedViewModel.user.phone ?: "")
                            .also { target.reloadStores() }
                    "orders" ->
                        target.findNavController().navigate(
                            ActionOnlyNavDirections(R.id.action_to_orders)
                        )
                }
            }
        }
        // Pushes the argument into the one-shot LiveData; null is passed through as a value.
        12 -> { (target as OneShotLiveData<Any?>).value = p; Unit }
        // Kinds 13 and 28 close the activity once its pager has no pages left.
        13 -> target.let {
            if ((it as GarviFenActivity).pagerAdapter.adapter.itemCount == 0) it.finish()
        }
        // Leaves the rating screen; popBackStack's Boolean result is discarded so the branch
        // yields Unit.
        14 -> { (target as OrderRateFragment).findNavController().popBackStack(); Unit }
        15 -> ((target as GroupsSection).headerAdapter.value as StateSection)
            .setFillHeight((p as Boolean))
        // Hosts a WebView in the body-part screen in the order page colour, JS bridge, container,
        // then URL. A null WebView does nothing.
        16 -> run {
            val webView = p as WebView?
            target.let {
                it as HumanFragment
                if (webView != null) {
                    // The mask drops the alpha byte, so 0xFF336699 becomes "#336699".
                    val backgroundColor = String.format(
                        "#%06x",
                        ContextCompat.getColor(it.requireContext(), com.quarovex.core.ui.R.color.background_color) and
                            0xFFFFFF
                    )
                    // This styles only the document currently loaded; a later navigation brings a
                    // new document without the style.
                    webView.evaluateJavascript(
                        "document.body.style.backgroundColor = '$backgroundColor';",
                        null
                    )
                    // An interface added with addJavascriptInterface becomes visible to JavaScript
                    // only after the next page load.
                    webView.addJavascriptInterface(
                        WebBridge(it),
                        "JavaScriptInterface"
                    )
                    // addView throws if the WebView still has another parent.
                    it.binding.webViewContainer.addView(webView)
                    // The URL is read from the current Resource; loading is skipped when it is
                    // null or already shown, so repeated calls do not reload the page.
                    val url = (it.viewModel.url.value as Resource<*>).data as String?
                    if (url != null && webView.url != url) webView.loadUrl(url)
                }
            }
        }
        17 -> AppBarToolbarBinding.bind((target as ChangePasswordActivity).viewBinding.root)
        18 -> AppBarToolbarBinding.bind((target as ChatActivity).viewBinding.root)
        19 -> (target as OrderedItemsFragment).stateView.setFillHeight((p as Boolean))
        // Returns true for every check when the polygon list is null; otherwise true only if the
        // store point lies within the tolerance of some polygon's vertex or edge. Edges join
        // consecutive list entries, a store without a point never matches, and an empty list gives
        // false.
        20 -> run {
            val polygons = target as List<List<GeoPoint>>?
            val check = p as Check
            var inside = true
            if (polygons != null) {
                inside = false
                for (polygon in polygons) {
                    val point = check.store.point
                    if (point != null) {
                        // index of the polygon edge the point lies on, -1 if none
                        var index = -1
                        if (polygon.size != 0) {
                            // tolerance as an angle on the sphere
                            val sinTolerance = Math.sin(1.9620126105613726e-05)
                            val havTolerance = sinTolerance * sinTolerance
                            val lat3 = Math.toRadians(point.latitude.value)
                            val lng3 = Math.toRadians(point.longitude.value)
                            val first = polygon[0]
                            var lat1 = Math.toRadians(first.latitude.value)
                            var lng1 = Math.toRadians(first.longitude.value)
                            var segment = 0
                            // lat1/lng1 is the previous vertex and lat2/lng2 the current one; the
                            // first pass pairs vertex 0 with itself, so it only tests nearness to
                            // that vertex.
                            for (vertex in polygon) {
                                val lat2 = Math.toRadians(vertex.latitude.value)
                                val lng2 = Math.toRadians(vertex.longitude.value)
                                val hav13 = haversineDistance(lat1, lat3, lng1 - lng3)
                                val prevLat = lat1
                                // A point within tolerance of the edge's start vertex counts as on
                                // the edge without further work.
                                if (!(hav13 <= havTolerance)) {
                                    lat1 = lat2
                                    val hav23 = haversineDistance(lat2, lat3, lng2 - lng3)
                                    if (!(hav23 <= havTolerance)) {
                                        val sinLat1 = Math.sin(prevLat)
                                        val cosLat2 = Math.cos(lat2)
                                        val cosLat3 = Math.cos(lat3)
                                        val dLng3 = lng3 - lng1
                                        val dLng2 = lng2 - lng1
                                        val x3 = Math.sin(dLng3) * cosLat3
                                        val x2 = Math.sin(dLng2) * cosLat2
                                        val sinDLat3 = Math.sin(lat3 - prevLat)
                                        val twoSinLat1 = sinLat1 * 2.0
                                        val sinHalfDLng3 = Math.sin(dLng3 * 0.5)
                                        val y3 = sinHalfDLng3 * sinHalfDLng3 * (cosLat3 * twoSinLat1) + sinDLat3
                                        val sinDLat2 = Math.sin(lat2 - prevLat)
                                        val sinHalfDLng2 = Math.sin(dLng2 * 0.5)
                                        val y2 = sinHalfDLng2 * sinHalfDLng2 * (twoSinLat1 * cosLat2) + sinDLat2
                                        val norm = (y2 * y2 + x2 * x2) * (y3 * y3 + x3 * x3)
                                        // norm is zero when a direction is undefined, such as on a
                                        // zero-length edge; sinBearing is then forced to 1, which
                                        // makes the cross-track distance equal the distance to the
                                        // start.
                                        val sinBearing = if (norm <= 0.0) 1.0 else (x3 * y2 - y3 * x2) / Math.sqrt(norm)
                                        // Sine of the point's perpendicular offset from the great
                                        // circle through the edge, from the start distance and the
                                        // bearing difference; the next lines turn it back into a
                                        // haversine.
                                        val sinCrossTrack = Math.sqrt((1.0 - hav13) * hav13) * 2.0 * sinBearing
                                        val sinCrossTrackSq = sinCrossTrack * sinCrossTrack
                                        val havCrossTrack = sinCrossTrackSq / (Math.sqrt(1.0 - sinCrossTrackSq) + 1.0) * 0.5
                                        // Too far from the great circle through the edge, so the
                                        // loop moves on to the next edge.
                                        if (havCrossTrack > havTolerance) {
                                            segment++
                                            lng1 = lng2
                                            continue
                                        }
                                        val hav12 = haversineDistance(prevLat, lat2, lng1 - lng2)
                                        // The point lies between the endpoints only if both
                                        // endpoint distances stay within this limit; beyond either
                                        // end, one of them exceeds it.
                                        val limit = (1.0 - hav12 * 2.0) * havCrossTrack + hav12
                                        if (hav13 > limit || hav23 > limit) {
                                            segment++
                                            lng1 = lng2
                                            continue
                                        }
                                        // For short edges the limit check is enough; edges with
                                        // haversine 0.74 or more also need the along-track test
                                        // below, which rejects a point whose projection falls
                                        // outside the edge.
                                        if (!(hav12 < 0.74)) {
                                            val cosCrossTrack = 1.0 - havCrossTrack * 2.0
                                            val havAlong13 = (hav13 - havCrossTrack) / cosCrossTrack
                                            val havAlong23 = (hav23 - havCrossTrack) / cosCrossTrack
                                            val sinAlong13 = Math.sqrt((1.0 - havAlong13) * havAlong13)
                                            val sinAlong23 = Math.sqrt((1.0 - havAlong23) * havAlong23)
                                            if (!((sinAlong13 + sinAlong23 - (sinAlong23 * havAlong13 + sinAlong13 * havAlong23) * 2.0) * 2.0 > 0.0)) {
                                                segment++
                                                lng1 = lng2
                                                continue
                                            }
                                        }
                                    }
                                }
                                // Reached on a hit at an endpoint or on an edge; segment minus one
                                // gives the edge index, clamped to 0 for a hit at vertex 0.
                                index = Math.max(0, segment - 1)
                                break
                            }
                        }
                        // A hit on any one polygon is enough; an empty polygon leaves index at -1
                        // and is skipped.
                        if (index >= 0) {
                            inside = true
                            break
                        }
                    }
                }
            }
            inside
        }
        // Kinds 21 and 22 adapt filter objects into predicates over a check or a store.
        21 -> (target as CheckFilterable.PriceFilterable).matches(p as Check)
        22 -> (target as StoreForControlFilterable.DistanceFilterable).matches(p as StoreForControl)
        23 -> AppBarToolbarBinding.bind((target as DashboardActivity).viewBinding.root)
        24 -> ((target as DialogDetailsFragment).headerAdapter.value as StateSection)
            .setFillHeight((p as Boolean))
        25 -> (target as DialogsFragment).footerAdapter.setFillHeight((p as Boolean))
        26 -> (target as DialogsItemsFragment).footerAdapter.setFillHeight((p as Boolean))
        27 -> run {
            val webView = p as WebView?
            target.let {
                it as QuizFragment
                if (webView != null) {
                    webView.addJavascriptInterface(QuizShareBridge(it), "JavaScriptInterface")
                    webView.webViewClient = QuizWebViewClient(it)
                    it.viewBinding.container.addView(webView)
                    val quiz = (it.viewModel.quiz.value as Resource<*>).data as Quiz?
                    val url = quiz?.url
                    if (url != null && webView.url != url) webView.loadUrl(url)
                }
            }
        }
        28 -> target.let {
            if ((it as FeatureDetailActivity).pagerAdapter.adapter.itemCount == 0) it.finish()
        }
        else -> run {
            // Builds a wrapped exception and keeps it only if its message equals the original's
            // message or the original's toString(). Example: for IOException("x"), a result with
            // message "x" or "java.io.IOException: x" is kept and any other gives null. A factory
            // that throws also gives null.
            val factory = target as (Throwable) -> Throwable
            val exception = p as Throwable
            runCatching {
                val result = factory(exception)
                if (exception.message != result.message && result.message != exception.toString()) null
                else result
            }.getOrNull()
        }
    }
}
