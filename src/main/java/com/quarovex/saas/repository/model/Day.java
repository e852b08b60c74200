package com.quarovex.saas.repository.model;

/**
 * A store's opening hours on one day of the week (0 Sunday to 6 Saturday, -1 every day): opening
 * and closing time as times of day in milliseconds. Equal times mean open around the clock.
 */
public class Day {

    /** Short day names, by day of the week. */
    public static final String[] DAY_NAME = {"Вс", "Пн", "Вт", "Ср", "Чт", "Пт", "Сб"};

    private final int dayOfWeek;
    private final long startTime;
    private final long endTime;

    public Day(int dayOfWeek, long startTime, long endTime) {
        this.dayOfWeek = dayOfWeek;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
