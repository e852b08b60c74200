package com.quarovex.saas.ma.ui.podcasts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import app.delegate.viewBinding
import app.items.TextHeaderSection
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.DialogSpeedBinding
import kotlinx.coroutines.launch
import podcasts.SpeedDialogArgs
import podcasts.SpeedDialogLifecycleObserver
import podcasts.SpeedSection
import voicesearch.BaseBottomSheetFragment

/** Выбор скорости воспроизведения подкаста; выбранная скорость уходит результатом "request_key_speed". */
class SpeedDialog : BaseBottomSheetFragment() {

    private val args: SpeedDialogArgs by navArgs()

    val binding by viewBinding(DialogSpeedBinding::bind)

    private val headerAdapter by lazy {
        TextHeaderSection(getString(R.string.label_header_speed)).apply {
            titleSize = 13
            margins = android.graphics.Rect(16, 16, 16, 8)
        }
    }

    val speedAdapter by lazy { SpeedSection() }

    override fun getTitle(): String? = null

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_speed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = ConcatAdapter(headerAdapter, speedAdapter)
        // The current speed is the one shown checked.
        speedAdapter.submitItems(SPEEDS, null)
        speedAdapter.setChecked(SPEEDS.indexOf(args.speed), true)
        viewLifecycleOwner.lifecycleScope.launch {
            SpeedDialogLifecycleObserver(this@SpeedDialog, Lifecycle.State.STARTED, this@SpeedDialog).observe()
        }
    }

    private companion object {
        val SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
    }
}
