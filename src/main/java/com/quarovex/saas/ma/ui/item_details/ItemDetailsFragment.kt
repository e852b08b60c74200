/*
 * Shows one item's detail screen as a single list built from many section adapters, plus a bottom
 * bar for buying the item. The item is chosen by the navigation arguments and loaded by the view
 * model. Its item, reviews and related-items flows are collected while the view is started and
 * pushed into the sections and the bar. Quantity taps change the loaded Item in place and emit it
 * on stateFlow for the base cart fragment. Cart and favourite updates come back through
 * submitItems and submitStores. The review being typed and the camera uri are saved in
 * onSaveInstanceState and restored in onCreate.
 */
package com.quarovex.saas.ma.ui.item_details

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.BaseCartFragment
import app.cart.FavoriteSearchAdapter
import app.cart.ViewDataMappers
import com.quarovex.core.ui.widget.ShopperView
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentItemDetailsBinding
import app.itemdetails.CategoriesSectionAdapter
import app.itemdetails.ChatButtonSectionAdapter
import app.itemdetails.DescriptionAdapterDelegate
import app.itemdetails.PropertySectionAdapter
import app.itemdetails.ItemDetailsAdapter
import app.itemdetails.ItemDetailsFragmentArgs
import app.itemdetails.ItemDetailsTabsAdapter
import app.itemdetails.ItemDetailsViewModel
import app.itemdetails.ItemSectionAdapter
import app.itemdetails.AskQuestionCoroutine
import app.itemdetails.PropertyNavigation
import app.itemdetails.ShowErrorAction
import androidx.core.os.bundleOf
import app.itemdetails.ManufactureSectionAdapter
import app.itemdetails.OriginalItemSection
import app.itemdetails.RatingSection
import app.itemdetails.ReviewInfo
import app.itemdetails.ReviewSectionItem
import app.itemdetails.ItemReviewCollector
import app.itemdetails.ReviewResourceCollector
import app.itemdetails.ReviewStatusCollector
import app.itemdetails.PhotoViewerAction
import util.KeyValuePair
import app.itemdetails.ReviewStub
import androidx.fragment.app.viewModels
import item.review.ui.ItemReviewViewModel
import app.reviews.ReviewsSection
import app.itemdetails.ShowMoreReviewsSection
import app.specials.SpecialsAdapter
import app.itemdetails.PropertyImportantSectionAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics4.EmptyItemSource
import app.items.StateTexts
import kotlinx.coroutines.flow.Flow
import promo.PromoAdapter
import app.items.SpaceSection
import app.items.StateSection
import app.items.TextHeaderSection
import share.ItemSharer
import app.common.buildElement as buildText
import app.common.htmlToSpannable
import app.errors.ImageCaptureContract
import app.errors.createTempUri
import app.errors.isLowEndDevice
import app.delegate.viewBinding
import app.ui.SectionDividerDecoration
import app.ui.ShopperListener

/**
 * Both view models come from the constructor's factory, so Android can only re-create this
 * fragment through a FragmentFactory that passes one in. The base class supplies the cart
 * plumbing: it reads the observe* flows and calls submitItems and submitStores.
 */
class ItemDetailsFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : BaseCartFragment(false), ShopperListener, MenuProvider {

    override val layoutId: Int
        get() = R.layout.fragment_item_details

    override val primaryName: String
        get() = "Детальная товара"

    /**
     * Tab index 0 gives the instruction name and any other index gives the analogs name. Reading
     * this property creates tabsSection if it does not exist yet.
     */
    override val secondaryName: String
        get() = if (tabsSection.selectedIndexFlow.value == 0) {
            "Инструкция"
        } else "Аналоги"

    /**
     * The uri the camera contract writes into. It is restored or created in onCreate, so it exists
     * before pickLauncher can be launched.
     */
    private var shareUri: Uri? = null

    /**
     * Set only in onCreateMenu.
     */
    private var shareMenuItem: MenuItem? = null

    /**
     * Scoped to the navigation back-stack entry of R.id.itemDetailsFragment rather than to this
     * fragment, so it lives as long as that entry.
     */
    val viewModel: ItemDetailsViewModel by navGraphViewModels(R.id.itemDetailsFragment) { viewModelFactory }

    private val viewBinding by viewBinding(FragmentItemDetailsBinding::bind)

    /**
     * Supplies itemCode, which the screen loads, and source, which is used for analytics in
     * fetchData.
     */
    private val navArgs: ItemDetailsFragmentArgs by navArgs()

