/*
 * Holds one promotion record that Gson fills from server JSON through the @SerializedName keys.
 * toContentValues turns it into column-keyed ContentValues, and the DiffItem methods compare two
 * records. Identity rests on id alone in equals, hashCode and areItemsTheSame. areContentsTheSame
 * checks only the seven preview and detail display fields. getDetailDescrUnder returns edited
 * text, while toContentValues stores the raw field.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;

import java.util.Objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.ui.adapters.DiffItem;
import com.quarovex.saas.data.sync.entity.Syncable;

/**
 * A promotion row as synced from the server. Equality and hashing use only id, so two instances
 * with different text still count as one item.
 */
public class Special implements DiffItem<Special>, Syncable {
    /**
     * The server id is the only input to equals, hashCode and areItemsTheSame, and toContentValues
     * writes it to real_id rather than to an id column.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String name;

    @SerializedName("preview_descr")
    private String previewDescr;

    @SerializedName("preview_image_url")
    @Nullable
    private String previewImageUrl;

    /**
     * The boxed Double lets a missing ratio stay null instead of becoming 0.0, and put then writes
     * NULL for it.
     */
    @SerializedName("preview_image_ratio")
    @Nullable
    private Double previewImageRatio;

    /**
     * Stored and compared in raw form; only the getter strips the "#city#/" token.
     */
    @SerializedName("detail_descr_under")
    private String detailDescrUnder;

    @SerializedName("detail_image_url")
    @Nullable
    private String detailImageUrl;

    @SerializedName("detail_image_ratio")
    @Nullable
    private Double detailImageRatio;

    @SerializedName("author_name")
    private String authorName;

    @SerializedName("author_photo_url")
    private String authorPhotoUrl;

    @SerializedName("author_description")
    private String authorDescription;

    @SerializedName("date_publish")
    private long datePublish;

    @SerializedName("active_days")
    private int activeDays;

    @SerializedName("sort")
    private int sort;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("code")
    private String code;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    /**
     * Boxed, so it is null whenever the JSON lacks the key or the constructor gets null, and a
     * caller that unboxes getVersion would then throw.
     */
    @SerializedName("version")
    private Long version;

    /**
     * None of the constructor's parameters sets this, so only deserialization can make it true.
     */
    @SerializedName("is_main")
    private boolean isMain;

    /**
     * isMain, datePublish, activeDays, sort and isDeleted are not set here; they are filled only
     * by Gson, so an instance built with this constructor writes false or 0 for them.
     */
    public Special(
            long id,
            String name,
            String previewDescr,
            @Nullable String previewImageUrl,
            @Nullable Double previewImageRatio,
            String detailDescrUnder,
            @Nullable String detailImageUrl,
            @Nullable Double detailImageRatio,
            @Nullable String authorName,
            @Nullable String authorPhotoUrl,
            @Nullable String authorDescription,
            Long version,
            String shareUrl,
            String code
    ) {
        this.id = id;
        this.name = name;
        this.previewDescr = previewDescr;
        this.previewImageUrl = previewImageUrl;
        this.previewImageRatio = previewImageRatio;
        this.detailDescrUnder = detailDescrUnder;
        this.detailImageUrl = detailImageUrl;
        this.detailImageRatio = detailImageRatio;
        this.authorName = authorName;
        this.authorPhotoUrl = authorPhotoUrl;
        this.authorDescription = authorDescription;
        // Arguments are positional and version comes before shareUrl and code, unlike the field
        // order, so a call must follow the parameter list rather than the field layout.
        this.version = version;
        this.shareUrl = shareUrl;
        this.code = code;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The server id goes to the real_id column. The name field is read from the JSON key
        // "title" but stored as the name column.
        values.put("real_id", id);
        values.put("name", name);
        values.put("preview_descr", previewDescr);
        values.put("preview_image_url", previewImageUrl);
        values.put("preview_image_ratio", previewImageRatio);
        values.put("detail_descr_under", detailDescrUnder);
        values.put("detail_image_url", detailImageUrl);
        values.put("detail_image_ratio", detailImageRatio);
        values.put("author_name", authorName);
        values.put("author_photo_url", authorPhotoUrl);
        values.put("author_description", authorDescription);
        // The booleans go in as Boolean values, so the is_main and is_deleted columns receive
        // whatever the underlying store makes of true and false.
        values.put("is_main", isMain);
        values.put("date_publish", datePublish);
        values.put("active_days", activeDays);
        values.put("sort", sort);
        values.put("share_url", shareUrl);
        values.put("code", code);
        values.put("is_deleted", isDeleted);
        // version may be null, which writes a NULL into the column.
        values.put("version", version);
        return values;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreviewDescr() {
        return previewDescr;
    }

    @Nullable
    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    @Nullable
    public Double getPreviewImageRatio() {
        return previewImageRatio;
    }

    public String getDetailDescrUnder() {
        // Every "#city#/" occurrence is removed. detailDescrUnder must not be null here, or
        // replace throws NullPointerException.
        return detailDescrUnder.replace("#city#/", "");
    }

    @Nullable
    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    @Nullable
    public Double getDetailImageRatio() {
        return detailImageRatio;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPhotoUrl() {
        return authorPhotoUrl;
    }

    public String getAuthorDescription() {
        return authorDescription;
    }

    public long getDatePublish() {
        return datePublish;
    }

    public int getActiveDays() {
        return activeDays;
    }

    public int getSort() {
        return sort;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCode() {
        return code;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isMain() {
        return isMain;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int. For example, id = 2^32 + 5 gives 5 ^ 1 = 4. This
        // matches equals, which also compares only id.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Comparing classes instead of using instanceof means an instance of a subclass never
        // equals a Special, even with the same id.
        if (obj == null || Special.class != obj.getClass())
            return false;
        Special item = (Special) obj;
        return id == item.id;
    }

    @Override
    public boolean areItemsTheSame(Special newItem) {
        // Same test as equals, but without a null check, so a null newItem throws
        // NullPointerException.
        return id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(Special newItem) {
        // Author fields, share URL, code, dates, sort, flags and version are ignored. Two items
        // that differ only in authorName, for example, count as having the same contents.
        // detailDescrUnder is compared raw, not as the getter returns it.
        return Objects.equals(name, newItem.name)
                && Objects.equals(previewDescr, newItem.previewDescr)
                && Objects.equals(previewImageUrl, newItem.previewImageUrl)
                && Objects.equals(previewImageRatio, newItem.previewImageRatio)
                && Objects.equals(detailDescrUnder, newItem.detailDescrUnder)
                && Objects.equals(detailImageUrl, newItem.detailImageUrl)
                && Objects.equals(detailImageRatio, newItem.detailImageRatio);
    }

    @Override
    public Object getPayload(Special newItem) {
        // Returns null for every pair, so no partial-change payload is ever offered.
        return null;
    }
}
