/*
 * Collects any Resource and drops it without reading its value.
 */
package app.navigation

import com.quarovex.data.valueobject.Resource

internal class ResourceCollectCoroutine : suspend (Resource<*>) -> Unit {
  override suspend operator fun invoke(value: Resource<*>) {
    // Emitted resources are ignored.
  }
}
