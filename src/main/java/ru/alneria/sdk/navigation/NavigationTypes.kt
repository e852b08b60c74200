package ru.alneria.sdk.navigation

import androidx.annotation.DrawableRes

/** Состояние навигации */
public enum class State {
    DISABLED,
    ROUTE_SEARCH,
    NAVIGATION,
    FINISHED
}

/** Сообщение навигатора пользователю */
public enum class Message {
    NONE,
    BAD_LOCATION,
    ROUTE_RESEARCH
}

/** Ответ пользователя на предложенный лучший маршрут */
public enum class BetterRouteResponse {
    ACCEPT,
    REJECT,
    TIMEOUT
}

/** Категория звуковых оповещений */
public enum class SoundCategory {
    INSTRUCTIONS
}

/** Громкость оповещений; value — индекс уровня громкости */
public enum class AudioVolume(public val value: Int) {
    NORMAL(0),
    LOW(1),
    LOWEST(2)
}

/** Манёвр инструкции маршрута */
public enum class InstructionManeuver {
    NONE,
    START,
    FINISH,
    ROAD_CROSSING,
    CROSSROAD_STRAIGHT,
    CROSSROAD_SLIGHTLY_LEFT,
    CROSSROAD_LEFT,
    CROSSROAD_SHARPLY_LEFT,
    CROSSROAD_SLIGHTLY_RIGHT,
    CROSSROAD_RIGHT,
    CROSSROAD_SHARPLY_RIGHT,
    CROSSROAD_KEEP_LEFT,
    CROSSROAD_KEEP_RIGHT,
    CROSSROAD_UTURN,
    ROUNDABOUT_FORWARD,
    ROUNDABOUT_LEFT_45,
    ROUNDABOUT_LEFT_90,
    ROUNDABOUT_LEFT_135,
    ROUNDABOUT_RIGHT_45,
    ROUNDABOUT_RIGHT_90,
    ROUNDABOUT_RIGHT_135,
    ROUNDABOUT_BACKWARD,
    ROUNDABOUT_EXIT,
    UTURN
}

/** Иконка манёвра; flipped — зеркально для левостороннего движения */
public data class ManeuverIcon(@DrawableRes val resourceId: Int, val flipped: Boolean = false)

/** Изображение полос движения */
public class LanesControlImage internal constructor(handle: Long) : ru.alneria.sdk.NativeObject(handle)

/** Кнопка на панели навигатора, которую задаёт приложение */
public abstract class CustomizableDashboardButton

/** Кнопки на панели нет */
public object DashboardButtonAbsent : CustomizableDashboardButton()
