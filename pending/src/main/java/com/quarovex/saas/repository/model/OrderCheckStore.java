/*
 * One store in an order-check result: its address, location, metro data, schedule, the items it
 * can supply and their sum. Instances come from JSON through Gson, from a Parcel through CREATOR,
 * or from copy(). writeToParcel and the Parcel constructor must stay in step field by field.
 * equals, hashCode and the DiffItem methods key on storeId and compare amount, availableItems and
 * distance.
 */
package com.quarovex.saas.repository.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.ui.adapters.DiffItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderCheckStore implements DiffItem<OrderCheckStore>, Parcelable, Serializable {
    @SerializedName("store_id")
    @Expose
    private Long storeId;
    @SerializedName("items")
    @Expose
    private List<OrderCheckResponseItem> items;
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("schedule")
    @Expose
    private String schedule;
    @SerializedName("available_items")
    @Expose
    private Integer availableItems;
    @SerializedName("is_full")
    @Expose
    private boolean isFull;
    @SerializedName("metro_color")
    private String metroColor;
    @SerializedName("metro_station")
    private String metroStation;
    /**
     * JSON "merchant_name" lands in the brand field.
     */
    @SerializedName("merchant_name")
    private String brand;
    /**
     * No serialized name: Gson maps it only to a "distance" key. Callers can set it through
     * setDistance, and getDistance reports null as 0.
     */
    private Long distance;
    /**
     * JSON "store_address" lands in the field exposed through getName.
     */
    @SerializedName("store_address")
    @Expose
    private String name;
    @SerializedName("latitude")
    @Expose
    private double lat;
    @SerializedName("longitude")
    @Expose
    private double lon;
    /**
     * Display-only expanded flag; it still travels through the Parcel and through copy().
     */
    private boolean expanded;

    private String phone;

    @SerializedName("is_cashless")
    @Expose
    private boolean cashless;

    /**
     * Only copy() calls this, passing every field through unchanged.
     */
    private OrderCheckStore(Long storeId, List<OrderCheckResponseItem> items, double amount, String schedule,
                            Integer availableItems, boolean isFull, String metroColor, String metroStation, String brand,
                            Long distance, String name, double lat, double lon, boolean expanded, String phone,
                            boolean cashless) {
        super();
        this.storeId = storeId;
        this.items = items;
        this.amount = amount;
        this.schedule = schedule;
        this.availableItems = availableItems;
        this.isFull = isFull;
        this.metroColor = metroColor;
        this.metroStation = metroStation;
        this.brand = brand;
        this.distance = distance;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.expanded = expanded;
        this.phone = phone;
        this.cashless = cashless;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable boxed field is
     * preceded by a marker byte, with 0 meaning null; reordering either side would shift every
     * later read.
     */
    protected OrderCheckStore(Parcel in) {
        if (in.readByte() == 0) {
            storeId = null;
        } else {
            storeId = in.readLong();
        }
        // Rebuilds the item list with the item type's own CREATOR, the counterpart of
        // writeTypedList.
        items = in.createTypedArrayList(OrderCheckResponseItem.CREATOR);
        amount = in.readDouble();
        schedule = in.readString();
        if (in.readByte() == 0) {
            availableItems = null;
        } else {
            availableItems = in.readInt();
        }
        isFull = in.readByte() != 0;
        metroColor = in.readString();
        metroStation = in.readString();
        brand = in.readString();
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readLong();
        }
        name = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        expanded = in.readByte() != 0;
        phone = in.readString();
        cashless = in.readByte() != 0;
    }

    /**
     * Shallow copy: the new object refers to the same items list, so changing that list affects
     * both instances.
     */
    public OrderCheckStore copy() {
        return new OrderCheckStore(storeId, items, amount, schedule, availableItems, isFull, metroColor, metroStation,
                brand, distance, name, lat, lon, expanded, phone, cashless);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderCheckStore that = (OrderCheckStore) o;

        // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, unlike ==. storeId, the
        // two boxed counts and distance are compared null-safely.
        return Double.compare(that.amount, amount) == 0
                && ObjectsCompat.equals(storeId, that.storeId)
                && ObjectsCompat.equals(availableItems, that.availableItems)
                && ObjectsCompat.equals(distance, that.distance);
    }

    public double getAmount() {
        return amount;
    }

    public CharSequence getAmountText() {
        // Formats with String.valueOf, then swaps the dot for a comma and appends a fixed suffix.
        // For example, 150.5 becomes "150,5 р." and 200.0 becomes "200,0 р."; very large values
        // keep String.valueOf's exponent form.
        return String.format(Locale.ROOT, "%s р.", String.valueOf(amount).replace(".", ","));
    }

    public Integer getAvailableItems() {
        return availableItems;
    }

    public String getBrand() {
        return brand;
    }

    public Long getDistance() {
        // A store with no distance reports 0.
        return distance != null ? distance : 0L;
    }

    /**
     * Requires items to be non-null. Each id goes through intValue() and is then widened to long.
     */
    public List<Long> getIdsItems() {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ids.add((long) items.get(i).getId().intValue());
        }
        return ids;
    }

    public List<OrderCheckResponseItem> getItems() {
        return items;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getMetroColor() {
        // Color.parseColor throws for a null or unrecognized string; the catch turns any such
        // failure into white.
        try {
            return Color.parseColor(metroColor);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    public String getMetroStation() {
        return metroStation;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSchedule() {
        return schedule;
    }

    public Long getStoreId() {
        return storeId;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal stores share a hash.
        return ObjectsCompat.hash(storeId, amount, availableItems, distance);
    }

    public boolean isCashless() {
        return cashless;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a marker byte (0 for null, 1 present) before each nullable boxed value, matching
        // the checks in the Parcel constructor.
        if (storeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(storeId);
        }
        dest.writeTypedList(items);
        dest.writeDouble(amount);
        dest.writeString(schedule);
        if (availableItems == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(availableItems);
        }
        // Booleans are written as one byte, 1 or 0, and read back as nonzero or zero.
        dest.writeByte((byte) (isFull ? 1 : 0));
        dest.writeString(metroColor);
        dest.writeString(metroStation);
        dest.writeString(brand);
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(distance);
        }
        dest.writeString(name);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeString(phone);
        dest.writeByte((byte) (cashless ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean areContentsTheSame(OrderCheckStore other) {
        // Checks only the values shown as counts and totals; store identity is left to
        // areItemsTheSame. Amount uses ==, so a NaN amount never matches.
        return ObjectsCompat.equals(this.availableItems, other.availableItems)
                && ObjectsCompat.equals(distance, other.distance)
                && amount == other.amount;
    }

    @Override
    public boolean areItemsTheSame(OrderCheckStore other) {
        // Stores are matched by storeId; two null ids count as the same store.
        return ObjectsCompat.equals(this.storeId, other.storeId);
    }

    @Override
    public Object getPayload(OrderCheckStore other) {
        return null;
    }

    /**
     * Needed by the Parcelable contract to rebuild instances, including inside typed lists written
     * with writeTypedList.
     */
    public static final Creator<OrderCheckStore> CREATOR = new Creator<OrderCheckStore>() {
        @Override
        public OrderCheckStore createFromParcel(Parcel in) {
            return new OrderCheckStore(in);
        }

        @Override
        public OrderCheckStore[] newArray(int size) {
            return new OrderCheckStore[size];
        }
    };
}
