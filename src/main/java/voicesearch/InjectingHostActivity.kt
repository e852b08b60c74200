/*
 * Base activity that has its Dagger members injected and acts as the injector for the objects it
 * hosts.
 */
package voicesearch

import android.os.Bundle
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class InjectingHostActivity : HostActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields are set before any fragments are
        // restored.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    final override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
