package store.map.ui

import app.checkout.AddressSync

/**
 * The view model of the stores-on-map screen: the saved addresses shown on the map. The stores
 * themselves come in the screen's arguments.
 */
class AddressesViewModel(addressesRepository: AddressSync) : app.map.AddressesViewModel(addressesRepository)
