/*
 * Holds the event names the old screens log, as constants. The value of each constant, not its
 * name, is the text that Analytics writes to the log.
 */
package com.quarovex.saas.analytics;

/**
 * Names of the events the old screens log.
 */
public final class AnalyticsEvent {

    public static final String SEND_CITY_REQUEST = "Заявка_на_подключение_города";
    public static final String RATE = "Отправка_отзыва";
    public static final String ADD_TO_CART = "Добавление_в_корзину";
    public static final String QUANTITY_CHANGE = "Изменение_количества";
    public static final String REMOVE_FROM_CART = "Удаление_из_корзины";
    public static final String RATE_APP_RATE_CLICK = "Оценка_приложения";
    public static final String RATE_APP_NOT_NOW_CLICK = "Оценка_приложения_позже";

    /**
     * Holds only constants, so it is never instantiated.
     */
    private AnalyticsEvent() {
    }
}
