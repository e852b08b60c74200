package com.quarovex.saas.ma.ui.order_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.delegate.viewBinding
import app.orderdetails.TrackInfoClickCollector
import app.orderdetails.ViewLifecycleCollector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentTrackInfoBinding
import kotlinx.coroutines.launch

/** Explains how an order's tracking works; its close and "clear" buttons dismiss it. */
class TrackInfoFragment : BottomSheetDialogFragment() {

    val viewBinding: FragmentTrackInfoBinding by viewBinding(FragmentTrackInfoBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_track_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            ViewLifecycleCollector(this@TrackInfoFragment, Lifecycle.State.STARTED, this@TrackInfoFragment).invoke()
        }
    }

    /** Collects the buttons' clicks in the scope of the view's started state. */
    suspend fun collectClicks() = kotlinx.coroutines.coroutineScope {
        TrackInfoClickCollector(this@TrackInfoFragment).invoke(this)
    }
}