    /** The review form's sending and the shop's answers, as the review screen of "Мои отзывы" sends. */
    val reviewViewModel: ItemReviewViewModel by viewModels { viewModelFactory }

    /**
     * Carries the mutated Item after each shopper tap. With no replay, an emission made while
     * nothing collects is lost. With a collector attached, the 5 extra slots let tryEmit succeed
     * without suspending until the buffer fills.
     */
    private val stateFlow = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    /**
     * Emits the current item when its similar action is tapped; it is merged into
     * observeCartItems.
     */
    private val clickFlow = MutableSharedFlow<Item>(extraBufferCapacity = 5)

    /**
     * The sections are lazy and held by the fragment, so they outlive each view. onDestroyView
     * detaches them from the old RecyclerView.
     */
    private val footerSection by lazy { SpaceSection() }
    private val itemSection by lazy { ItemSectionAdapter() }
    private val headerSection by lazy { TextHeaderSection() }
    private val headerSpace by lazy { SpaceSection() }
    private val ratingSection by lazy { RatingSection() }
    private val tabsSection by lazy { ItemDetailsTabsAdapter() }
    private val descriptionSection by lazy { DescriptionAdapterDelegate(false) }
    private val textSection by lazy { PropertyImportantSectionAdapter() }
    private val infoSection by lazy { PropertySectionAdapter() }
    private val analogsHeader by lazy { TextHeaderSection() }
    private val categoriesSection by lazy { CategoriesSectionAdapter() }
    private val reviewsHeader by lazy { TextHeaderSection() }
    private val chatButtonSection by lazy { ChatButtonSectionAdapter() }
    val stateSection by lazy { StateSection(StateTexts()) }
    private val extraInfoSection by lazy { PropertySectionAdapter() }
    private val originalSection by lazy { OriginalItemSection() }
    val specialsSection by lazy { SpecialsAdapter(true) }
    val reviewsSection by lazy { ReviewsSection() }
    private val consumablesHeader by lazy { TextHeaderSection() }
    private val consumablesSpace by lazy { SpaceSection() }
    private val itemSharer by lazy { ItemSharer(this) }
    private val footerAdapter by lazy { ItemDetailsAdapter() }
    private val linksSection by lazy { ManufactureSectionAdapter() }
    private val previewAdapter by lazy { FavoriteSearchAdapter(EmptyItemSource) }
    private val showAllSection by lazy { ShowMoreReviewsSection() }
    val reviewSectionItem by lazy { ReviewSectionItem() }
    private val bottomSpace by lazy { SpaceSection() }
    /**
     * The base fragment's adapter hook is answered with the view model itself.
     */
    override fun createAdapter() = viewModel
    private val favoritesAdapter by lazy { FavoriteSearchAdapter(EmptyItemSource) }
    override fun observeWarnings() = viewModel.warnings
    override fun observeLoading() = viewModel.loading
    override fun observeErrors() = viewModel.errors
    override fun observeSelection() = stateFlow
    /**
     * Totals come from the view model and also from the item row's store taps.
     */
    override fun observeTotals() = merge(viewModel.total, itemSection.storeClickFlow)
    /**
     * Shopper "shown" events are the select stream the base fragment consumes, with the analog
     * rows' own action taps (their similar items).
     */
    override fun observeCartItems(): Flow<Any?> = merge(clickFlow, previewAdapter.decrementEvents)
    /**
     * Messages come straight from the view model.
     */
    override fun observeMessages() = viewModel.messages
    /** The item's heart: the base toggles the favourite through the view model, as the lists' hearts do. */
    override fun observeNavigation(): Flow<Any?> = itemSection.favoriteClickFlow

    /**
     * Receives the camera uri after a capture succeeds.
     */
    private val photoFlow = MutableSharedFlow<Uri>(extraBufferCapacity = 5)

    private val recycledViewPool = RecyclerView.RecycledViewPool()

    // Camera capture writes into the uri kept in shareUri
    val pickLauncher = registerForActivityResult(ImageCaptureContract { shareUri }) { saved ->
        if (saved != null) {
            // The uri emitted is the same one handed to the contract, so a listener gets the file
            // the photo was saved into. It is dropped if the buffer is full.
            shareUri?.let { photoFlow.tryEmit(it) }
        }
    }

