package shared

import androidx.fragment.app.Fragment
import app.di2.GlobalViewModelFactory

/** A fragment whose view models come from the application's shared factory (StockStoresSupplier kind 5 reads it). */
open class SharedFragment : Fragment() {
    lateinit var globalViewModelFactory: GlobalViewModelFactory
}
