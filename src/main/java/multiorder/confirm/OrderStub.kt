/*
 * Holds one pending multi-order: its uuid, the check, contact details and an optional previous
 * order id.
 */
package multiorder.confirm

import com.quarovex.data.valueobject.MultiCheck

public data class OrderStub(
  public val uuid: String,
  public val check: MultiCheck,
  public val prevOrderId: Long?,
  public val name: String,
  public val phone: String,
  public val email: String?,
)