    // Shows the first items of the list and the "show all" row when the list is longer
    private suspend fun submitPreview(resource: Resource<List<Item>>) {
        // Loading and error states are ignored, so the previous preview stays on screen.
        if (!resource.isSuccess) return
        // A successful resource is assumed to carry data. Only the first 5 items go into a
        // one-page PagingData.
        previewAdapter.submitPagingData(PagingData.from(resource.data!!.take(5)))
        // The show-all row needs both the first tab and more than 5 items in the view model's
        // list. For example, 8 items on tab 0 show it, and 5 items do not. A null list compares
        // below 5, so it hides the row.
        showAllSection.setShown(
            tabsSection.selectedIndexFlow.value == 0 &&
                    compareValues(viewModel.items.value.data?.size, 5) > 0,
            false
        )
    }

    /**
     * Looks up the loaded item's cart entry by id. Only a changed quantity is written into the
     * Item, rebinds the item row with a payload and redraws the bar. If the item is missing from
     * the list, its quantity is left as it was.
     */
    override fun submitItems(cartItems: List<CartItem>) {
        viewModel.item.value.data?.let { item ->
            cartItems.find { it.itemId == item.id }?.let {
                if (item.quantityInCart != it.quantity) {
                    item.quantityInCart = it.quantity
                    itemSection.notifyPayload(Unit)
                    updateBottomBar(item)
                }
            }
        }
        // The related-item lists always get the whole cart, whether or not the loaded item
        // changed.
        favoritesAdapter.updateCartQuantities(cartItems)

        footerAdapter.updateCartQuantities(cartItems)

    }

    /**
     * A favourite entry whose isDeleted is true means the item is no longer a favourite. Unlike
     * submitItems, the row and bar are refreshed whenever an entry is found, with no check for
     * change.
     */
    override fun submitStores(favsItems: List<FavoriteItem>) {
        viewModel.item.value.data?.let { item ->
            favsItems.find { it.itemId == item.id }?.let {
                item.isFavorite = !it.isDeleted
                itemSection.notifyPayload(Unit)
                updateBottomBar(item)
            }
        }
        // The related-item lists always get the whole favourites list.
        favoritesAdapter.updateFavorites(favsItems)

        footerAdapter.updateFavorites(favsItems)
    }

    /**
     * Zeroes the quantity, hides the shopper and the to-cart button, and emits a REMOVE event for
     * the base fragment to apply.
     */
    override fun onRemoveClick(view: ShopperView) {
        (viewModel.item.value.data)?.let { item ->
            item.quantityInCart = 0
            item.event = Item.Event.REMOVE
            view.isGone = true
            viewBinding.toCart.isGone = true
            stateFlow.tryEmit(item)
        }
    }

    /**
     * The first unit is a BUY and later ones are INC. For example, 0 becomes 1 with BUY, and 2
     * becomes 3 with INC. The count is capped visually by availableQuantity.
     */
    override fun onIncrementClick(view: ShopperView) {
        (viewModel.item.value.data)?.let { item ->
            if (item.quantityInCart == 0) item.event = Item.Event.BUY
            else {
                item.event = Item.Event.INC
            }
            item.quantityInCart = item.quantityInCart + 1
            view.updateCount(
                count = item.quantityInCart,
                limit = item.availableQuantity,
                animate = true
            )

            // Waits 250 ms before showing the to-cart button. The quantity is read when the delay
            // ends, so a decrement within that time is reflected.
            viewBinding.toCart.postDelayed({
                viewBinding.toCart.isVisible = item.quantityInCart > 0
            }, 250)
            stateFlow.tryEmit(item)
        }
    }

    /**
     * Going from 1 to 0 emits REMOVE and hides the to-cart button. Going from 3 to 2 emits DEC and
     * keeps it.
     */
    override fun onDecrementClick(view: ShopperView) {
        (viewModel.item.value.data)?.let { item ->
            item.quantityInCart = item.quantityInCart - 1
            if (item.quantityInCart == 0) item.event = Item.Event.REMOVE
            else item.event = Item.Event.DEC
            viewBinding.toCart.isGone = item.quantityInCart == 0
            view.updateCount(item.quantityInCart, item.availableQuantity, animate = true)
            stateFlow.tryEmit(item)
        }
    }

