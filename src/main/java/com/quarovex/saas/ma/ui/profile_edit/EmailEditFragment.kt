/*
 * Shows an email editing screen. On each view creation the email field is filled from the
 * navigation argument, and the fragment is then handed to ChangePasswordClickCollector. That
 * collector runs only while the view is at least STARTED.
 */
package com.quarovex.saas.ma.ui.profile_edit

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.delegate.viewBinding
import app.main.ChangePasswordClickCollector
import app.main.EmailEditArgs
import com.quarovex.saas.directions.R
import app.databinding.FragmentEmailEditBinding
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class EmailEditFragment: SpeechSearchFragment(false) {

    internal val viewBinding by viewBinding(FragmentEmailEditBinding::bind)
    private val args by navArgs<EmailEditArgs>()

    override val primaryName: String get() = "Мой профиль"

    override val layoutId: Int get() = R.layout.fragment_email_edit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so the field is filled from args.email again whenever
        // the view is rebuilt.
        viewBinding.etEmail.setText(args.email)

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the view falls below STARTED and runs it
            // again on the next start, so a fresh collector is built each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ChangePasswordClickCollector(this@EmailEditFragment).collect(this)
            }
        }
    }
}
