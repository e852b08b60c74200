/*
 * Gson-read summary of an order being rated: amount, display number, item image URLs and store
 * brand. Absent keys leave amount at 0.0 and the others null; the URL list getter returns a raw
 * List of strings.
 */
package com.quarovex.data.valueobject;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class OrderRateInfo {

    @SerializedName("amount")
    private double amount;

    @SerializedName("display_number")
    private String displayNumber;

    @SerializedName("items_image_urls")
    private List<String> itemsImageUrls;

    @SerializedName("store_brand")
    private String storeBrand;

    public final double getAmount() {
        return this.amount;
    }

    public final String getDisplayNumber() {
        return this.displayNumber;
    }

    public final List getItemsImageUrls() {
        return this.itemsImageUrls;
    }

    public final String getStoreBrand() {
        return this.storeBrand;
    }
}
