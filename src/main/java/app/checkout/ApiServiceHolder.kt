/*
 * Wraps an ApiService so other classes can read it through a public property.
 */
package app.checkout

import api.ApiService

class ApiServiceHolder(
    val apiService: ApiService
)
