// Stand-in for the Sofit chat SDK's internal holder (R8 name `a`) that its dialogs' click listener
// reads: the chat view `b` the dialog belongs to.
package com.sofit.onlinechatsdk

class a(@JvmField val b: ChatView)
