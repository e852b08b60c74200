package ru.alneria.sdk.map

/**
 * Обсервер событий касания. Вывзывается на главном потоке.
 * Все координаты передаются в базисе окна.
 */
interface TouchEventsObserver {

    /** Событие долгого нажатия */
    fun onLongTouch(point: ScreenPoint) {}

    /** Событие короткого нажатия */
    fun onTap(point: ScreenPoint) {}

    /** Событие старта перемещения */
    fun onDragBegin(data: DragBeginData) {}

    /** Событие перемещения */
    fun onDragMove(point: ScreenPoint) {}

    /** Событие конца перемещения */
    fun onDragEnd() {}
}
