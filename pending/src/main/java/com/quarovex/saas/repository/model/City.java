/*
 * City record that Gson builds from JSON, that toContentValues prepares for storage and that
 * travels between components as a Parcelable. It also takes part in list diffing. equals, hashCode
 * and areItemsTheSame all compare the id alone. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.SearchNearbyView.db.sync.Syncable;
import com.quarovex.saas.ui.adapters.DiffItem;

public class City implements Syncable, DiffItem<City>, Parcelable {
    /**
     * Parcelable needs this CREATOR to rebuild cities through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("region_id")
    private long regionId;
    private String regionName;
    @SerializedName("timezone")
    private int timezone;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("version")
    private Long version;
    @SerializedName("is_deleted")
    private boolean isDeleted;

    public City(long id, String name, long regionId, String regionName, int timezone, double latitude, double longitude, Long version) {
        this.id = id;
        this.name = name;
        this.regionId = regionId;
        this.regionName = regionName;
        this.timezone = timezone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.version = version;
    }

    /**
     * Reads in writeToParcel's order, with regionName last after the version block; a new field
     * must be added at the same position in both methods.
     */
    protected City(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.regionId = in.readLong();
        this.timezone = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.isDeleted = in.readByte() != 0;
        // A marker byte of 0 means the version was null; 1 means a long follows.
        if (in.readByte() == 0) {
            this.version = null;
        } else {
            this.version = in.readLong();
        }
        this.regionName = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares against City.class, so an instance of any subclass is never equal to a City.
        if (o == null || City.class != o.getClass()) return false;

        City city = (City) o;

        return id == city.id;
    }

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public long getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Same fold as Long.hashCode, consistent with equals on id; an id of 5 hashes to 5.
        return (int) (id ^ (id >>> 32));
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("real_id", id);
        contentValues.put("name", name);
        // Lower-cases with the default locale and writes null when name is null.
        contentValues.put("name_lower", name != null ? name.toLowerCase() : null);
        contentValues.put("region_id", regionId);
        contentValues.put("timezone", timezone);
        contentValues.put("latitude", latitude);
        contentValues.put("longitude", longitude);
        // The flag is written as integer 1 or 0. regionName is not among the columns.
        contentValues.put("is_deleted", isDeleted ? 1 : 0);
        contentValues.put("version", version);
        return contentValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.regionId);
        dest.writeInt(this.timezone);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeByte((byte) (this.isDeleted ? 1 : 0));
        if (this.version == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.version);
        }
        dest.writeString(this.regionName);
    }

    @Override
    public boolean areItemsTheSame(City city) {
        return this.id == city.id;
    }

    @Override
    public boolean areContentsTheSame(City city) {
        // Always false, so every city matched by id is treated as changed.
        return false;
    }

    @Override
    public Object getPayload(City city) {
        return null;
    }
}
