/*
 * Full-screen dialog that plays a confetti burst, shows a message passed through navigation
 * arguments, and offers to share a link to the app's store page. Window insets pad the root's
 * bottom so content clears the system bars, and the close button just dismisses the dialog.
 */
package com.quarovex.saas.ma.ui.order_rate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.DialogShareAppBinding
import app.delegate.viewBinding
import app.ui.order_rate.ShareAppDialogClickListener
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import app.ui.order_rate.ShareAppDialogArgs

class ShareAppDialog : DialogFragment() {

    override fun getTheme(): Int = R.style.FullScreenDialog

    private val viewBinding by viewBinding(DialogShareAppBinding::bind)
    val navArgs: ShareAppDialogArgs by navArgs()


    /**
     * The layout is inflated here; the viewBinding delegate binds to the returned view later.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_share_app, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        viewBinding.apply {

            // Each drawable must exist, or the non-null assertion throws and the dialog fails to
            // open.
            listOf(
                Shape.DrawableShape(ContextCompat.getDrawable(requireContext(), R.drawable.konfetti_1)!!, true),
                Shape.DrawableShape(ContextCompat.getDrawable(requireContext(), R.drawable.konfetti_2)!!, true),
                Shape.DrawableShape(ContextCompat.getDrawable(requireContext(), R.drawable.konfetti_3)!!, true),
                Shape.DrawableShape(ContextCompat.getDrawable(requireContext(), R.drawable.konfetti_4)!!, true),
                Shape.DrawableShape(ContextCompat.getDrawable(requireContext(), R.drawable.konfetti_5)!!, true),
                Shape.DrawableShape(ContextCompat.getDrawable(requireContext(), R.drawable.konfetti_6)!!, true)
            ).also { shapes ->
                Party(
                    colors = listOf(
                        0xFFA300, 0xF33C14,
                        0x659B0B, 0x4C75FF,
                        0xF36814, 0x70A0FF),
                    shapes = shapes,
                    position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0)),
                    emitter = Emitter(5, TimeUnit.SECONDS).perSecond(100)
                ).let { konfetti.start(it) }
            }

            message.text = navArgs.message

            shareButton.setOnClickListener {
                // The shared text is the store URL built from this app's own package name.
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                // A null title leaves the chooser with the system's default heading.
                startActivity(Intent.createChooser(intent, null))
            }
            closeButton.setOnClickListener { dismiss() }
        }
    }

}
