package com.quarovex.saas.ma.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.flow4.SwitchProvider
import app.startup2.IdentifierLoader
import app.startup2.InstallChecker
import app.startup2.LifecycleCollector
import app.startup2.PreferenceWriter
import app.startup2.SplashViewModel
import app.startup2.StoreOrExtrasProvider
import dagger.android.AndroidInjection
import kotlinx.coroutines.launch

/**
 * The launcher: counts the start, checks the install (migration or a new device id) and the
 * device fingerprint, then opens the main screen when a city is stored, else the city choice.
 */
class SplashActivity : AppCompatActivity() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Suppress("UNCHECKED_CAST")
    val viewModel: SplashViewModel by ViewModelLazy(
        SplashViewModel::class,
        StoreOrExtrasProvider(this, 0) as () -> ViewModelStore,
        SwitchProvider(this, 28) as () -> ViewModelProvider.Factory,
        StoreOrExtrasProvider(this, 1) as () -> CreationExtras
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            PreferenceWriter(viewModel).write()
            InstallChecker(viewModel).check()
            IdentifierLoader(viewModel).load()
        }
        lifecycleScope.launch {
            LifecycleCollector(this@SplashActivity, Lifecycle.State.STARTED, this@SplashActivity).start()
        }
    }
}
