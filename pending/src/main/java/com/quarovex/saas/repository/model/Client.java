/*
 * Profile of a client, filled by Gson from server JSON and changed through the setters. authToken
 * is kept alongside the profile and set through setAuthToken. getBirthdateDate converts the stored
 * seconds value to a Date, and getGenderString maps the gender code to a display label.
 */
package com.quarovex.saas.repository.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.ma.R;

import java.util.Date;

public class Client {
    public static final String MALE = "male";
    public static final String FEMALE = "female";

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("gender")
    private String gender;
    /**
     * Seconds since the epoch. The constructor and setter take a primitive long, so the value is
     * null only when Gson parsed JSON without it.
     */
    @SerializedName("birth_date")
    private Long birthdate;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("photo_url")
    private String photo;
    @SerializedName("card_number")
    private String barcode;
    private String authToken;

    public Client(long id, String name, String gender, long birthdate, String phone, String email, String barcode) {
        this.id = id;
        this.name = name;
        this.gender = gender;
        this.birthdate = birthdate;
        this.phone = phone;
        this.email = email;
        this.barcode = barcode;
    }

    public String getAuthToken() {
        return authToken;
    }

    @Nullable
    public String getBarcode() {
        return barcode;
    }

    @Nullable
    public Date getBirthdateDate() {
        if (birthdate != null) {
            // Converts seconds to milliseconds; 86400 becomes 86,400,000 ms, one day after the
            // epoch.
            return new Date(birthdate * 1000L);
        }
        return null;
    }

    @Nullable
    public Long getBirthdateTimestamp() {
        return birthdate;
    }

    public String getEmail() {
        return email;
    }

    @Nullable
    public String getGender() {
        return gender;
    }

    @Nullable
    public String getGenderString(Context context) {
        // A null gender shows "-". Exactly "male" shows the male label, and any other string,
        // including unexpected values, shows the female label.
        if (gender == null) {
            return "-";
        } else if (gender.equals("male")) {
            return context.getString(R.string.label_male);
        } else {
            return context.getString(R.string.label_female);
        }
    }

    public long getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPhone() {
        return phone;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBirthdate(long birthdate) {
        this.birthdate = birthdate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
