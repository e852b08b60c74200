package app.analytics3

/** A task hook holder under its R8 name: a holds the n1.i_2 a success completes. */
class TaskHookHolder(@JvmField val a: Any?)
