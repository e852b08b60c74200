package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.annotation.LayoutRes
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.FadeAnimator

/**
 * Кнопка, которая отображает текущий azimuth и возвращает карту в север.
 *
 * @constructor Создаёт кнопку управления картой.
 *
 * @param context Контекст, в котором создаётся виджет.
 * @param attributeSet Набор параметров, задаваемых в XML.
 * @param defStyleAttr Стиль по умолчанию.
 * @param layoutRes id дочернего элемента представления для регистрации обработчиков.
 */
open class CompassControl @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @LayoutRes layoutRes: Int = R.layout.dgis_compass_control
) : MapControl(context, attributeSet, defStyleAttr) {

    /** Список Closeable объектов, которые необходимо закрывать при отсоединении от карты */
    private val closeables = mutableListOf<AutoCloseable>()

    /** Кнопка. Вся логика следует из её click listener */
    private val control: View

    /** Обрабатывает появление и скрытие представления контрола */
    private val fadeAnimator: FadeAnimator

    init {
        inflate(context, layoutRes, this)

        // This cast throws unless the first child of the inflated layout is an ImageButton. A
        // custom layoutRes must keep an ImageButton first.
        control = getChildAt(0) as ImageButton

        // Скрываем кнопку сразу
        if (!isInEditMode) {
            // The button stays hidden until the first bearing arrives. In the layout editor it is
            // left visible so it can be previewed.
            control.visibility = View.INVISIBLE
        }

        fadeAnimator = FadeAnimator(control)
    }
    /**
     * Добавляет подписки на изменения внутреннего состояния контрола.
     */
    override fun attachToMap(map: Map) {
        val model = CompassControlModel(map)
        control.setOnClickListener { model.onClicked() }

        // The model is closed together with the subscription on detach.
        closeables.add(model)

        // Скрываем кнопку и поворачиваем иконку в зависимости от угла поворота карты
        closeables.add(model.bearingChannel.connect { bearing ->
            control.rotation = (-(bearing.value)).toFloat()
            // The icon counter-rotates, so bearing 90 gives rotation -90. Any nonzero bearing
            // shows the button, and only exactly 0.0 hides it.
            fadeAnimator.visible = bearing.value != 0.0
        })
    }

    /**
     * Отключает все подписки.
     */
    override fun detachFromMap(map: Map) {
        // The listener is cleared before the model is closed, so later clicks never reach a closed
        // model.
        control.setOnClickListener(null)

        closeables.forEach {
            it.close()
        }
        // The list is emptied so a later attach doesn't close the old objects a second time.
        closeables.clear()
    }
}
