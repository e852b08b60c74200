package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.NativeObject

/**
 * Набор кастомных атрибутов.
 *
 * Ключом является строка, значением AttributeValue.
 *
 **/
public class Attributes internal constructor(handle: Long) : NativeObject(handle) {
    /**
     * Declared empty so extensions can be added on Attributes.Companion.
     */
    public companion object

    /**
     * Возвращает список имен кастомных атрибутов.
     *
     * @return Список имен кастомных атрибутов.
     *
     **/
    public val attributeNames: List<String>
        get() = _attributeNames()

    /**
     * Возвращает значение атрибута с заданным именем `key`.
     *
     * @param key строковый идентификатор атрибута.
     * @return Значение атрибута.
     *
     **/
    public external fun getAttributeValue(key: String): AttributeValue

    /**
     * Возвращает канал, в который передаются имена атрибутов,
     * значения которых были изменены.
     *
     * @return  Канал имен атрибутов.
     *
     **/
    public val changed: Channel<List<String>>
        get() = _changed()

    /**
     * Удаляет значение атрибута с заданным именем.
     *
     * @param key строковый идентификатор удаляемого атрибута.
     *
     **/
    public external fun removeAttribute(key: String)

    /**
     * Устанавливает значение атрибута, заданное его именем.
     *
     * @param key строковый идентификатор атрибута.
     * @param value значение атрибута.
     *
     **/
    public external fun setAttributeValue(
        key: String,
        value: AttributeValue,
    )

    /**
     * Устанавливает значения атрибутов с их именами.
     *
     * @param values значения атрибутов.
     * @param keys список ключей, разрешенных для установки. Если список пуст,
     * то применяются все ключи `values`. Иначе будут применены только те значения ключей,
     * которые присутствуют в этом списке.
     *
     **/
    public external fun setAttributeValues(values: kotlin.collections.Map<String, AttributeValue>, keys: List<String> = emptyList())

    /**
     * The underscore name needs this suppression. Every read of attributeNames calls into native
     * code again and builds the list anew.
     */
    @Suppress("FunctionNaming")
    private external fun _attributeNames(): List<String>

    /**
     * Backs the changed property and runs on every read of it. Each message carries the names of
     * the attributes whose values changed.
     */
    @Suppress("FunctionNaming")
    private external fun _changed(): Channel<List<String>>
}
