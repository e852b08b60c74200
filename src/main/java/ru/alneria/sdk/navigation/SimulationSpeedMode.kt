package ru.alneria.sdk.navigation

/**
 * Режим симуляции скорости
 */
public class SimulationSpeedMode private constructor(public val value: Any?, private val index: Byte) {

  /**
   * Предопределенная(равная для всех/на всем маршруте) скорость.
   */
  public constructor(speed: SimulationConstantSpeed) : this(speed, 0)

  /**
   * Максимально допустимая скорость с возможностью превышения(не больше указанной в настройках системы)
   */
  public constructor(overSpeed: SimulationAutoWithOverSpeed) : this(overSpeed, 1)

  /**
   * Возвращает true, если объект имеет тип Предопределенная(равная для всех/на всем маршруте) скорость, иначе false
   */
  public val isSpeed: Boolean
    get() = this.index.toInt() == 0

  /**
   * Возвращает true, если объект имеет тип Максимально допустимая скорость с возможностью превышения(не больше указанной в настройках системы), иначе false
   */
  public val isOverSpeed: Boolean
    get() = this.index.toInt() == 1

  /**
   * Возвращает значение, если объект имеет тип Предопределенная(равная для всех/на всем маршруте) скорость, иначе null
   */
  @Suppress("UNCHECKED_CAST")
  public val asSpeed: SimulationConstantSpeed?
    get() = if (this.index.toInt() == 0) this.value as SimulationConstantSpeed? else null

  /**
   * Возвращает значение, если объект имеет тип Максимально допустимая скорость с возможностью превышения(не больше указанной в настройках системы), иначе null
   */
  @Suppress("UNCHECKED_CAST")
  public val asOverSpeed: SimulationAutoWithOverSpeed?
    get() = if (this.index.toInt() == 1) this.value as SimulationAutoWithOverSpeed? else null

  /**
   * Функция для сопоставления с образцом, позволяет достать значение из объекта.
   */
  public fun <T> match(speed: (SimulationConstantSpeed) -> T, overSpeed: (SimulationAutoWithOverSpeed) -> T): T =
    when (this.index.toInt()) {
      // Index 0 always holds a SimulationConstantSpeed and index 1 holds a
      // SimulationAutoWithOverSpeed, so these casts match the tag set by each public constructor.
      0 -> speed(this.value as SimulationConstantSpeed)
      1 -> overSpeed(this.value as SimulationAutoWithOverSpeed)
      else -> throw RuntimeException("Invalid variant index")
    }

  public companion object;

  /**
   * Two modes are equal only when both the variant tag and the wrapped value are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SimulationSpeedMode) return false

    return this.index == other.index && this.value == other.value
  }

  /**
   * Hashes the same tag and value that equals compares, so equal modes give equal hashes.
   */
  public override fun hashCode(): Int {
    var result = this.index.hashCode()
    result = 31 * result + (this.value?.hashCode() ?: 0)

    return result
  }

  /**
   * The tag is left out, so both variants print as the wrapped value's own text.
   */
  public override fun toString(): String = "SimulationSpeedMode($value)"
}
