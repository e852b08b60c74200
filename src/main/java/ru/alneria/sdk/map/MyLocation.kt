/*
 * Binds native location objects to a button view. MyLocationMapObjectSource and
 * MyLocationControlModel are created natively from their arguments and keep the returned handle.
 * MyLocationControl inflates a layout and takes its first child as the button. Between attachToMap
 * and detachFromMap it forwards clicks to a model built for that map.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.R

/** Индикатор местоположения пользователя */
public class MyLocationController internal constructor(handle: Long) : NativeObject(handle)

/** Источник объекта местоположения пользователя на карте */
public class MyLocationMapObjectSource internal constructor(handle: Long) : Source(handle) {
    public constructor(context: ru.alneria.sdk.Context, controller: MyLocationController) :
        this(_constructor(context, controller))

    public companion object {
        @JvmStatic
        private external fun _constructor(context: ru.alneria.sdk.Context, controller: MyLocationController): Long
    }
}

/** Модель кнопки перехода к местоположению пользователя */
public class MyLocationControlModel internal constructor(handle: Long) : NativeObject(handle) {
    public constructor(map: Map) : this(_constructor(map))

    /** Переводит камеру к местоположению пользователя */
    public external fun onClicked()

    public companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}

/** Кнопка перехода к местоположению пользователя */
open class MyLocationControl @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @LayoutRes layoutRes: Int = R.layout.dgis_my_location_control
) : MapControl(context, attributeSet, defStyleAttr) {
    private var model: MyLocationControlModel? = null
    private val control: View

    init {
        inflate(context, layoutRes, this)
        // The inflated layout must add at least one child, because control is non-null and takes
        // the first one.
        control = getChildAt(0)
    }

    override fun attachToMap(map: Map) {
        // Each attach builds a new model for the map and keeps it in the field, so that
        // detachFromMap can close it.
        val model = MyLocationControlModel(map).also { this.model = it }
        // The listener captures the local model, not the field.
        control.setOnClickListener { model.onClicked() }
    }

    override fun detachFromMap(map: Map) {
        // The listener is removed before the model is closed, so no click reaches a closed model.
        control.setOnClickListener(null)
        model?.close()
        // Cleared so that a repeated detach does nothing more.
        model = null
    }
}
