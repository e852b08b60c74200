/*
 * Navigates from the fragment to the destination that GarviFenPresenter builds from the chosen
 * topic's id.
 */
package ui.whatif.items

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.WhatIfTopic
import com.quarovex.saas.ma.ui.what_if.WhatIfFragment

class WhatIfTopicNavigation(private val fragment: WhatIfFragment) {

    suspend operator fun invoke(topic: WhatIfTopic) {
        fragment.findNavController().navigate(GarviFenPresenter(topic.id))
    }
}
