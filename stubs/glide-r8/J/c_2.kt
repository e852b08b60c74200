// Stand-in for a Glide internal under its R8 name (the merged app.analytics3.AnalyticsEvents implements it):
// a pool factory that creates a new pooled object.
package J

interface c_2 {
    fun b(): Any
}
