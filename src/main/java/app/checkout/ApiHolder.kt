/*
 * Wraps an ApiService so that it is reachable as a public property.
 */
package app.checkout

import api.ApiService

class ApiHolder(val api: ApiService) {
}
