/*
 * Checks GroupsSection's expand and collapse logic: submitItems fills it with groups, and
 * toggleGroup takes a position in the current flat row list. Expanding a group inserts its
 * subgroups as child rows after its header and folds any group that was open before. rows()
 * renders currentItems as names, with an indent for children, so each state can be compared as one
 * list.
 */
package app.catalog

import com.quarovex.data.valueobject.Group
import com.quarovex.data.valueobject.Subgroup
import nestable.ChildItem
import nestable.Parent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupsSectionTest {

    /**
     * Subgroup ids are built as id × 10 + index, so group 1's subgroups get 10 and 11; names and
     * codes are derived from the id.
     */
    private fun group(id: Long, vararg subgroups: String) = Group(
        id, "g$id", "Группа $id", "", "#2E7D32", false,
        subgroups.mapIndexed { i, name -> Subgroup(id * 10 + i, "s$id$i", name) }, false, null, false
    )

    /** The rows shown: a group's name, or "  " and a subgroup's name under an expanded group. */
    private fun GroupsSection.rows() = currentItems.map {
        when (it) {
            is Parent<*> -> (it.value as Group).name
            is ChildItem<*> -> "  " + (it.value as Subgroup).name
            else -> error("row $it")
        }
    }

    @Test
    fun tappingAGroupShowsItsSubgroupsAndFoldsTheOneOpenBefore() {
        val section = GroupsSection()
        section.submitItems(listOf(group(1, "Таблетки", "Гели"), group(2, "Для горла")), null)
        assertEquals(listOf("Группа 1", "Группа 2"), section.rows())

        // Position 0 is the first group's header, so its two subgroups appear under it.
        section.toggleGroup(0)
        assertEquals(listOf("Группа 1", "  Таблетки", "  Гели", "Группа 2"), section.rows())

        // The second group's header now sits below the first group's two subgroups.
        section.toggleGroup(3)
        // Toggling position 3, the second group's header, folds group 1 and opens group 2, leaving
        // one child row.
        assertEquals(listOf("Группа 1", "Группа 2", "  Для горла"), section.rows())

        section.toggleGroup(1)
        // Position 1 is now group 2's header, so toggling it folds the only open group.
        assertEquals(listOf("Группа 1", "Группа 2"), section.rows())
    }
}
