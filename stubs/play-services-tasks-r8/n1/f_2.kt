// R8 name of Play services' OnSuccessListener, as merged app classes write it.
package n1

typealias f_2 = com.google.android.gms.tasks.OnSuccessListener<Any?>
