/*
 * Maps enum constants to small case numbers so switches over SpecialBlockType and Resource.Status
 * can branch on plain ints. Each array is indexed by ordinal and is filled once in the static
 * initializer when the class is first loaded.
 */
package app.inject.factories;

import com.quarovex.data.valueobject.Resource;
import com.quarovex.data.valueobject.SpecialBlockType;

public abstract class EnumSwitchMaps {
  public static final int[] $SwitchMap$com$quarovex$data$valueobject$SpecialBlockType;
  public static final int[] $SwitchMap$com$quarovex$data$valueobject$Resource$Status;

  static {
    // The array is sized by values().length so every ordinal has a slot. Constants not listed stay
    // 0, which matches no case. For example, IMAGE's slot gets 2.
    int[] blockTypeMap = new int[SpecialBlockType.values().length];
    try {
      // Each constant is guarded separately so that if one is absent from the enum at runtime, the
      // rest are still mapped.
      blockTypeMap[SpecialBlockType.HTML.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      blockTypeMap[SpecialBlockType.IMAGE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      blockTypeMap[SpecialBlockType.VIDEO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      blockTypeMap[SpecialBlockType.PRODUCTS.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$quarovex$data$valueobject$SpecialBlockType = blockTypeMap;
    // Filled the same way: LOADING maps to 1, SUCCESS to 2 and ERROR to 3.
    int[] statusMap = new int[Resource.Status.values().length];
    try {
      statusMap[Resource.Status.LOADING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      statusMap[Resource.Status.SUCCESS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      statusMap[Resource.Status.ERROR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$quarovex$data$valueobject$Resource$Status = statusMap;
  }
}
