package com.quarovex.saas.ma.ui.items_scan

import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.commit
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ActivityTorlaLioBinding
import com.quarovex.saas.ma.databinding.IncludeAppBarBinding
import dagger.android.AndroidInjection
import voicesearch.HostActivity
import javax.inject.Inject

/**
 * Сканер штрихкодов для экранов вне основной навигации (поиск продуктов): показывает
 * TorlaLioFragment с аргументами из намерения ("forProduct") и возвращает найденный продукт.
 */
class TorlaLioActivity : HostActivity() {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    val viewBinding by lazy { ActivityTorlaLioBinding.bind(findViewById(R.id.scanRoot)) }

    private val appBarViewBinding by lazy { IncludeAppBarBinding.bind(viewBinding.root) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory builds the scan fragment with its view model factory, also on recreation.
        AndroidInjection.inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_torla_lio)
        setSupportActionBar(appBarViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_scan)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, TorlaLioFragment::class.java, intent.extras)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
