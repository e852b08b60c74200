package views

/** Marks row holders whose row can take focus or a selection (such as the focus row of a list). */
interface SelectableHolder
