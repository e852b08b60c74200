package voicesearch

import android.os.Bundle
import com.bumptech.glide.h
import app.common.ActivityInjection
import injection.AndroidInjectorAware

/**
 * Activity base that injects itself and exposes the injected `h` as its androidInjector.
 */
abstract class CatalogFragment2 : HostActivity(), AndroidInjectorAware {

    lateinit var androidInjector: h

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so androidInjector is set before creation
        // continues.
        ActivityInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Throws if called before onCreate has injected the property.
     */
    final override fun androidInjector(): h = androidInjector
}