    override fun onSimilarClick(view: ShopperView) {
        // Does nothing until the item has loaded.
        viewModel.item.value.data?.let { clickFlow.tryEmit(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored uri keeps pointing at the file a capture begun before recreation writes into.
        // Only a fresh start creates a new temp uri.
        shareUri = savedInstanceState?.getParcelable<Uri>("state_camera_uri")
            ?: requireContext().createTempUri()
        // A review typed before recreation goes back into the form.
        savedInstanceState?.getParcelable<ReviewInfo>("state_review")?.let { reviewSectionItem.reviewInfo(it) }

        // Collected in the fragment's scope, not the view's, so cart events keep reaching the view
        // model while the view is destroyed.
        cartViewModel.cartEvents.asSharedFlow().onEach {
            viewModel.onCartChanged(it)
        }.launchIn(lifecycleScope)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the menu provider is removed when the view is destroyed
        // and added again for the next view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        // The item named by the arguments' code is what the screen loads.
        viewModel.queryState.value = navArgs.itemCode

        viewBinding.toCart.text = buildText {

            append("Добавить в корзину")
        }

        // Low-end devices get no item animator, so section changes apply without animation.
        if (requireContext().isLowEndDevice) {
            viewBinding.recycler.itemAnimator = null
        }

        // The order of adapters is the on-screen order from top to bottom. A new PromoAdapter is
        // made for each view, while the other sections are reused.
        viewBinding.recycler.adapter = ConcatAdapter(
            PromoAdapter(),
            itemSection,
            headerSection,
            headerSpace,
            tabsSection,
            descriptionSection,
            textSection,
            infoSection,
            analogsHeader,
            categoriesSection,
            reviewsHeader,
            chatButtonSection,
            stateSection,
            extraInfoSection,
            originalSection,
            footerAdapter,
            specialsSection,
            reviewsSection,
            consumablesHeader,
            consumablesSpace,
            linksSection,
            previewAdapter,
            showAllSection,
            reviewSectionItem,
            bottomSpace,
            favoritesAdapter,
            footerSection
        )

        // Each decoration draws dividers only for the sections it is given. The casts require the
        // layout's manager to be a LinearLayoutManager, or they throw. This one gives the
        // favourites list light dividers, including after its last row.
        viewBinding.recycler.addItemDecoration(
            SectionDividerDecoration(
                divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light),
                orientation = (viewBinding.recycler.layoutManager as LinearLayoutManager).orientation,
                drawHeaders = true,
                drawLastItem = true
            ).apply { addSection(favoritesAdapter) }
        )

        // Reviews get inset dividers, including after the last review.
        viewBinding.recycler.addItemDecoration(
            SectionDividerDecoration(
                divider = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.divider_light_with_inset
                ),
                orientation = (viewBinding.recycler.layoutManager as LinearLayoutManager).orientation,
                drawHeaders = true,
                drawLastItem = true
            ).apply { addSection(reviewsSection) }
        )

        // The preview list gets inset dividers but none after its last row, where the show-all row
        // follows.
        viewBinding.recycler.addItemDecoration(
            SectionDividerDecoration(
                divider = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.divider_light_with_inset
                ),
                orientation = (viewBinding.recycler.layoutManager as LinearLayoutManager).orientation,
                drawHeaders = true,
                drawLastItem = false
            ).apply { addSection(previewAdapter) }
        )

