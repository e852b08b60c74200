/*
 * Holds one catalog item as received from the server and as edited locally, and builds the styled
 * price text shown for it. The status field is the shared state: it feeds equals,
 * areContentsTheSame and getPriceString, so a changed favorite or cart quantity shows up as a
 * difference in list diffs until setStatus is called. The four price-text methods read the app
 * mode, availableCount, price and discountPrice to choose between a plain price, a discount
 * layout, the not-available label or an empty string. equals, hashCode, areItemsTheSame and
 * areContentsTheSame each look at a different set of fields, and toContentValues writes a
 * different subset again.
 */
package com.quarovex.saas.repository.model;

import android.content.ContentValues;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.quarovex.saas.config.AppConfig;
import com.quarovex.saas.data.db.contract.LocalOnly;
import com.quarovex.saas.data.db.contract.Syncable;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.ui.adapters.DiffItem;

/**
 * Catalog item. setFavorite and setQuantityInCart switch status to DIRTY, and only setStatus puts
 * it back to CLEAN.
 */
public class Item implements DiffItem<Item>, Syncable {

    /**
     * Besides equals and areContentsTheSame, getPriceString reads this, showing an empty string
     * instead of the not-available label for an unavailable DIRTY item.
     */
    public enum Status {
        CLEAN, DIRTY;
    }

    /**
     * Not written by toContentValues, so the status exists only on this instance in memory.
     */
    @LocalOnly
    private Status status = Status.CLEAN;

    /**
     * Compared by equals but not included in hashCode, areContentsTheSame or toContentValues.
     */
    @LocalOnly
    private boolean isFavorite = false;

    /**
     * Written to the real_id column, and it is the only field areItemsTheSame compares.
     */
    @SerializedName("id")
    private long id;

    @LocalOnly
    @SerializedName("name")
    private String name;

    @LocalOnly
    @SerializedName("detail_descr")
    private String detailDescr;

    /**
     * Part of equals and hashCode, but toContentValues does not write it.
     */
    @LocalOnly
    private String detailImageUrl;

    /**
     * equals compares it with Double.compare, so two NaN ratings count as equal while 0.0 and -0.0
     * do not; hashCode uses doubleToLongBits, which agrees with that.
     */
    @LocalOnly
    @SerializedName("rating")
    private double rating;

    @LocalOnly
    private String measureName;

    @LocalOnly
    @SerializedName("measure_volume")
    private String measureVolume;

    @SerializedName("measure_id")
    @LocalOnly
    private Long measureId;

    /**
     * Still set by the constructor and still part of equals and hashCode.
     */
    @Deprecated
    @LocalOnly
    private String barcode;

    /**
     * May be null; getVersion returns it to Syncable callers and toContentValues writes it to the
     * version column as given.
     */
    @SerializedName("version")
    @LocalOnly
    private Long version;

    /**
     * Never null once the constructor has run, since a null brand is replaced there.
     */
    @LocalOnly
    private String brandName;

    /**
     * The constructor does not set it, so a constructed item keeps 0 and writes 0 to group_id.
     */
    @LocalOnly
    @SerializedName("group_id")
    private long groupId;

    /**
     * Set only through the constructor and never changes.
     */
    @LocalOnly
    private final long rootGroupId;

    /**
     * The price fields are not written by toContentValues; they come only through the constructor.
     */
    @LocalOnly
    private double price;

    /**
     * A value of exactly 0 means no discount to every price-text method.
     */
    @LocalOnly
    private double discountPrice;

    @LocalOnly
    private double discountPercent;

    @LocalOnly
    private int storesQuantity;

    /**
     * isAvailable tests this against zero, and setAvailableCount is the only way to change it
     * after construction.
     */
    @LocalOnly
    private int availableCount;

    /**
     * Apart from id, this is the only serialized field not marked LocalOnly.
     */
    @SerializedName("quantity")
    private int quantityInCart;

    /**
     * Not set by the constructor, so a constructed item writes 0 to brand_id.
     */
    @LocalOnly
    @SerializedName("brand_id")
    private long brandId;

    /**
     * Set only through setRecipe; not compared, hashed or persisted by this class.
     */
    @LocalOnly
    private String recipe;

    @LocalOnly
    private String dragform;

    /**
     * Not set by the constructor; toContentValues writes it as a boolean.
     */
    @LocalOnly
    @SerializedName("is_deleted")
    private boolean isDeleted;

