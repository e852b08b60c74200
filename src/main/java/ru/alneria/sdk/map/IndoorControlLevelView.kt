/*
 * One row of the indoor level control: it inflates a layout holding a text view and a mark view.
 * IndoorControl sets the name, the active state and the mark on each row.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.alneria.sdk.R

class IndoorControlLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var textView: TextView
    private lateinit var mark: View

    init {
        inflate(context, R.layout.dgis_indoor_control_level, this)
        textView = findViewById(R.id.dgisIndoorControlLevelTextView)
        mark = findViewById(R.id.dgisIndoorControlLevelMark)
    }


    /**
     * levelName is stored only in the text view, so reading it returns whatever the text view
     * currently shows.
     */
    var levelName: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }

    fun setIsActive(active: Boolean) {
        // The active state changes both the text color and the background, switching between the
        // accented and overlay colors and the plain text color on a transparent background.
        textView.setTextColor(ContextCompat.getColor(textView.context, if (active) R.color.dgis_map_control_text_accented else R.color.dgis_map_control_text))
        textView.setBackgroundColor(ContextCompat.getColor(textView.context, if (active) R.color.dgis_map_control_overlay else android.R.color.transparent))
    }

    fun setIsMarked(marked: Boolean) {
        // GONE rather than INVISIBLE, so an unmarked row reserves no space for the mark.
        mark.visibility = if (marked) View.VISIBLE else View.GONE
    }
}
