/*
 * Reports whether any filter in the list is computing, stopping at the first one found. An empty
 * list gives false.
 */
package app.filter

import com.quarovex.data.valueobject.CheckFilterable
import org.jetbrains.annotations.NotNull

public class AnyCheckableLambda
{
    public suspend operator fun invoke(@NotNull list: List<CheckFilterable>): Boolean {
        var found = false

        if (list.isNotEmpty()) {
            for (element in list) {
                if (element.isComputing) {
                    found = true
                    break
                }
            }

        }
        return  found
    }
}