    @LocalOnly
    @SerializedName("sort")
    private int sort;

    @LocalOnly
    @SerializedName("is_main")
    private boolean isMain;

    /**
     * groupId, brandId, measureId, sort, isDeleted, recipe and dragform are left at their defaults
     * here, and status starts CLEAN.
     */
    public Item(long id, String name, String detailDescr, String detailImageUrl,
                double rating, String measureName, String measureVolume, String barcode, Long version,
                String brand, double price, double discountPrice, double discountPercent, int storesQuantity,
                int availableCount, int quantityInCart, long rootGroupId, boolean isMain,
                boolean isFavorite) {
        this.id = id;
        this.name = name;
        this.detailDescr = detailDescr;
        this.detailImageUrl = detailImageUrl;
        this.rating = rating;
        this.measureName = measureName;
        this.measureVolume = measureVolume;
        this.barcode = barcode;
        this.version = version;
        // A null brand becomes an empty string, so areContentsTheSame can call brandName.equals
        // without a null check.
        this.brandName = brand == null ? "" : brand;
        this.price = price;
        this.discountPrice = discountPrice;
        this.discountPercent = discountPercent;
        this.storesQuantity = storesQuantity;
        this.availableCount = availableCount;
        this.quantityInCart = quantityInCart;
        this.isMain = isMain;
        this.isFavorite = isFavorite;
        this.rootGroupId = rootGroupId;
    }

