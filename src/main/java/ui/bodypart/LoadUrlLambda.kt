/*
 * Loads the resource's URL into the shared web view, skipping null data, a missing web view or an
 * already loaded URL.
 */
package ui.bodypart

import com.quarovex.data.valueobject.Resource

class LoadUrlLambda(private val fragment: HumanFragment) {
    suspend operator fun invoke(resource: Resource<String>) {
        resource.data?.let { url ->
            fragment.viewModel.webView.value?.let { webView ->
                if (webView.url != url) webView.loadUrl(url)
            }
        }
    }
}
