/*
 * Routes each value from a flow through one of fifteen branches chosen by the fixed index, and
 * each branch casts the receiver to a screen, view model or repository and emits a derived value
 * downstream. Some branches forward a value only while navigation sits on a given destination.
 * Others validate form input and emit a Boolean, rebuild address or filter lists, or compute a
 * visible map region. The index and receiver must belong together, or the cast in the chosen
 * branch throws a ClassCastException. No state is kept between emissions beyond the three
 * constructor values.
 */
package app.flow2

import android.location.Location
import android.view.View
import androidx.navigation.fragment.findNavController
import app.addresses.choose.AddressesViewModel
import app.check.fragment.OrderStoresMapFragment
import app.checkout.CityRepository
import app.checkout.DeviceRegistrar
import app.common.markRatingRequired
import app.flow5.StockStoresSupplier
import app.home.HomeViewModel
import app.itemreplace.ItemsProvider
import app.nortenex.NorteNexDispatchLambda
import app.itemssearch.SearchViewModel
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.NearMeAddress
import com.quarovex.data.valueobject.NearPointAddress
import com.quarovex.data.valueobject.NearRoute
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.SearchSuggestAddress
import com.quarovex.data.valueobject.StoreForControlFilterable
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity
import com.quarovex.saas.ma.ui.item_question.ItemQuestionFragment
import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment
import com.quarovex.saas.ma.ui.unique_stores_for_order.UniqueStoresForOrderFragment
import com.quarovex.saas.ma.ui.what_if.WhatIfFragment
import item.review.ui.ReviewValidator
import kotlinx.coroutines.flow.FlowCollector
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.ScreenPoint
import text.input.PhoneValidator

// Transforms each emitted value according to [index] and forwards the result to [downstream].
class DispatchingCollector(val downstream: FlowCollector<Any?>, val receiver: Any?, val index: Int) : FlowCollector<Any?> {