        // The chat button section draws no header divider but does draw one after its last row.
        viewBinding.recycler.addItemDecoration(
            SectionDividerDecoration(
                divider = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.divider_light_with_inset
                ),
                orientation = (viewBinding.recycler.layoutManager as LinearLayoutManager).orientation,
                drawHeaders = false,
                drawLastItem = true
            ).apply { addSection(chatButtonSection) }
        )

        // Cleared in onDestroyView so the shopper view does not keep calling a destroyed view's
        // fragment.
        viewBinding.shopper.shopperListener = this

        // The collectors are cancelled on stop and restarted on start. Because the view model
        // flows expose value, they are state flows that replay their current value, so each
        // restart redraws the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A null item clears the row and both property sections and hides the bottom
                    // bar.
                    viewModel.item.collect { state ->
                        itemSection.setItem(state.data)
                        descriptionSection.submitItems(state.data?.properties, null)
                        infoSection.submitItems(state.data?.propertiesNewScreen, null)
                        updateBottomBar(state.data)
                    }
                }
                // The rows' taps: a property's text, the error report, the manufacturer's page, a question, the reviews.
                launch { infoSection.clicks.collect { PropertyNavigation(this@ItemDetailsFragment).navigate(it) } }
                // A retry tap on the item row is handed to ShowErrorAction.
                launch { itemSection.retryClickFlow.collect { ShowErrorAction(this@ItemDetailsFragment)(it) } }
                // Sends the loaded item's code, which is null if the item has not loaded.
                launch { linksSection.buttonClickEvents.collect { findNavController().navigate(R.id.action_to_manufacturer_details, bundleOf("itemCode" to viewModel.item.value.data?.code)) } }
                launch { linksSection.textClickEvents.collect(AskQuestionCoroutine(this@ItemDetailsFragment)) }
                // A rating tap opens the reviews screen only once the item has loaded.
                launch { itemSection.ratingClickFlow.collect { viewModel.item.value.data?.let { findNavController().navigate(R.id.action_to_item_reviews, bundleOf("itemId" to it.id)) } } }
                // The review form: a review with its stars, name and text goes to the shop, else the form marks what it lacks.
                launch {
                    // A rating of null or 0, a blank name or text, or no loaded item marks the
                    // form instead of sending.
                    reviewSectionItem.sendClicks.collect {
                        val review = reviewSectionItem.reviewInfo
                        val id = viewModel.item.value.data?.id
                        if ((review.rating ?: 0) == 0 || review.name.isNullOrBlank() || review.text.isNullOrBlank() || id == null) {
                            // Payload 1 marks the form's missing fields.
                            reviewSectionItem.notifyItemRangeChanged(0, 1, 1)
                        } else {
                            // The checks above ensure rating, name and text are non-null here. The
                            // view model's uuid goes with every review sent from this form.
                            reviewViewModel.submitRequests.tryEmit(ReviewStub(review.rating!!, id, reviewViewModel.uuid, review.name!!, review.text!!))
                        }
                    }
                }
                // Each result is handled as a Resource by ReviewStatusCollector.
                launch { reviewViewModel.submitResults.collect { ReviewStatusCollector(this@ItemDetailsFragment)(it as Resource<*>) } }
                // The item's reviews in their rows; a like on one goes to the shop, and its answer redraws the row.
                launch { viewModel.reviews.collect { it.data?.let { reviews -> reviewsSection.submitData(viewLifecycleOwner.lifecycle, PagingData.from(reviews)) } } }
                // Taps on review rows go to ItemReviewCollector.
                launch { reviewsSection.clicks.collect(ItemReviewCollector(this@ItemDetailsFragment)) }
                // Like results are handled as a Resource by ReviewResourceCollector.
                launch { viewModel.reviewLikeState.collect { ReviewResourceCollector(this@ItemDetailsFragment)(it as Resource<*>) } }
                // A photo of the card opens the viewer on it (the tapped view is not handed on: the viewer draws no transition).
                launch { itemSection.photoClickFlow.collect { PhotoViewerAction(this@ItemDetailsFragment)(KeyValuePair(null, it)) } }
                // Null emissions are ignored.
                launch { itemSection.orderedEarlierClickFlow.collect { it?.let { findNavController().navigate(R.id.action_to_ordered_earlier, bundleOf("itemId" to it.id)) } } }
                launch {
                    // Each related-items state goes through submitPreview, which keeps only
                    // successes.
                    viewModel.items.collect { result ->
                        submitPreview(result)
                    }
                }
            }
        }
    }

    /**
     * Picks the bar's mode from availability, cart quantity and favourite state. An available item
     * takes the first branch and returns early. Every other non-null item falls through to the red
     * temporarily-unavailable label at the end.
     */
    private fun updateBottomBar(data: Item?) {
        val binding = viewBinding

        when (data) {
            null -> binding.bottomBar.isGone = true
            else -> {
                // The action text is the email text when durationPresent is true. Otherwise it
                // depends on availability: one text for available items and another for
                // unavailable ones.
                binding.shopper.buyText = buildText {

                    append("Добавить к выбранному")
                }
                binding.shopper.actionText = buildText {

                    if (data.durationPresent) {
                        append("Написать на почту")
                    } else {
                        if (data.isAvailable) append("Уточни цену")
                        else append("Сформировать")
                    }

                }

                when {
                    data.isAvailable -> {
                        binding.bottomBar.isVisible = true
                        binding.notify.isGone = true

                        // STORE and STOCK show a counter, and PREORDER and DISCOUNTED show the
                        // action button instead.
                        when (data.type) {
                            OrderType.STORE, OrderType.STOCK -> {
                                // The to-cart button appears only once at least one unit is in the
                                // cart.
                                binding.toCart.isVisible = data.quantityInCart > 0
                                binding.shopper.isVisible = true

                                // The counter's limit message comes from the item, with the
                                // current quantity and availableQuantity as the cap. It is drawn
                                // without animation because this is a redraw rather than a tap.
                                binding.shopper.setLimitTextFormatter(data.getMaxQuantityMessage(binding.root.context))

                                binding.shopper.updateCount(
                                    count = data.quantityInCart,
                                    limit = data.availableQuantity,
                                    animate = false
                                )

                            }
                            OrderType.PREORDER, OrderType.DISCOUNTED -> {
                                binding.toCart.isGone = true
                                binding.shopper.isVisible = true
                                binding.shopper.showAction()
                            }
                        }
                        // A non-empty short availability text is shown from HTML. It is grey for
                        // STORE and DISCOUNTED and red for STOCK and PREORDER. Because the colour
                        // when is an expression, it must cover every OrderType.
                        if (data.availabilityInfo?.shortText?.isNotEmpty() == true) {
                            binding.shortAvailabilityText.isVisible = true
                            binding.shortAvailabilityText.text =
                                data.availabilityInfo?.shortText?.htmlToSpannable()
                            binding.shortAvailabilityText.setTextColor(
                                when (data.type) {
                                    OrderType.STORE, OrderType.DISCOUNTED -> ContextCompat.getColor(
                                        requireContext(),
                                        R.color.dark_grey
                                    )


                                    OrderType.STOCK, OrderType.PREORDER -> ContextCompat.getColor(
                                        requireContext(),
                                        R.color.red
                                    )
                                }
                            )
                        } else  {
                            binding.shortAvailabilityText.isGone = true
                        }
                        // Returning here keeps the unavailable label below from replacing the
                        // availability text.
                        return
                    }

                    // An unavailable item that is still in the cart shows the remove mode with its
                    // quantity.
                    data.quantityInCart > 0 -> {
                        binding.bottomBar.isVisible = true
                        binding.notify.isGone = true
                        binding.toCart.isVisible = true
                        binding.shopper.isVisible = true
                        binding.shopper.showRemove(data.quantityInCart)

                    }

                    // isGone is compared with false, so both true and null hide the bar.
                    data.isFavorite || data.isGone != false -> binding.bottomBar.isGone = true

                    else -> {
                        binding.bottomBar.isVisible = true
                        binding.notify.isVisible = true
                        binding.toCart.isGone = true
                        binding.shopper.isGone = true

                    }
                }

                // Reached by every unavailable case, including the ones where the bar was just
                // hidden.
                binding.shortAvailabilityText.text = getString(R.string.label_temp_not_available)
                binding.shortAvailabilityText.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.red
                    )
                )
                binding.shortAvailabilityText.isVisible = true

            }
        }
    }

    /**
     * An analytics payload. The source falls back to the deep-link label when the arguments have
     * none. firstOrNull suspends until the item state reports success.
     */
    override suspend fun fetchData(): Map<String, Any?> {
        return mapOf(
            "Объект первого перехода на экран" to (navArgs.source ?: "Диплинк"),
            "Исходный товар" to viewModel.item.firstOrNull { it.isSuccess }?.data?.let {
                ViewDataMappers.itemToPriceMap(it)
            }
        )
    }

    /**
     * The share item is visible only on this destination and only when the item has a link. This
     * is decided when the menu is created, and onPrepareMenu leaves it unchanged.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_order_detail, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        shareMenuItem?.run {
            isVisible = findNavController().currentDestination?.id == R.id.itemDetailsFragment &&
                    !viewModel.item.value.data?.linkUrl.isNullOrEmpty()
        }


    }

    override fun onPrepareMenu(menu: Menu) {}

    /**
     * Sharing suspends, so it is launched in the view's scope. Returning true consumes the tap,
     * and other items are left to other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

        return when (menuItem.itemId) {
            R.id.action_share -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    onShareMenuClicked("Шэринг в заголовке")
                }

                true
            }



            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {}

    private suspend fun onShareMenuClicked(source: String) {
        // Does nothing until the item has loaded.
        viewModel.item.value.data?.let { itemSharer.share(it, source) }
    }

    /**
     * Both values are read back in onCreate on re-creation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("state_review", reviewSectionItem.reviewInfo)
        outState.putParcelable("state_camera_uri", shareUri)
        super.onSaveInstanceState(outState)
    }

    /**
     * The listener is cleared and each section is removed from the ConcatAdapter before the
     * adapter is detached. This keeps the fragment-held sections from staying bound to the old
     * RecyclerView.
     */
    override fun onDestroyView() {
        viewBinding.shopper.shopperListener = null
        (viewBinding.recycler.adapter as? ConcatAdapter)?.let { concat ->
            concat.adapters.forEach { concat.removeAdapter(it) }
        }
        viewBinding.recycler.adapter = null
        super.onDestroyView()
    }


}
