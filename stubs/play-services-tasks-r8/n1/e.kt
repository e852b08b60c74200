// R8 name of Play services' OnFailureListener, as merged app classes write it.
package n1

typealias e = com.google.android.gms.tasks.OnFailureListener
