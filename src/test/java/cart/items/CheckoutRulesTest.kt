/*
 * Plain JUnit tests, with no Robolectric, that build Item and Check values from JSON with Gson and
 * check the cart summary, a store's availability and minByAllOrNull. item sets the cart quantity
 * and the checked flag after parsing. check builds one store's check whose totals are summed from
 * its lines, so a test varies only what each line gives against what it asks.
 */
package cart.items

import app.common.minByAllOrNull
import com.google.gson.Gson
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules the cart and the choice of a store rest on: the cart's total, what a store can give
 * of the order, and the one cheapest store the map marks.
 */
class CheckoutRulesTest {

    private val gson = Gson()

    /**
     * Price and available quantity come from the JSON; the cart quantity and the checked flag are
     * set on the parsed object.
     */
    private fun item(id: Long, price: Double, available: Int, inCart: Int, checked: Boolean) =
        gson.fromJson("""{"id":$id,"type":"1","name":"item $id","price":$price,"available_quantity":$available}""", Item::class.java)
            .apply {
                quantityInCart = inCart
                isChecked = checked
            }

    /** A store's check as the shop sends it: each line with what the store gives of what was asked. */
    private fun check(storeId: Long, vararg lines: Triple<Long, Int, Int>): Check {
        // Every line is priced at 100.0 a unit, its amount being the given count × 100.0.
        val items = lines.joinToString(",") { (id, given, asked) ->
            """{"id":$id,"quantity":$given,"requested_quantity":$asked,"price":100.0,"amount":${given * 100.0},"name":"item $id","is_replacement":false}"""
        }
        // The check's totals are sums over the lines: for lines (2,2) and (0,1), 2 given and 3
        // asked, amount 200.0.
        val given = lines.sumOf { it.second }
        val asked = lines.sumOf { it.third }
        return gson.fromJson(
            """{"amount":${given * 100.0},"amount_total":${given * 100.0},"items_available_quantity":$given,
               "items_requested_quantity":$asked,"requested_quantity":$asked,
               "store":{"id":$storeId,"address":"store $storeId","latitude":55.7,"longitude":37.6,"brand":{"name":"b"},"is_round_the_clock":false},
               "items":[$items],"warnings":[]}""",
            Check::class.java
        )
    }

    @Test
    fun theTotalCountsOnlyTheCheckedRowsThatCanBeOrdered() {
        val summary = CartSummary.of(
            listOf(
                item(101, 85.5, 14, 2, true),
                item(102, 42.0, 5, 1, true),
                item(103, 199.0, 9, 3, false),
                item(104, 150.0, 0, 1, true),
                item(201, 310.0, 7, 0, true),
            ),
            2
        )
        // Only 101 and 102 count: 103 is unchecked, 104 has no stock and 201 has none in the cart;
        // 2 + 1 = 3.
        assertEquals(3, summary.quantity)
        // 85.5 × 2 + 42.0 = 213.0; the 199.0, 150.0 and 310.0 rows add nothing.
        assertEquals(213.0, summary.amountSum, 0.001)
    }

    @Test
    fun aStoreIsFullOnlyWhenItGivesEveryUnitAndTheOrderTakesOnlyWhatItGives() {
        val full = check(11, Triple(101, 2, 2), Triple(102, 1, 1))
        // Store 12 gives all of 101 but 0 of the 1 asked for 102.
        val partial = check(12, Triple(101, 2, 2), Triple(102, 0, 1))

        assertTrue(full.isAllItemsAvailable)
        assertFalse(partial.isAllItemsAvailable)
        // Only lines with a given quantity above zero are kept, so 102 drops out.
        assertEquals(listOf(101L), partial.positiveItems.map { it.id })
        assertEquals(
            listOf(full),
            CheckFilterable.AvailabilityFilterable(true, true).filterSequence(sequenceOf(full, partial)).toList()
        )
    }

    @Test
    fun theMapMarksTheCheapestStoreOnlyWhenNoOtherCostsAsLittle() {
        // The single lowest value is returned; a tie for lowest, as with two 450.0, or an empty
        // list gives null.
        assertEquals(450.0, listOf(500.0, 450.0, 620.0).minByAllOrNull { it })
        assertNull(listOf(500.0, 450.0, 450.0).minByAllOrNull { it })
        assertNull(emptyList<Double>().minByAllOrNull { it })
    }
}
