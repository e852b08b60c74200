package app.orderpay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The order payment screen that the application component registers with the view-model factory.
 * No route of the app opens it and the code holds no view or view model of it.
 */
class OrderPayFragment(val viewModelFactory: ViewModelProvider.Factory) : Fragment()
