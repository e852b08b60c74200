package app.analytics3

/** A task hook holder: hook holds the n1.i_2 a success completes. */
class TaskHookHolder(@JvmField val hook: Any?)
