/*
 * A header row whose title is the section item, with optional action and body texts. The title
 * goes through setItem in init, so a null title gives no row. bindItem applies dp margins, title
 * size and colors on each bind; the holder routes action clicks to onClick, which emits into
 * clickEvents for collectors of clickFlow.
 */
package app.items

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.common.FlowConverters
import app.ui.setTextOrHide
import com.quarovex.core.ui.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class TextHeaderSection constructor(
    title: String? = null,
    val actionText: CharSequence? = null,
    val bodyText: String? = null,
    val titleColor: Int = R.color.on_surface_color,
    val actionColor: Int = R.color.on_surface_color
) : AbstractSection(), View.OnClickListener {

    /**
     * Applied through setTextSize(Float), so the number is in sp.
     */
    var titleSize: Int = 18
    /**
     * Values in dp, converted to pixels on each bind.
     */
    var margins: Rect = Rect()
    /** Whether a divider is wanted above and below the header; a screen turns them off. */
    var dividers = true to true
    fun setDividers(top: Boolean, bottom: Boolean) { dividers = top to bottom }
    /**
     * One extra buffer slot lets tryEmit succeed without suspending; a click arriving while that
     * slot is still full is dropped, and with no collectors the event is lost.
     */
    val clickEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val clickFlow: Flow<Unit> = FlowConverters.convert(clickEvents.asSharedFlow())

    init {
        // A non-null title triggers the insert notification from the constructor.
        setItem(title)
    }

    override fun getLayoutRes(layoutRes: Int): Int = R.layout.item_text_header

    override fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder =
        TextHeaderViewHolder(view, this)

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any?,
        payloads: ArrayList<Any?>?
    ) {
        val textHeaderHolder = holder as TextHeaderViewHolder
        // The margin casts below match whichever layout params the row has, RecyclerView or
        // FrameLayout; other kinds get no margins.
        val title = item as String?

        (textHeaderHolder.itemView.layoutParams as? FrameLayout.LayoutParams)
            ?.setMargins(
                DimensionUtils.dpToPx(margins.left),
                DimensionUtils.dpToPx(margins.top),
                DimensionUtils.dpToPx(margins.right),
                DimensionUtils.dpToPx(margins.bottom)
            )

        (textHeaderHolder.itemView.layoutParams as? RecyclerView.LayoutParams)
            ?.setMargins(
                DimensionUtils.dpToPx(margins.left),
                DimensionUtils.dpToPx(margins.top),
                DimensionUtils.dpToPx(margins.right),
                DimensionUtils.dpToPx(margins.bottom)
            )

        textHeaderHolder.viewBinding.title.setTextSize(titleSize.toFloat())
        // titleColor and actionColor are color resource ids, resolved against the view's context.
        textHeaderHolder.viewBinding.title.setTextColor(
            ContextCompat.getColor(
                textHeaderHolder.viewBinding.root.context,
                titleColor
            )
        )
        textHeaderHolder.viewBinding.title.text = title

        textHeaderHolder.viewBinding.action.setTextColor(
            ContextCompat.getColor(
                textHeaderHolder.viewBinding.root.context,
                actionColor
            )
        )
        textHeaderHolder.viewBinding.action.setTextOrHide(actionText)
        textHeaderHolder.viewBinding.body.setTextOrHide(bodyText)
    }

    override fun onClick(view: View) {
        // The holder set itself as the action's tag; bindingAdapter finds the section that bound
        // it.
        val holder = view.tag as? TextHeaderViewHolder
        val section = holder?.bindingAdapter as? TextHeaderSection

        section?.run {
            clickEvents.tryEmit(Unit)
        }
    }

}
