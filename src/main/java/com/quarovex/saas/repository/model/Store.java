/*
 * Store model that Gson fills from JSON and that toContentValues turns into a database row; both
 * DiffItem comparisons look only at the id. Opening hours live in a map of Day entries keyed by
 * weekday (0 Sunday to 6 Saturday, with -1 for hours valid every day), which addDayOfWork fills.
 * getScheduleNowStr and getScheduleDays read that map to build display text, and both format times
 * in UTC. The map has to be filled before either is called; otherwise getScheduleNowStr returns
 * the closed-today label.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.data.sync.entity.Syncable;
import com.quarovex.saas.util.DateFormatter;
import com.quarovex.saas.ui.adapters.DiffItem;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;

public class Store implements DiffItem<Store>, Syncable {
    @SerializedName("id")
    private long id;

    @SerializedName("address")
    private String address;

    @SerializedName("city_id")
    private long cityId;

    @SerializedName("phone")
    private String phone;

    @SerializedName("schedule")
    private String schedule;

    /**
     * Has no annotation and is not written by toContentValues; only the fourteen-argument
     * constructor sets it.
     */
    private String cityName;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("is_cashless")
    private boolean isCashless;

    @SerializedName("metro_color")
    private String metroColor;

    @SerializedName("metro_station")
    private String metroStation;

    @SerializedName("brand")
    private String brand;

    @SerializedName("sort")
    private int sort;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    /**
     * Maps a weekday key to its opening hours; it stays null until the first addDayOfWork call, so
     * readers go through getDay, which handles null.
     */
    @Nullable
    private Map<Integer, Day> dayOfWeek;

    @SerializedName("version")
    private Long version;

    /**
     * Defaults to 0 and is set only by the full constructor; toContentValues does not write it.
     */
    private int timezone = 0;

    /**
     * Minimal constructor: every other field keeps its Java default, so version is null and there
     * are no opening hours.
     */
    public Store(long id, String address) {
        this.id = id;
        this.address = address;
    }

    public Store(
            long id,
            String address,
            long cityId,
            String phone,
            String schedule,
            String cityName,
            double latitude,
            double longitude,
            boolean isCashless,
            String metroColor,
            String metroStation,
            String brand,
            Long version,
            int timezone
    ) {
        this.id = id;
        this.address = address;
        this.cityId = cityId;
        this.phone = phone;
        this.schedule = schedule;
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isCashless = isCashless;
        this.metroColor = metroColor;
        this.metroStation = metroStation;
        this.brand = brand;
        this.version = version;
        this.timezone = timezone;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        // The store id goes into real_id rather than an id column; cityName and timezone are not
        // written at all.
        values.put("real_id", id);
        values.put("address", address);
        // Stores a lowercase copy (default locale) next to the original; a null address stays null
        // instead of throwing.
        values.put("address_lower", address != null ? address.toLowerCase() : null);
        values.put("city_id", cityId);
        values.put("phone", phone);
        values.put("schedule", schedule);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        // Booleans are stored as the integers 1 or 0, and is_deleted below follows the same rule.
        values.put("is_cashless", isCashless ? 1 : 0);
        values.put("sort", sort);
        values.put("is_deleted", isDeleted ? 1 : 0);
        values.put("version", version);
        values.put("metro_color", metroColor);
        values.put("metro_station", metroStation);
        values.put("brand", brand);

        return values;
    }

    /**
     * Creates the map lazily and keeps the first Day given for each weekday key; a later Day with
     * the same key is ignored, not merged. A null argument fails on the getDayOfWeek call.
     */
    public void addDayOfWork(Day dayOfWeek) {
        if (this.dayOfWeek == null) this.dayOfWeek = new Hashtable<>();
        if (!this.dayOfWeek.containsKey(dayOfWeek.getDayOfWeek()))
            this.dayOfWeek.put(dayOfWeek.getDayOfWeek(), dayOfWeek);
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getCityName() {
        return cityName;
    }

    public String getSchedule() {
        return schedule;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getId() {
        return id;
    }

    /**
     * The address doubles as the display name, and toString returns it as well.
     */
    public String getName() {
        return address;
    }

    public boolean isCashless() {
        return isCashless;
    }

    public long getCityId() {
        return cityId;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean areItemsTheSame(Store newItem) {
        return id == newItem.id;
    }

    /**
     * Compares only the id, like areItemsTheSame, so a list diff treats two stores with the same
     * id as unchanged even when other fields differ.
     */
    @Override
    public boolean areContentsTheSame(Store newItem) {
        return id == newItem.id;
    }

    @Override
    public Object getPayload(Store newItem) {
        return null;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    /**
     * Returns null both when no day was ever added and when the key is missing, so callers cannot
     * tell the two cases apart.
     */
    public @Nullable
    Day getDay(int dayOfWeek) {
        return this.dayOfWeek != null ? this.dayOfWeek.get(dayOfWeek) : null;
    }

    public @Nullable
    Map<Integer, Day> getDayOfWeek() {
        return dayOfWeek;
    }

    public int getTimezone() {
        return timezone;
    }

    /**
     * Builds today's hours line. A -1 entry takes priority and yields the daily format; otherwise
     * today's key is looked up, and a missing entry gives the closed-today label.
     */
    public String getScheduleNowStr(Context context) {
        StringBuilder sb = new StringBuilder();
        // UTC is used both to format the stored times and to decide which weekday is today, so
        // near midnight the chosen day can differ from the device's local day.
        TimeZone tz = TimeZone.getTimeZone("UTC");
        int dayOfWeek;

        // -1 marks a schedule that applies to every day
        Day day = getDay(-1);

        if (day != null) {
            // Equal start and end times mean the store is open around the clock, so the nonstop
            // label replaces the time range.
            if (day.getStartTime() != day.getEndTime()) {
                sb.append(DateFormatter.format(tz, day.getStartTime()))
                    .append(context.getResources().getString(R.string.label_dash))
                    .append(DateFormatter.format(tz, day.getEndTime()));
            } else {
                sb.append(context.getResources().getString(R.string.label_nonstop));
            }

            // Returns here, so today's own entry is never consulted when a -1 entry exists.
            return context.getResources().getString(R.string.format_daily, sb.toString());
        }

        // Maps Calendar's Sunday=1 to Saturday=7 onto the map keys 0 to 6; for example,
        // Calendar.WEDNESDAY gives key 3. The default is never reached because every Calendar
        // value is covered.
        switch (Calendar.getInstance(tz).get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dayOfWeek = 1;
                break;
            case Calendar.TUESDAY:
                dayOfWeek = 2;
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = 3;
                break;
            case Calendar.THURSDAY:
                dayOfWeek = 4;
                break;
            case Calendar.FRIDAY:
                dayOfWeek = 5;
                break;
            case Calendar.SATURDAY:
                dayOfWeek = 6;
                break;
            case Calendar.SUNDAY:
                dayOfWeek = 0;
                break;
            default:
                dayOfWeek = -1;
        }

        Day today = getDay(dayOfWeek);

        // Formats the same way as the daily branch, but wraps the text in format_today.
        if (today != null) {
            if (today.getStartTime() != today.getEndTime()) {
                sb.append(DateFormatter.format(tz, today.getStartTime()))
                    .append(context.getResources().getString(R.string.label_dash))
                    .append(DateFormatter.format(tz, today.getEndTime()));
            } else {
                sb.append(context.getResources().getString(R.string.label_nonstop));
            }

            return context.getResources().getString(R.string.format_today, sb.toString());
        }

        // Reached when the map is null or has no entry for today's key.
        return context.getResources().getString(R.string.label_close_today);
    }

    /**
     * parseColor throws on a null, empty or unrecognised string, and any such failure falls back
     * to white.
     */
    public int getMetroColor() {
        int color;
        try {
            color = Color.parseColor(metroColor);
        } catch (Exception e) {
            color = Color.WHITE;
        }
        return color;
    }

    public String getMetroStation() {
        return metroStation;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Builds a multi-line weekly summary with HTML breaks, merging consecutive days that have
     * equal hours into one range. Example: Monday to Friday share hours, Saturday differs and
     * Sunday is missing. Monday's name is written, Tuesday to Thursday match their next day and
     * continue, and Friday closes the range with '-' plus its name and hours. Saturday then stands
     * alone, and Sunday, followed by an open Monday, gets the closed text.
     */
    public String getScheduleDays() {
        StringBuilder sb = new StringBuilder();
        TimeZone tz = TimeZone.getTimeZone("UTC");
        boolean isFirst = true;
        Day day;
        Day nextDay;
        // dayOfWeek runs from 1 to 7 and is reduced mod 7 for lookups, so Monday to Saturday use
        // keys 1 to 6 and the seventh pass uses Sunday's key 0; on that last pass nextDay wraps to
        // Monday's key 1.
        for (int dayOfWeek = 1; dayOfWeek < 8; dayOfWeek++) {
            // isFirst means a new range starts here, so the day name is written only then; while
            // it is false the name is held back until the range closes with '-' and the last day's
            // name.
            if (isFirst) sb.append(Day.DAY_NAME[dayOfWeek % 7]);
            day = getDay(dayOfWeek % 7);
            nextDay = getDay((dayOfWeek + 1) % 7);
            if (day != null) {
                // Same hours as the next day: keep extending the current range
                if (dayOfWeek < 7 && nextDay != null && day.getStartTime() == nextDay.getStartTime() && day.getEndTime() == nextDay.getEndTime()) {
                    isFirst = false;
                    continue;
                }
                // The range ends here: with isFirst false the closing day's name is appended after
                // '-', otherwise the single day stands alone. Equal start and end times print as
                // 00:00-24:00, and resetting isFirst lets the next pass write its own name.
                if (nextDay != null) {
                    if (!isFirst) {
                        sb.append("-")
                            .append(Day.DAY_NAME[dayOfWeek % 7])
                            .append(": ");
                        if (day.getStartTime() == day.getEndTime()) sb.append("00:00-24:00");
                        else sb.append(DateFormatter.format(tz, day.getStartTime()))
                            .append("-")
                            .append(DateFormatter.format(tz, day.getEndTime()));
                        sb.append("<br>");
                    } else {
                        sb.append(": ");
                        if (day.getStartTime() == day.getEndTime()) sb.append("00:00-24:00");
                        else sb.append(DateFormatter.format(tz, day.getStartTime()))
                            .append("-")
                            .append(DateFormatter.format(tz, day.getEndTime()));
                        sb.append("<br>");
                    }
                    isFirst = true;
                } else {
                    // The last open day before a missing day closes its range in the same way.
                    if (!isFirst) {
                        sb.append("-")
                            .append(Day.DAY_NAME[dayOfWeek % 7])
                            .append(": ");
                        if (day.getStartTime() == day.getEndTime()) sb.append("00:00-24:00");
                        else sb.append(DateFormatter.format(tz, day.getStartTime()))
                            .append("-")
                            .append(DateFormatter.format(tz, day.getEndTime()));
                        sb.append("<br>");
                    } else {
                        sb.append(": ");
                        if (day.getStartTime() == day.getEndTime()) sb.append("00:00-24:00");
                        else sb.append(DateFormatter.format(tz, day.getStartTime()))
                            .append("-")
                            .append(DateFormatter.format(tz, day.getEndTime()));
                        sb.append("<br>");
                    }
                    isFirst = true;
                }
            } else {
                // A missing Monday clears the builder, which at that point holds only Monday's
                // name. If a -1 entry exists, the whole output becomes one bold all-week line and
                // the loop stops; otherwise Monday is left out and isFirst stays true, so Tuesday
                // starts a fresh range.
                if (dayOfWeek == 1) {
                    sb.setLength(0);
                    day = getDay(-1);
                    if (day != null) {
                        sb.append("<b>Пн-Вс:</b> ");
                        if (day.getStartTime() == day.getEndTime()) sb.append("00:00-24:00");
                        else sb.append(DateFormatter.format(tz, day.getStartTime()))
                                .append("-")
                                .append(DateFormatter.format(tz, day.getEndTime()));
                        break;
                    }
                    continue;
                }
                // A missing day followed by an open day closes a range with the fixed closed text.
                // A missing day followed by another missing day sets isFirst false so the two
                // merge; for example, Saturday and Sunday both missing print as one
                // Saturday-to-Sunday closed entry.
                if (nextDay != null) {
                    if (!isFirst) {
                        sb.append("-")
                            .append(Day.DAY_NAME[dayOfWeek % 7])
                            .append(": \u0417\u0430\u043A\u0440\u044B\u0442\u043E")
                            .append("<br>");
                    } else {
                        sb.append(": \u0417\u0430\u043A\u0440\u044B\u0442\u043E").append("<br>");
                    }
                    isFirst = true;
                } else {
                    isFirst = false;
                }
            }
        }
        // Drops the separator left after the final entry; the all-week branch ends without one, so
        // nothing is removed there.
        if (sb.toString().endsWith("<br>")) sb.setLength(sb.length() - "<br>".length());
        return sb.toString();
    }
}