    /**
     * Each call emits at most once, and the emit is suspending, so the upstream flow waits until
     * downstream has taken the value.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // The incoming list becomes the data of an ERROR resource, with the receiver
                // supplying the throwable that travels alongside it.
                val stores = value as List<StoreForControlFilterable>
                val throwable = receiver as Throwable
                downstream.emit(Resource(Resource.Status.ERROR, stores, throwable))
            }
            1 -> {
                val filterable = value as CheckFilterable
                // Values pass through only while this fragment's destination is current. A null
                // current destination gives a null id, which never matches, so the value is
                // dropped rather than buffered.
                if ((receiver as StoresForOrderFragment).findNavController().currentDestination?.id == R.id.storesForOrderFragment) {
                    downstream.emit(value)
                }
            }
            2 -> {
                // The Boolean is only cast. Downstream always gets Unit, whether or not a cart
                // sync ran.
                value as Boolean
                val vm = receiver as SearchViewModel
                val query = vm.searchParams.value.query
                // The cart is synced only when the current search has a query.
                if (query != null) {
                    vm.itemsRepository3.syncCart(query)
                }
                downstream.emit(Unit)
            }
            3 -> {
                // A null rating falls back to 1 on a fresh install and 0 otherwise, while a
                // non-null rating such as 3 passes unchanged.
                val rating = value as Int?
                downstream.emit(rating ?: if ((receiver as DeviceRegistrar).isFreshInstall) 1 else 0)
            }
            4 -> {
                val filterable = value as CheckFilterable
                // This uses the same destination gate as index 1, applied to the unique-stores
                // screen.
                if ((receiver as UniqueStoresForOrderFragment).findNavController().currentDestination?.id == R.id.uniqueStoresForOrderFragment) {
                    downstream.emit(value)
                }
            }
            5 -> {
                val text = value as String
                val actionsAdapter = (receiver as WhatIfFragment).actionsAdapter
                // A null or empty comment counts as invalid. The adapter is then scrolled to the
                // top and a follow-up action is queued for after layout, and false is still
                // emitted.
                val commentValid = !actionsAdapter.commentText.isNullOrEmpty()
                if (!commentValid) {
                    actionsAdapter.scrollToTop(0, 0)
                    actionsAdapter.runAfterLayout(NorteNexDispatchLambda(actionsAdapter, 23))
                }
                downstream.emit(commentValid)
            }
            6 -> {
                val addressResource = value as Resource<List<Address>>
                val vm = receiver as AddressesViewModel
                var model = addressResource
                // A loading resource is forwarded untouched. Otherwise its data is replaced by a
                // list built in a fixed order: saved suggestion, route entry, own location, loaded
                // addresses, then point address last.
                if (!model.isLoading) {
                    val addresses = ArrayList<Address>()
                    // A saved address is added only when it is a SearchSuggestAddress, and other
                    // subtypes are skipped.
                    vm.savedState.get<Address>("address")?.let {
                        if (it is SearchSuggestAddress) {
                            addresses.add(it)
                        }
                    }

                    if (vm.savedState.get<Boolean>("forStores") == true)
                        addresses.add(NearRoute(-5L, "", "", 0.0, 0.0, false, false, null))

                    // Any exception from the location check is treated as having no location, so
                    // NearMeAddress is left out.
                    val l = try {
                        vm.location.checkLocation(false)
                    } catch (ex: Exception) {
                        null
                    }
                    if (l != null)
                        addresses.add(NearMeAddress(l))

                    model.data?.let { addresses.addAll(it) }

                    // The last entry always exists. For example, with forStores set, no location
                    // and two loaded addresses, the list becomes the route entry, the two
                    // addresses and a NearPointAddress, four items in all, using the last region
                    // location or an empty Location.
                    val loc = l ?: vm.regions.lastLocation() ?: Location("")
                    addresses.add(NearPointAddress(loc))
                    model = model.withData(addresses)
                }

                downstream.emit(model)
            }
            7 -> {
                val confirmCodeActivity = receiver as ConfirmCodeActivity
                val code = confirmCodeActivity.binding.code
                val codeInput = confirmCodeActivity.binding.codeInput
                val validator = ItemsProvider(4)
                // A hidden code field counts as valid. Otherwise exactly 5 characters are
                // required, so "1234" sets the error text and emits false.
                val codeValid = if (codeInput.visibility == View.GONE) true else {
                    if (code.length() != 5) {
                        codeInput.error = code.context.getString(com.quarovex.core.ui.R.string.error_input_five_numbers)
                        false
                    } else {
                        codeInput.error = null
                        // The error text is cleared and the error slot disabled, so a previous
                        // failure disappears once the length is right.
                        codeInput.isErrorEnabled = false
                        true
                    }
                }
                downstream.emit(codeValid)
            }
            8 -> {
                val resource = value as Resource<List<*>>
                val vm = receiver as HomeViewModel
                // Unit is emitted only when the list has at least one item and location is
                // unavailable. Null data counts as size 0 and yields null.
                downstream.emit(if ((resource.data?.size ?: 0) > 0 && !vm.locationChecker.isLocationAvailable()) Unit else null)
            }
            9 -> {
                val filterable = value as CheckFilterable
                // This uses the same destination gate as index 1, applied to the stock-stores
                // screen.
                if ((receiver as StockStoresForOrderFragment).findNavController().currentDestination?.id == R.id.stockStoresForOrderFragment) {
                    downstream.emit(value)
                }
            }
            10 -> {
                val unit = value as View
                val questionFragment = receiver as ItemQuestionFragment
                val binding = questionFragment.binding
                // The question field is checked with the empty-question message, and the result is
                // emitted as is.
                val questionIsValid = PhoneValidator.validate(binding.question, null, questionFragment.getString(R.string.error_empty_question), StockStoresSupplier(binding, 2))
                downstream.emit(questionIsValid)
            }
            11 -> {
                value as View
                val reviewFragment = receiver as ItemReviewFragment
                val binding = reviewFragment.binding
                val nameInput = binding.nameInput
                val textInput = binding.comment
                // Both errors are cleared first, so messages from an earlier attempt do not linger
                // after this validation.
                nameInput.error = null
                textInput.error = null

                // A zero rating short-circuits, so neither text field is validated. The name is
                // checked before the comment, and the comment is checked only if the name passes.
                val reviewValid = if (binding.rating.count == 0) {
                    markRatingRequired(binding.rating)
                    false
                } else {
                    if (PhoneValidator.validate(binding.name, binding.nameInput, null, ReviewValidator(binding, 0))) {
                        PhoneValidator.validate(textInput, null, null, ReviewValidator(binding, 1))
                    } else false

                }
                downstream.emit(reviewValid)
            }
            12 -> {
                // The emitted camera position is not used. The region always comes from the map's
                // current camera.
                val cameraPosition = value as CameraPosition
                val t = receiver as OrderStoresMapFragment
                downstream.emit(t.map?.getCamera()?.let { camera ->
                    val projection = camera.getProjection()
                    val padding = t.mapPadding
                    // The inset corners are mapped to geographic points. For a 1080×1920 camera
                    // with 100 padding on each side, top-right is (980, 100) and bottom-left is
                    // (100, 1820).
                    val topRight = projection.screenToMap(ScreenPoint(camera.size.width.toFloat() - padding.right, padding.top.toFloat()))
                    val bottomLeft = projection.screenToMap(ScreenPoint(padding.left.toFloat(), camera.size.height.toFloat() - padding.bottom))
                    // If there is no map or camera, or either corner fails to project, null is
                    // emitted instead of a rectangle.
                    if (bottomLeft != null && topRight != null) {
                        GeoRect(bottomLeft, topRight)
                    } else null
                })
            }
            13 -> {
                val filterable = value as StoreForControlFilterable
                // This uses the same destination gate as index 1, applied to the store-control
                // screen.
                if ((receiver as StoresControlFragment).findNavController().currentDestination?.id == R.id.storesControl) {
                    downstream.emit(value)
                }
            }
            else -> {
                // Every index outside 0–13 ends up here. The incoming resource is ignored and the
                // same three default filters are emitted, with only the city coming from the
                // repository.
                val resource = value as Resource<List<StoreForControlFilterable>>
                val vm = receiver as CityRepository
                val filters = ArrayList<StoreForControlFilterable>()
                filters.add(StoreForControlFilterable.CityFilterable(vm.getCurrentCity()))
                filters.add(StoreForControlFilterable.DistanceFilterable(false, null, null, true, true))
                filters.add(StoreForControlFilterable.NoPhotoFilterable(false, true))
                downstream.emit(filters)
            }
        }
    }
}
