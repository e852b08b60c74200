/*
 * Holds one item-detail row and wires all of its views once, while the holder is being built. It
 * gets its views from ItemDetailBindingFactory and creates the nested adapters for photos,
 * stickers, consumables and warnings. Several views share one onClickListener and carry the holder
 * as their tag, so the listener can reach the holder from the clicked view. The nested adapters
 * receive the click flows passed in, and link taps in the description go to onLinkClickListener.
 * Loading data into the public adapter fields is done outside this class.
 */
package app.itemdetails

import android.view.GestureDetector
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.WarningAdapterDelegate
import app.common.dp
import app.delegate.ViewBindingDelegate
import app.inject.factories.ClickGestureListener
import app.itemdetails.lambdas.PhotosAdapter
import com.quarovex.data.valueobject.ItemPhoto
import com.quarovex.data.valueobject.ItemSticker
import app.textfilter.TextViewPredicate
import com.google.android.flexbox.FlexDirection
import app.ui.SpacingItemDecoration
import app.ui.order_rate.GestureTouchListener
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.flow.MutableSharedFlow
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class ItemDetailViewHolder(
    itemView : View,
    onClickListener : View.OnClickListener,
    onLinkClickListener : TextViewPredicate,
    aiClick : MutableSharedFlow<in View>,
    photoClick : MutableSharedFlow<in ItemPhoto>,
    stickerClick : MutableSharedFlow<Pair<View, ItemSticker>>,
) : RecyclerView.ViewHolder(itemView){
    /**
     * The binding comes from ItemDetailBindingFactory, which throws if itemView lacks any required
     * child view.
     */
    val viewBinding by ViewBindingDelegate(ItemDetailBindingFactory())
    val availabilityAdapter = AvailabilityIndexDelegate(aiClick)
    /**
     * consumablesAdapter and stickersAdapter are separate instances, and both emit to the same
     * stickerClick flow.
     */
    val consumablesAdapter = StickerAdapter(stickerClick)
    val stickersAdapter = StickerAdapter(stickerClick)
    val extraAdapter = ImageConsumableSectionAdapter()
    /**
     * This is a Lazy, but the init block reads its value to set photosRV's adapter, so it is
     * created during construction.
     */
    val photosAdapter = lazy { PhotosAdapter(photoClick) }
    val footerAdapter = WarningAdapterDelegate(0, 0, 0, 0)

    init {
        // Each clickable view gets the shared listener and this holder as its tag. Any other code
        // that sets a tag on these views replaces the holder.
        viewBinding.stars.setOnClickListener(onClickListener)
        viewBinding.stars.tag = this

        viewBinding.orderedEarlier.setOnClickListener(onClickListener)
        viewBinding.orderedEarlier.tag = this

        viewBinding.ratingCount.setOnClickListener(onClickListener)
        viewBinding.ratingCount.tag = this

        viewBinding.error.setOnClickListener(onClickListener)
        viewBinding.error.tag = this

        viewBinding.favorite.setOnClickListener(onClickListener)
        viewBinding.favorite.tag = this

        viewBinding.photosRV.apply {
            isNestedScrollingEnabled = false
            itemAnimator = null
            setHasFixedSize(false)
            adapter = photosAdapter.value
        }

        // Keeps the dots indicator in step with photosRV. It runs after the adapter is set.
        // One photo a page; the dots follow the page shown.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(viewBinding.photosRV)
        viewBinding.indicator.attachToRecyclerView(viewBinding.photosRV, snapHelper)

        viewBinding.consumablesBorder.setOnClickListener(onClickListener)
        viewBinding.consumablesBorder.tag = this

        viewBinding.topStickersRV.apply {
            layoutManager = FlexboxLayoutManager(viewBinding.root.context).apply {
                flexDirection = FlexDirection.ROW
            }
            // Availability labels come first, then consumable stickers, and the flexbox row layout
            // wraps them across lines.
            adapter = ConcatAdapter(availabilityAdapter, consumablesAdapter)
            addItemDecoration(SpacingItemDecoration(8.dp))
        }

        viewBinding.bottomStickersRV.apply {
            adapter = stickersAdapter
            addItemDecoration(SpacingItemDecoration(8.dp))
        }

        viewBinding.consumablesRecyclerView.adapter = extraAdapter

        // Touches on consumablesRecyclerView are routed through this detector, which is given
        // consumablesBorder, the view that carries the shared click listener.
        val gestureDetector = GestureDetector(
            itemView.context,
            ClickGestureListener(viewBinding.consumablesBorder, 0)
        )
        viewBinding.consumablesRecyclerView.setOnTouchListener(GestureTouchListener(gestureDetector, 0))

        viewBinding.description.apply {
            // On each link tap, the text view and URL go to onLinkClickListener.matches. Its
            // Boolean result is returned as the handled flag to BetterLinkMovementMethod.
            movementMethod = BetterLinkMovementMethod.newInstance().setOnLinkClickListener { textView, url -> onLinkClickListener.matches(textView, url) }
        }

        viewBinding.warningsRV.apply {
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = footerAdapter
        }
    }
}
