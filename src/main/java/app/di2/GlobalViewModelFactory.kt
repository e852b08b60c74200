/*
 * Hands out a single CartViewModel created along with the factory, so every ViewModelProvider
 * using this factory instance shares that model.
 */
package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cart.CartViewModel

class GlobalViewModelFactory(): ViewModelProvider.Factory {

    val globalViewModel = CartViewModel()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when CartViewModel or any of its supertypes is requested.
        if (modelClass.isAssignableFrom(CartViewModel::class.java)) return globalViewModel as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
