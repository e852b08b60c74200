package app.itemdetails

/** A value handed to the screen as one event (the client's session for the item details screen). */
class EventWrapper<out T>(val content: T)
