// R8 name of Glide's BitmapPool, as merged app classes write it.
package p

typealias a_2 = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
