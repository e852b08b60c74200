package app.checkout

/** The compatibility check's source (CityItemsCall kind 2) is the ApiService holder the component hands in. */
typealias CityItemsSource = ApiServiceHolder
