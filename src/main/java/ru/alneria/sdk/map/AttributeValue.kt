package ru.alneria.sdk.map

/**
 * Вариантный тип значения кастомного атрибута.
 *
 * Содержит одно из значений:
 *
 * - отсутствие значения;
 * - логическое значение;
 * - вещественное значение;
 * - целое значение;
 * - строковое значение;
 * - бинарные данные;
 * - массив значений;
 * - словарь значений.
 *
 * Можно создать из следующих встроенных типов:
 *
 * - Unit - отсутствие значения;
 * - Boolean - логическое значение;
 * - Double - вещественное значение;
 * - Long - целое значение;
 * - String - строковое значение;
 * - ByteArray - бинарные данные;
 * - List(AttributeValue) - массив значений;
 * - Map(String, AttributeValue) - словарь значений.
 *
 **/
public class AttributeValue private constructor(
    public val value: Any?,
    /**
     * Порядковый номер выбранного варианта по порядку объявления выше.
     *
     * Пример: 0 - Unit, 1 - Boolean, 6 - List(AttributeValue), etc
     *
     **/
    private val index: Byte,
) {
    /**
     * Stores Unit, not null, so value is non-null for every variant and isEmpty comes from index
     * 0.
     */
    constructor() : this(Unit, 0)

    /**
     * Each constructor fixes the index that the is*, as* and match checks read. The numbers follow
     * the variant order in the class comment, not the order of the constructors here: ByteArray is
     * 5 but is declared after 7.
     */
    constructor(value: Double) : this(value, 2)

    constructor(value: Long) : this(value, 3)

    constructor(string: String) : this(string, 4)

    constructor(array: List<AttributeValue>) : this(array, 6)

    constructor(item: kotlin.collections.Map<String, AttributeValue>) : this(item, 7)

    constructor(data: ByteArray) : this(data, 5)

    constructor(value: Boolean) : this(value, 1)

    /**
     * Only the value is printed, so the variant is known only from its type: Long 1 prints
     * "AttributeValue(1)" and Double 1.0 prints "AttributeValue(1.0)".
     */
    override fun toString(): String = "AttributeValue(${value})"

    /**
     * Проверяет, что хранимые атрибутом данные не содержат значимой информации.
     **/
    public val isEmpty: Boolean
        get() = index == 0.toByte()

    /**
     * Проверяет, что данные атрибута содержат bool значение.
     **/
    public val isBoolean: Boolean
        get() = index == 1.toByte()

    /**
     * Проверяет, что данные атрибута содержат вещественное значение.
     **/
    public val isNumber: Boolean
        get() = index == 2.toByte()

    /**
     * Проверяет, что данные атрибута содержат целое значение.
     **/
    public val isInteger: Boolean
        get() = index == 3.toByte()

    /**
     * Проверяет, что данные атрибута содержат строковое значение.
     **/
    public val isString: Boolean
        get() = index == 4.toByte()

    /**
     * Проверяет, что данные атрибута содержат бинарные данные.
     **/
    public val isData: Boolean
        get() = index == 5.toByte()

    /**
     * Проверяет, что данные атрибута содержат список значений.
     **/
    public val isArray: Boolean
        get() = index == 6.toByte()

    /**
     * Проверяет, что данные атрибута содержат словарь значений.
     **/
    public val isObject: Boolean
        get() = index == 7.toByte()

    /**
     * Возвращает значение, если AttributeValue содержит число с плавающей точкой.
     *
     * @return Число, если AttributeValue содержит число, иначе null.
     *
     **/
    public val asNumber: Double?
        get() {
            if (index == 2.toByte()) {
                // The cast cannot fail. The primary constructor is private, and each public
                // constructor pairs its index with a value of the matching type.
                return this.value as Double
            }
            return null
        }

    /**
     * Возвращает значение, если AttributeValue содержит целое число.
     *
     * @return Целое число, если AttributeValue содержит целое число, иначе null.
     *
     **/
    public val asInteger: Long?
        get() {
            if (index == 3.toByte()) {
                return this.value as Long
            }
            return null
        }

    /**
     * Возвращает значение, если AttributeValue содержит строку.
     *
     * @return Строка, если AttributeValue содержит строку, иначе null.
     *
     **/
    public val asString: String?
        get() {
            if (index == 4.toByte()) {
                return this.value as String
            }
            return null
        }

    /**
     * Возвращает значение, если AttributeValue содержит список.
     *
     * @return Список, если AttributeValue содержит список, иначе null.
     *
     **/
    public val asArray: List<AttributeValue>?
        get() {
            if (index == 6.toByte()) {
                // This unchecked generic cast holds because index 6 is set only by the
                // List<AttributeValue> constructor.
                return this.value as List<AttributeValue>
            }
            return null
        }

    /**
     * Возвращает значение, если AttributeValue содержит набор данных.
     *
     * @return Набор данных, если AttributeValue содержит набор данных, иначе null.
     *
     **/
    public val asData: ByteArray?
        get() {
            if (index == 5.toByte()) {
                return this.value as ByteArray
            }
            return null
        }

    /**
     * Возвращает значение, если AttributeValue содержит логическое значение.
     *
     * @return Логическое значение, если AttributeValue содержит логическое значение, иначе null.
     *
     **/
    public val asBoolean: Boolean?
        get() {
            if (index == 1.toByte()) {
                return this.value as Boolean
            }
            return null
        }

    /**
     * Возвращает значение, если AttributeValue содержит словарь.
     *
     * @return Словарь, если AttributeValue содержит словарь, иначе null.
     *
     **/
    public val asObject: kotlin.collections.Map<String, AttributeValue>?
        get() {
            if (index == 7.toByte()) {
                return this.value as kotlin.collections.Map<String, AttributeValue>
            }
            return null
        }

    /**
     * Выполняет паттерн матчинг с помощью переданных лямбда-функций.
     *
     * @param empty возвращает результат если пустой.
     * @param boolean возвращает результат если содержит логическое значение.
     * @param number возвращает результат если содержит число с плавающей точкой.
     * @param integer возвращает результат если содержит целое число.
     * @param string возвращает результат если содержит строку.
     * @param data возвращает результат если содержит набор данных.
     * @param array возвращает результат если содержит список.
     * @param item возвращает результат если содержит словарь.
     *
     **/
    public fun <T> match(
        empty: () -> T,
        boolean: (Boolean) -> T,
        number: (Double) -> T,
        integer: (Long) -> T,
        string: (String) -> T,
        data: (ByteArray) -> T,
        array: (List<AttributeValue>) -> T,
        item: (kotlin.collections.Map<String, AttributeValue>) -> T,
    ): T = when (index) {
        // Each branch casts to the type that its index's constructor accepts. Exactly one lambda
        // runs.
        0.toByte() -> empty()
        1.toByte() -> boolean(this.value as Boolean)
        2.toByte() -> number(this.value as Double)
        3.toByte() -> integer(this.value as Long)
        4.toByte() -> string(this.value as String)
        5.toByte() -> data(this.value as ByteArray)
        6.toByte() -> array(this.value as List<AttributeValue>)
        7.toByte() -> item(this.value as kotlin.collections.Map<String, AttributeValue>)
        else -> throw RuntimeException("Invalid variant index")
    }

    /**
     * Two instances are equal only when both the variant and the value match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeValue) return false

        // Checking the index first rejects values of different variants without comparing the
        // values themselves.
        if (index != other.index) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Consistent with equals because it mixes the same two fields. For example, Long 5 has index 3
     * and gives 31 * 3 + 5 = 98.
     */
    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * Declared empty so extensions can be added on AttributeValue.Companion.
     */
    public companion object
}
