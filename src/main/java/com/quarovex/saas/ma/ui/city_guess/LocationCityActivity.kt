/*
 * Runs the automatic city detection screen, which shows progress, then either the found city or an
 * error, and always offers a link to choose a city by hand. onCreate inflates the layout, sets the
 * starting icons and launches two lifecycle-bound coroutine blocks built from this activity. Three
 * result launchers handle results from a resolution intent sender, a settings-style activity and
 * the city picker. Two of these call viewModel.incrementCounter, and a cancelled resolution goes
 * straight to the error state. updateState is the single place that switches the label, text,
 * icons, button and link between the LOADING, FINISH and ERROR looks, and it uses
 * setProgressVisible and setTextWithAppearance to do so.
 */
package com.quarovex.saas.ma.ui.city_guess

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.citylocation.CityStateKind
import app.citylocation.LifecycleObserverLambda
import app.citylocation.LocationResultHandler
import app.citylocation.PermissionRequestLambda
import app.citylocation.RegionsViewModel
import app.common.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.quarovex.data.valueobject.City
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ActivityCityGuessBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.setUnderlinedText
import voicesearch.InjectingActivity

class LocationCityActivity : InjectingActivity() {

    /**
     * Filled in by injection, and it must be set before viewModel is first read, because the lazy
     * viewModels delegate asks this factory only at that moment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel by viewModels<RegionsViewModel> { viewModelFactory }

    /**
     * Inside this file it is read only after setContentView in onCreate, through the launchers or
     * updateState.
     */
    val viewBinding: ActivityCityGuessBinding by viewBinding(ActivityCityGuessBinding::bind)

    /**
     * Launchers are registered as field initializers, so registration happens before the activity
     * is started, which the Activity Result API requires.
     */
    val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        // Only OK and CANCELED are handled, and any other result code falls through the when and
        // changes nothing.
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                // On OK the label is emptied before the counter is bumped, so no stale status text
                // stays on screen.
                viewBinding.label.text = ""
                viewModel.incrementCounter()
            }
            Activity.RESULT_CANCELED -> {
                updateState(CityStateKind.ERROR, null)
            }
        }
    }

    /**
     * The result code is never checked, so coming back from the launched activity bumps the
     * counter whether or not the user changed anything.
     */
    val enableLocationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.incrementCounter()
    }

    /**
     * A city chosen in the picker goes on to the main screen; a cancelled picker leaves this one as it
     * was.
     */
    val cityPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), LocationResultHandler(this, 2)
    )

    override val screenTitle: String = "Автоматический выбор города"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_guess)

        // Returning the consumed copy of the insets keeps them from reaching the root's children.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            insets.consumeSystemWindowInsets()
        }

        // Glide fills rightIcon, the view that setProgressVisible shows and hides. leftIcon starts
        // with the same progress image that LOADING restores.
        Glide.with(this).load(R.drawable.progress_yellow).into(viewBinding.rightIcon)
        viewBinding.leftIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.img_guess_city_progress
            )
        )

        // Starts a coroutine in lifecycleScope that runs LifecycleObserverLambda with this
        // activity and the STARTED state.
        lifecycleScope.launch(block = LifecycleObserverLambda(this, Lifecycle.State.STARTED, this))

        // launchWhenResumed runs the block only while the activity is at least RESUMED and
        // suspends it otherwise.
        lifecycleScope.launchWhenResumed(PermissionRequestLambda(this))
    }

    /**
     * The text is set first and then the style, and the API level decides which setTextAppearance
     * overload is used.
     */
    private fun setTextWithAppearance(view: MaterialTextView, text: String, style: Int) {
        view.text = text
        // setTextAppearance(int) is available only from API 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setTextAppearance(style)
            return
        }
        // On API levels below 23 only the overload that takes a Context exists.
        view.setTextAppearance(view.context, style)
    }

    /**
     * For example, FINISH with a City named "Kazan" hides the progress icon, shows the success
     * icon, puts the confirm question in the label, shows "Kazan" in title style, reveals the
     * button and offers "choose other". LOADING and ERROR hide the button again and restore the
     * manual-select link text.
     */
    fun updateState(state: CityStateKind, location: City?) {
        when (state) {
            CityStateKind.LOADING -> {
                setProgressVisible(true)
                setTextWithAppearance(
                    viewBinding.label,
                    getString(R.string.label_locating_city),
                    R.style.TextAppearance_Header_4
                )
                // The focus event makes accessibility services announce the new label, and the
                // later branches do the same with the text view.
                viewBinding.label.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                viewBinding.text.text = ""
                // isInvisible keeps the button's space in the layout, so it can appear in FINISH
                // without shifting other views.
                viewBinding.button.isInvisible = true
                viewBinding.cityChoose.text = getString(R.string.label_manual_select_city)
                viewBinding.cityChoose.setUnderlinedText()
            }
            CityStateKind.FINISH -> {
                // A FINISH with no city returns before any view changes, so whatever was shown
                // before stays on screen.
                if (location == null) return
                setProgressVisible(false)
                viewBinding.leftIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.img_guess_city_success
                    )
                )
                setTextWithAppearance(
                    viewBinding.label,
                    getString(R.string.label_is_correct_city),
                    R.style.TextAppearance_Body_4
                )
                setTextWithAppearance(viewBinding.text, location.name, R.style.TextAppearance_Title_3)
                viewBinding.text.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                viewBinding.button.isVisible = true
                viewBinding.cityChoose.text = getString(R.string.label_choose_other)
                viewBinding.cityChoose.setUnderlinedText()
            }
            CityStateKind.ERROR -> {
                setProgressVisible(false)
                viewBinding.leftIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.img_guess_city_fail
                    )
                )
                setTextWithAppearance(
                    viewBinding.label,
                    getString(R.string.label_city_not_fount),
                    R.style.TextAppearance_Header_4
                )
                setTextWithAppearance(
                    viewBinding.text,
                    getString(R.string.text_city_not_fount),
                    R.style.TextAppearance_Body_4
                )
                viewBinding.text.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                viewBinding.button.isInvisible = true
                viewBinding.cityChoose.text = getString(R.string.label_manual_select_city)
                viewBinding.cityChoose.setUnderlinedText()
            }
        }
    }

    /**
     * true shows rightIcon and resets leftIcon to the progress image. false only hides rightIcon
     * and leaves leftIcon for the caller, which is why FINISH and ERROR set their own icon right
     * after calling it.
     */
    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            viewBinding.rightIcon.isVisible = true
            viewBinding.leftIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    viewBinding.leftIcon.context,
                    R.drawable.img_guess_city_progress
                )
            )
        } else {
            viewBinding.rightIcon.isVisible = false
        }
    }
}
