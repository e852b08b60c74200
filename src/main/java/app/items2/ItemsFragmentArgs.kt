/*
 * Holds the navigation arguments of the items screen and rebuilds them from a Bundle. Each key is
 * read only when the bundle contains it, and the constructor defaults are used otherwise. A key
 * that is present but holds null gives null even for parentName. For example, a bundle with only
 * "tag" = "x" yields parentName "Каталог" and the other fields null.
 */
package app.items2

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ItemsFragmentArgs(
  public val parentCode: String? = null,
  public val parentName: String? = "Каталог",
  public val tag: String? = null,
  public val itemCode: String? = null,
  public val trademarkCode: String? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ItemsFragmentArgs {
      // Unparcelling then uses the class loader that loaded this class.
      bundle.classLoader = ItemsFragmentArgs::class.java.classLoader
      val __parentCode : String?
      if (bundle.containsKey("parentCode")) {
        __parentCode = bundle.getString("parentCode")
      } else {
        __parentCode = null
      }
      val __parentName : String?
      if (bundle.containsKey("parentName")) {
        __parentName = bundle.getString("parentName")
      } else {
        // This must match the constructor default so both paths give the same value.
        __parentName = "Каталог"
      }
      val __tag : String?
      if (bundle.containsKey("tag")) {
        __tag = bundle.getString("tag")
      } else {
        __tag = null
      }
      val __itemCode : String?
      if (bundle.containsKey("itemCode")) {
        __itemCode = bundle.getString("itemCode")
      } else {
        __itemCode = null
      }
      val __trademarkCode : String?
      if (bundle.containsKey("trademarkCode")) {
        __trademarkCode = bundle.getString("trademarkCode")
      } else {
        __trademarkCode = null
      }
      return ItemsFragmentArgs(__parentCode, __parentName, __tag, __itemCode, __trademarkCode)
    }
  }
}
