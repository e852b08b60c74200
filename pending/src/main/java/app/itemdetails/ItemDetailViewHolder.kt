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
import app.pager.RecyclerViewBridgeFactory
import app.ui.SpacingItemDecoration
import app.ui.order_rate.GestureTouchListener
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.flow.MutableSharedFlow
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class ItemDetailViewHolder(
    itemView : View,
    onClickListener : ItemClickListener,
    onLinkClickListener : ItemClickListener,
    aiClick : MutableSharedFlow<Any?>,
    photoClick : MutableSharedFlow<Any?>,
    stickerClick : MutableSharedFlow<Any?>,
) : RecyclerView.ViewHolder(itemView){
    val viewBinding by ViewBindingDelegate(ItemDetailBindingFactory())
    val availabilityAdapter = AvailabilityIndexDelegate(aiClick)
    val consumablesAdapter = StickerAdapter(stickerClick)
    val stickersAdapter = StickerAdapter(stickerClick)
    val extraAdapter = ExtraItemsAdapter()
    /**
     * Created on first access, which happens in init when photosRV gets its adapter.
     */
    val photosAdapter by lazy { PhotosAdapter(photoClick) }
    val footerAdapter = WarningAdapterDelegate(0, 0, 0, 0)

    /**
     * Each clickable view gets this holder as its tag. That lets the shared onClickListener tell
     * which item was clicked.
     */
    init {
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
            // PagerSnapHelper below stops scrolling on one photo per swipe.
            setHasFixedSize(false)
            adapter = photosAdapter
            PagerSnapHelper().attachToRecyclerView(this)
        }

        // Keeps the dots indicator in step with photosRV. It runs after the adapter is set.
        RecyclerViewBridgeFactory().attach(viewBinding.indicator, viewBinding.photosRV)

        viewBinding.consumablesBorder.setOnClickListener(onClickListener)
        viewBinding.consumablesBorder.tag = this

        viewBinding.topStickersRV.apply {
            layoutManager = FlexboxLayoutManager(viewBinding.root.context).apply {
                x(0)
            }
            // Availability index chips come first, then the consumables, in a single flexbox row.
            adapter = ConcatAdapter(availabilityAdapter, consumablesAdapter)
            addItemDecoration(SpacingItemDecoration(right = 8.dp, bottom = 8.dp))
        }

        viewBinding.bottomStickersRV.apply {
            adapter = stickersAdapter
            addItemDecoration(SpacingItemDecoration(right = 8.dp))
        }

        viewBinding.consumablesRecyclerView.adapter = extraAdapter

        val gestureDetector = GestureDetector(
            itemView.context,
            ClickGestureListener(viewBinding)
        )
        // Touches on the consumables list go through a gesture detector built from the same
        // binding.
        viewBinding.consumablesRecyclerView.setOnTouchListener(GestureTouchListener(gestureDetector))

        viewBinding.description.apply {
            // Link taps inside the description go to onLinkClickListener.
            movementMethod = BetterLinkMovementMethod.newInstance().setOnLinkClickListener(onLinkClickListener)
        }

        viewBinding.warningsRV.apply {
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = footerAdapter
        }
    }
}
