/*
 * Suspending strict greater-than check: (4, 3) gives true, (3, 3) gives false.
 */
package app.itemssearch

internal class IntGreaterThanSuspend() {

    suspend operator fun invoke(a: Int, b: Int): Boolean {
        return a > b
    }
}