    /**
     * Equal items have the same hashCode, since hashCode mixes a subset of the fields compared
     * here (all of them except isFavorite).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Item.class != o.getClass()) return false;

        // A DIRTY item equals only itself, through the identity check above, so a pending local
        // change makes it differ from every other instance.
        if (status != Status.CLEAN || ((Item) o).status != Status.CLEAN) {
            return false;
        }

        Item item = (Item) o;

        if (id != item.id) return false;
        if (Double.compare(item.rating, rating) != 0) return false;
        if (sort != item.sort) return false;
        if (Double.compare(item.price, price) != 0) return false;
        if (Double.compare(item.discountPrice, discountPrice) != 0)
            return false;
        if (name != null ? !name.equals(item.name) : item.name != null) return false;
        if (detailDescr != null ? !detailDescr.equals(item.detailDescr) : item.detailDescr != null)
            return false;
        if (detailImageUrl != null ? !detailImageUrl.equals(item.detailImageUrl) : item.detailImageUrl != null)
            return false;
        if (measureVolume != null ? !measureVolume.equals(item.measureVolume) : item.measureVolume != null)
            return false;
        if (barcode != null ? !barcode.equals(item.barcode) : item.barcode != null) return false;
        if (measureName != null ? !measureName.equals(item.measureName) : item.measureName != null)
            return false;
        // groupId, measureId, version, isDeleted, brand and availability are not compared here.
        if (isFavorite != item.isFavorite)
            return false;
        return quantityInCart == item.quantityInCart;

    }

    public int getAvailableCount() {
        return availableCount;
    }

    @Deprecated
    public String getBarcode() {
        return barcode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDetailDescr() {
        // Trims surrounding whitespace; null stays null.
        return detailDescr != null ? detailDescr.trim() : null;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public double getDiscountPercent() {
        return discountPercent;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getDragform() {
        return dragform;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getId() {
        return id;
    }

    public String getMeasureName() {
        return measureName;
    }

    public String getMeasureVolume() {
        return measureVolume;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns only the discount price, coloured, with the STORE prefix inside the coloured range.
     * For example, with discountPrice 90 in STORE mode the text is the prefix followed by the
     * formatted 90, all coloured.
     */
    public CharSequence getOnlyDiscountPriceString(Context context) {
        String prefix = "";
        // In STORE mode the price text is prefixed with "от ".
        if (AppConfig.getInstance(context).getMode().equals("STORE")) {
            prefix = "от ";
        }
        if (isAvailable()) {
            double currentPrice = discountPrice;
            // With no discount price an empty string is returned, even though the item is
            // available.
            if (currentPrice == 0)
                return "";
            String priceText = prefix + context.getString(R.string.format_price,
                    currentPrice);

            int length = priceText.length();

            SpannableStringBuilder spanText = new SpannableStringBuilder();
            spanText.append(priceText);


            // The colour span covers the whole text from 0 to length, since nothing is appended
            // after priceText.
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                            R.color.discount_color)), 0, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A relative size of 1f leaves the text at its normal size.
            spanText.setSpan(new RelativeSizeSpan(1f), 0, spanText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spanText;
        } else {
            // Any item with availableCount of zero or less shows the not-available label.
            return context.getString(R.string.label_not_available);
        }
    }

    /**
     * Without a discount it returns the prefix and the full price; with a discount it returns only
     * the full price struck through, and the STORE prefix is not added in that branch.
     */
    public CharSequence getOnlyPriceString(Context context) {

        String prefix = "";
        if (AppConfig.getInstance(context).getMode().equals("STORE")) {
            prefix = "от ";
        }
        if (isAvailable()) {
            double currentPrice = price;
            double currentDiscount = discountPrice;

            // A discountPrice of exactly 0 selects the plain layout; any other value, including a
            // negative one, selects the struck-through layout.
            if (currentDiscount == 0) {
                SpannableStringBuilder b = new SpannableStringBuilder();
                b.append(prefix);
                b.append(context.getString(R.string.format_price,
                        currentPrice));
                return b;
            } else {
                String singlePrice = context.getString(R.string.format_price,
                        currentPrice);

                SpannableStringBuilder spanText = new SpannableStringBuilder();
                spanText.append(singlePrice);

                spanText.setSpan(new StrikethroughSpan(), 0, spanText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanText.setSpan(new RelativeSizeSpan(1f), 0, spanText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                return spanText;
            }
        } else {
            return context.getString(R.string.label_not_available);
        }
    }

    public double getPrice() {
        return price;
    }

    /**
     * Picks one of four results: prefix plus full price when discountPrice is 0, the discount
     * layout when it is not, the not-available label for an unavailable CLEAN item, or an empty
     * string for an unavailable DIRTY item.
     */
    public CharSequence getPriceString(Context context) {
        String prefix = "";
        if (AppConfig.getInstance(context).getMode().equals("STORE")) {
            prefix = "от ";
        }
        if (isAvailable()) {
            double currentPrice = price;
            double currentDiscount = discountPrice;

            // The prefix is kept in both available branches; in the discount branch it is part of
            // priceText and so falls inside the coloured range.
            if (currentDiscount == 0) {
                SpannableStringBuilder b = new SpannableStringBuilder();
                b.append(prefix);
                b.append(context.getString(R.string.format_price,
                        currentPrice));
                return b;
            } else {
                // Builds "<prefix><discount>  <full>", with the discount coloured and the full
                // price struck through and shrunk to 75%.
                String priceText = prefix + context.getString(R.string.format_price,
                        currentDiscount);

                int length = priceText.length();

                String singlePrice = context.getString(R.string.format_price,
                        currentPrice);

                SpannableStringBuilder spanText = new SpannableStringBuilder();
                spanText.append(priceText);


                // Colouring stops at length, before the two spaces are appended.
                spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                                R.color.discount_color)), 0, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanText.append("  ");
                spanText.append(singlePrice);

                // Offsets follow priceText's length. For example, "от 90" has length 5, so the two
                // spaces sit at 5 and 6, and the spans start at 6, covering the second space and
                // the full price.
                spanText.setSpan(new StrikethroughSpan(), length + 1, spanText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanText.setSpan(new RelativeSizeSpan(0.75f), length + 1, spanText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                return spanText;
            }
        } else if (status == Status.CLEAN) {
            return context.getString(R.string.label_not_available);
        } else {
            return "";
        }
    }

    /**
     * Same choice as getPriceString except that an unavailable item shows the not-available label
     * whatever its status.
     */
    public CharSequence getPriceStringForItemDetail(Context context) {
        String prefix = "";
        if (AppConfig.getInstance(context).getMode().equals("STORE")) {
            prefix = "от ";
        }
        if (isAvailable()) {
            double currentPrice = price;
            double currentDiscount = discountPrice;

            if (currentDiscount == 0) {
                SpannableStringBuilder b = new SpannableStringBuilder();
                b.append(prefix);
                b.append(context.getString(R.string.format_price,
                        currentPrice));
                return b;
            } else {
                // Same layout as getPriceString, but the full price goes on its own line at 80%.
                String priceText = prefix + context.getString(R.string.format_price,
                        currentDiscount);

                int length = priceText.length();

                String singlePrice = context.getString(R.string.format_price,
                        currentPrice);

                SpannableStringBuilder spanText = new SpannableStringBuilder();
                spanText.append(priceText);


                spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                                R.color.discount_color)), 0, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanText.append("\n");
                spanText.append(singlePrice);

                // The newline sits at index length, so length + 1 is exactly the first character
                // of the full price.
                spanText.setSpan(new StrikethroughSpan(), length + 1, spanText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The full price is shown at 80% of the normal size, slightly larger than the 75%
                // used in getPriceString.
                spanText.setSpan(new RelativeSizeSpan(0.8f), length + 1, spanText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                return spanText;
            }
        } else {
            return context.getString(R.string.label_not_available);
        }
    }

    public int getQuantityInCart() {
        return quantityInCart;
    }

    public double getRating() {
        return rating;
    }

    public String getRecipe() {
        return recipe;
    }

    public long getRootGroupId() {
        return rootGroupId;
    }

    public int getSort() {
        return sort;
    }

    public Status getStatus() {
        return status;
    }

    public int getStoresQuantity() {
        return storesQuantity;
    }

    /**
     * The badge is driven by isMain.
     */
    public boolean hasBadge() {
        return isMain;
    }

    /**
     * Each long or double field is folded into an int by XOR-ing its high and low 32 bits, and
     * each step multiplies the running result by 31. isFavorite, availability, brand and the other
     * fields left out of equals are not mixed in.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (detailDescr != null ? detailDescr.hashCode() : 0);
        result = 31 * result + (detailImageUrl != null ? detailImageUrl.hashCode() : 0);
        long temp;
        temp = Double.doubleToLongBits(rating);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (measureVolume != null ? measureVolume.hashCode() : 0);
        result = 31 * result + (barcode != null ? barcode.hashCode() : 0);
        result = 31 * result + sort;
        result = 31 * result + (measureName != null ? measureName.hashCode() : 0);
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(discountPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + quantityInCart;
        return result;
    }

    /**
     * Zero or negative counts mean unavailable.
     */
    public boolean isAvailable() {
        // Shared by all four price-text methods, which show the not-available label or an empty
        // string when this is false.
        return availableCount > 0;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public void setDragform(String dragform) {
        this.dragform = dragform;
    }

    public void setFavorite(boolean favorite) {
        // Marks the item DIRTY even when the value is unchanged.
        status = Status.DIRTY;
        isFavorite = favorite;
    }

    /**
     * For example, -3 is stored as 0, while 5 is stored as 5.
     */
    public void setQuantityInCart(int newQuantityInCart) {
        status = Status.DIRTY;
        // Negative quantities are clamped to 0, and the item is marked DIRTY either way.
        if (newQuantityInCart >= 0) {
            quantityInCart = newQuantityInCart;
        } else {
            quantityInCart = 0;
        }
    }

    public void setRecipe(String recipe) {
        this.recipe = recipe;
    }

    /**
     * Accepts either value; setting DIRTY here has the same effect on equals and
     * areContentsTheSame as the two setters.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The server id goes to real_id. Prices, counts, cart quantity, favorite flag, brand name
        // and barcode are not written by this method.
        values.put("real_id", id);
        values.put("name", name);
        // A lower-cased copy goes into name_lower; a null name stays null.
        values.put("name_lower", name != null ? name.toLowerCase() : null);
        values.put("group_id", groupId);
        values.put("brand_id", brandId);
        values.put("detail_descr", detailDescr);
        values.put("rating", rating);
        values.put("sort", sort);
        // Booleans are put directly here, unlike FavoriteItem.toContentValues, which converts its
        // flag to 1 or 0 first.
        values.put("is_main", isMain);
        values.put("is_deleted", isDeleted);
        values.put("version", version);

        return values;
    }

    @Override
    public Long getVersion() {
        return version;
    }

    @Override
    public boolean areContentsTheSame(Item oldItem) {
        // Only price, brand name, status and cart quantity decide this, so a change in discount
        // price or availability alone leaves contents the same.
        return price == oldItem.price &&
                brandName.equals(oldItem.brandName) &&
                status == oldItem.status &&
                quantityInCart == oldItem.quantityInCart;
    }

    /**
     * Matching by id alone lets a reloaded copy of the same item be treated as the same row, after
     * which areContentsTheSame decides whether it needs rebinding.
     */
    @Override
    public boolean areItemsTheSame(Item oldItem) {
        return id == oldItem.id;
    }

    @Override
    public Object getPayload(Item oldItem) {
        // The payload is the current cart quantity, boxed as an Integer.
        return quantityInCart;
    }
}
