// R8 name of Glide's Options, as merged app classes write it.
package m

typealias i_2 = com.bumptech.glide.load.Options
