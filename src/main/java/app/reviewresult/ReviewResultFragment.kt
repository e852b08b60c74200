/*
 * Shows the confirmation screen after a review is sent; apart from its title and layout, its one
 * behaviour is the close control.
 */
package app.reviewresult

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import voicesearch.SpeechSearchFragment

/** The thanks shown once a review is sent; its button leaves the screen. */
class ReviewResultFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(false) {

    override val primaryName: String
        get() = "Отзыв отправлен"

    override val layoutId: Int
        get() = R.layout.fragment_review_result

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navigateUp pops this screen off the back stack, and the listener is attached only after
        // the base class has run its own view setup.
        view.findViewById<View>(R.id.close).setOnClickListener { findNavController().navigateUp() }
    }
}
