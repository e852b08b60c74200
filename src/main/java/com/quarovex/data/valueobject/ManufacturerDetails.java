/*
 * Gson-read details holding image URLs from image_urls and titled text sections from sections;
 * either list is null when its key is missing.
 */
package com.quarovex.data.valueobject;

import com.quarovex.data.api.base.JsonObjectElement;

import com.google.gson.annotations.SerializedName;
import java.util.List;

@JsonObjectElement(name = "element")
public final class ManufacturerDetails {

    @SerializedName("image_urls")
    private List<String> imageUrls;

    @SerializedName("sections")
    private List<TitleText> sections;

    public final List<String> getImageUrls() {
        return this.imageUrls;
    }

    public final List<TitleText> getSections() {
        return this.sections;
    }
}
