package sections

import app.items.StateSection
import com.quarovex.saas.ma.ui.what_if.WhatIfFragment
import com.quarovex.saas.ma.ui.what_if_details.LormeNiaFragment
import lormenia.LormeNiaFactory
import ui.whatif.items.WhatIfFragmentLambda

/** The loading/retry row of the what-if list: built by the fragment's own factory, kind 1. */
fun SectionItemsAdapter(fragment: WhatIfFragment): StateSection =
    WhatIfFragmentLambda(fragment, 1)() as StateSection

/** The loading/retry row under a what-if answer: built by the fragment's own factory, kind 1. */
fun SectionItemsAdapter(fragment: LormeNiaFragment): StateSection =
    LormeNiaFactory(fragment, 1)() as StateSection
