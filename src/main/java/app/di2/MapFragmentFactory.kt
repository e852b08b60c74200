/*
 * Builds fragments from injected providers keyed by the exact fragment class and falls back to the
 * default reflective construction for classes without a provider.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

class MapFragmentFactory(
    val creator: Map<Class<*>, @JvmSuppressWildcards Provider<Any>>
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val type = loadFragmentClass(classLoader, className)
        val provider = creator.get(type)
        // A provider that yields null also falls back to the default construction.
        return provider?.get() as Fragment? ?: super.instantiate(classLoader, className)
    }
}
