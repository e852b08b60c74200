/*
 * Collects Resource values and ignores every one; invoke has no body.
 */
package app.home

import com.quarovex.data.valueobject.Resource

internal class HomeEmptyCollector : suspend (Resource<Any?>) -> Unit {
  public override suspend operator fun invoke(`value`: Resource<Any?>) {
                }
}
