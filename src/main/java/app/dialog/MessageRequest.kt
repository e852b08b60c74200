package app.dialog

/** A message the client sends in the dialog about an item: the item's id and the text. */
internal class MessageRequest(val itemId: Long, val text: String)
