/*
 * Bundles many small zero-argument functions into one class: each instance holds one captured
 * target and a case number, and invoke chooses the behaviour from that number. Most cases return a
 * fragment, read a fragment's arguments, or unwrap a provider or another DispatchLambda into a
 * ViewModelStoreOwner. Other cases build UI events, a data-store repository or
 * kotlinx.serialization descriptors. Instances can nest, because several cases call invoke on a
 * DispatchLambda held as target and cast what it returns. The file-level suppression lets the code
 * reach serialization internals such as SerialDescriptorImpl and hashCodeImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModelStoreOwner
import app.datastore.DataStoreRepository
import app.events.SeekEvent
import app.events.TextChangeEvent
import app.ui.chat.ChatComponent
import app.value.LazyValueSupplier
import app.value.ResultValue
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import com.quarovex.saas.ma.ui.items_top.ItemsTopFragment
import com.quarovex.saas.ma.ui.menu.MenuFragment
import com.quarovex.saas.ma.ui.stores_control_prompt.DaldaRioFragment
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment
import com.quarovex.saas.ma.ui.theme.ThemeFragment
import com.quarovex.saas.ma.ui.unique_stores_for_order.UniqueStoresForOrderFragment
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl
import kotlin.reflect.KType

/**
 * target must have the type that the chosen case casts it to. A mismatch is not caught when the
 * object is built; it throws ClassCastException only when invoke runs.
 */
class DispatchLambda(@JvmField val target: Any?, @JvmField val caseId: Int) : () -> Any? {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        when (caseId) {
            0 -> return target as ItemsFavsFragment
            // Chains to another instance. For example, if target is DispatchLambda(fragment, 0),
            // this returns that ItemsFavsFragment typed as ViewModelStoreOwner, and the cast
            // succeeds only if the fragment is one.
            1 -> return (target as DispatchLambda).invoke() as ViewModelStoreOwner
            2 -> return (target as app.photos.FragmentArgumentsProvider).invoke() as ViewModelStoreOwner
            3 -> {
                val editText = target as TextInputEditText
                // The event carries the field's current text, with the three counts all set to
                // zero.
                return TextChangeEvent(editText, editText.text, 0, 0, 0)
            }
            4 -> return target as DaldaRioFragment
            5 -> return (target as DispatchLambda).invoke() as ViewModelStoreOwner
            6 -> return DataStoreRepository(target as DataStore<Preferences>)
            // Null arguments are treated as an error rather than returned, so callers of this case
            // always get a non-null value.
            7 -> return (target as StoresForMultiOrderMapFragment).arguments ?: throw IllegalStateException("Fragment $target has null arguments")
            8 -> return (target as StoresForOrderFragment).arguments
                    ?: throw IllegalStateException("Fragment $target has null arguments")
            9 -> {
                val slider = target as Slider
                // Takes a snapshot of the slider's value at the moment invoke runs, not when the
                // lambda was created.
                return SeekEvent(slider, slider.value, false)
            }
            10 -> {
                (target as TextInputLayout).setEndIconOnClickListener(null)
                return Unit
            }
            11 -> return (target as app.torlalio.flow.ArgumentsOrFragmentProvider).invoke() as ViewModelStoreOwner
            12 -> return (target as app.itemssearch.FragmentArgumentsProvider).invoke() as ViewModelStoreOwner
            13 -> return (target as app.shared.items.FragmentArgumentsProvider).invoke() as ViewModelStoreOwner
            14 -> return target as StoresSearchSuggestionsFragment
            15 -> return (target as DispatchLambda).invoke() as ViewModelStoreOwner
            16 -> {
                val serializer = target as PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor with a single String element named type.
                val resultDescriptor = buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
                    element("type", String.serializer().descriptor)
                }
                // withContext binds the descriptor to the serializer's base class.
                return resultDescriptor.withContext(serializer.baseClass)
            }
            // Only the first entry of the list is read. An empty list throws
            // IndexOutOfBoundsException, and a non-KType entry throws ClassCastException.
            17 -> return ((target as ArrayList<*>).get(0) as KType).classifier
            18 -> return (target as app.itemsimilar.ItemsSimilarFragmentProvider).invoke() as ViewModelStoreOwner
            19 -> return target as ThemeFragment
            20 -> return (target as DispatchLambda).invoke() as ViewModelStoreOwner
            21 -> return target as ItemsTopFragment
            22 -> return (target as DispatchLambda).invoke() as ViewModelStoreOwner
            23 -> {
                val descriptor = target as SerialDescriptorImpl
                // The hash code combines the descriptor with its type-parameter descriptors.
                return descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
            }
            24 -> return target as MenuFragment
            25 -> return (target as DispatchLambda).invoke() as ViewModelStoreOwner
            26 -> return (target as UniqueStoresForOrderFragment).arguments ?: throw IllegalStateException("Fragment $target has null arguments")
            27 -> return (target as app.multiorder.confirm.FragmentArgumentsProvider).invoke() as ViewModelStoreOwner
            // Builds an object descriptor named kotlin.Unit with no elements.
            28 -> return buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT) {}
            else -> {
                val chat = target as ChatComponent
                // Any exception is caught and returned as a failed Result instead of being thrown,
                // including a failed cast of jss or of its result.
                return runCatching { (chat.jss as LazyValueSupplier).invoke() as ResultValue }
            }
        }
    }
}
