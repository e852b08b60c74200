package com.quarovex.saas.ma.ui.home

import adapters.EmptySection

/** The news row of the home screen: the pharmacist's advices, as round cards. */
typealias NewsAdapter = app.home.AdvicesSection

/** The search row of the home screen. */
class SearchAdapter : EmptySection()

/** The menu row of the home screen. */
class MenuAdapter : EmptySection()

/** The actions row of the home screen. */
class ActionAdapter : EmptySection()
