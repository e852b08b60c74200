/*
 * Narrows a rating response resource to the first subject whose rate equals the given id, keeping
 * status and error; missing data or no match gives null data.
 */
package app.ui.order_rate

import com.quarovex.data.valueobject.OrderRateResponse
import com.quarovex.data.valueobject.OrderRatesSubjects
import com.quarovex.data.valueobject.Resource

class SubjectLookup {
    suspend operator fun invoke(resource: Resource<OrderRateResponse>, subjectId: Int): Resource<OrderRatesSubjects?> {
        val match = (resource.data?.subjects as List<OrderRatesSubjects>?)?.firstOrNull { it.rate == subjectId }
        return Resource(resource.status, match, resource.error)
    }
}
