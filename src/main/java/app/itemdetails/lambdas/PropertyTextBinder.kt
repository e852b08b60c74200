/*
 * Fills a property fragment's text view with one property of a loaded item. It picks the property
 * whose name equals the nav argument, then parses it as HTML and trims it.
 */
package app.itemdetails.lambdas

import androidx.core.text.parseAsHtml
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.item_details.additional.PropertyFragment

class PropertyTextBinder(
    private val fragment: PropertyFragment
) {
    suspend fun bind(resource: Resource<Item>) {
        // A resource with no data leaves the text unchanged. Data without a matching property sets
        // the text to `null`, which clears it.
        val data = resource.data ?: return
        fragment.viewBinding.let { binding ->
            val textView = binding
                .textView
            textView.text = data.propertiesNewScreen
                ?.find { it.name == fragment.navArgs.value.propertyName }
                ?.value
                ?.parseAsHtml()
                ?.trim()
        }
    }
}
