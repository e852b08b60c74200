package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Камера.
 *
 **/
public class Camera internal constructor(handle: Long) : BaseCamera(handle) {
    /**
     * Declared empty so extensions can be added on Camera.Companion.
     */
    public companion object

    /**
     * Возвращает канал, в который отправляет текущие настройки управления камерой.
     *
     * @return Текущие настройки управления камерой.
     *
     **/
    public val behaviourChannel: StatefulChannel<CameraBehaviourChange>
        get() = _behaviourChannel()

    /**
     * Возвращает канал, в который отправляют состояние движения камеры.
     *
     * @return  Состояние движения камеры.
     *
     **/
    public val stateChannel: StatefulChannel<CameraState>
        get() = _stateChannel()

    /**
     * Добавляет контроллер следования камеры.
     *
     * @param controller контроллер следования камеры.
     *
     **/
    public external fun addFollowController(controller: FollowController)

    /**
     * Возвращает текущие настройки управления камерой.
     *
     * @return Текущие настройки управления камерой.
     *
     **/
    public val behaviour: CameraBehaviourChange
        get() = _behaviour()

    /**
     * Возвращает состояние движения камеры.
     *
     * @return  Состояние движения камеры.
     *
     **/
    public val state: CameraState
        get() = _state()

    /**
     * Устанавливает целевое положение камеры.
     *
     * @param point целевая точка карты.
     * @param zoom значение zoom, заданное для камеры.
     * @param tilt значение tilt, заданное для камеры.
     * @param bearing значение bearing, заданное для камеры.
     * @param duration продолжительность анимации изменения положения.
     * @param type вид анимации.
     * @return Объект [Future] с результатом перемещения.
     *
     * @see processMovementAndStop
     *
     **/
    public external fun move(
        point: GeoPoint,
        zoom: Zoom,
        tilt: Tilt,
        bearing: Bearing,
        duration: Duration = Duration.ofMilliseconds(300),
        type: CameraAnimationType = CameraAnimationType.DEFAULT,
    ): Future<CameraAnimatedMoveResult>

    /**
     * Позволяет переместить позицию камеры.
     *
     * @param controller контроллер управления позицией камеры.
     *
     **/
    public external fun move(controller: CameraMoveController): Future<CameraAnimatedMoveResult>

    /**
     * Перемещает камеру на указанную позицию.
     *
     * @param position новая позиция камеры.
     * @param duration продолжительность анимации.
     * @param type тип анимации.
     * @return Объект [Future] с результатом перемещения.
     *
     **/
    public external fun move(
        position: CameraPosition,
        duration: Duration = Duration.ofMilliseconds(300),
        type: CameraAnimationType = CameraAnimationType.DEFAULT,
    ): Future<CameraAnimatedMoveResult>

    /**
     * Приостанавливает анимацию и прекращает обработку движения.
     **/
    public external fun processMovementAndStop()

    /**
     * Удаляет кастомный контроллер следования камеры.
     **/
    public external fun removeCustomFollowController()

    /**
     * Удаляет контроллер следования камеры.
     *
     * @param controller контроллер следования камеры.
     *
     **/
    public external fun removeFollowController(controller: FollowController)

    /**
     * Задает поведение камеры.
     **/
    public external fun setBehaviour(behaviour: CameraBehaviour)

    /**
     * @suppress
     **/
    public external fun setCustomFollowController(controller: CustomFollowController)

    /**
     * The getter returns CameraBehaviourChange, but setBehaviour takes CameraBehaviour. Because
     * the types differ, behaviour is a val with a separate setter function.
     */
    @Suppress("FunctionNaming")
    private external fun _behaviour(): CameraBehaviourChange

    /**
     * Runs on every read of behaviourChannel. Its values have the same type as the behaviour
     * getter.
     */
    @Suppress("FunctionNaming")
    private external fun _behaviourChannel(): StatefulChannel<CameraBehaviourChange>

    /**
     * Backs the state property. Read it once per decision, because a running animation can change
     * the state between two reads.
     */
    @Suppress("FunctionNaming")
    private external fun _state(): CameraState

    /**
     * Runs on every read of stateChannel. Subscribe to it to follow movement, rather than polling
     * state.
     */
    @Suppress("FunctionNaming")
    private external fun _stateChannel(): StatefulChannel<CameraState>
}
