/*
 * Binds an inflated product detail view with a ConstraintLayout root. bind looks up sixteen
 * children by id, one after another, each only if the previous one was found. On success it passes
 * them to the constructor, which stores them in final fields, some under new names. The first
 * lookup that returns null ends the chain, and the method throws with that view's resource name.
 * Callers then read or update the image, texts, checkbox, flows and the two lists through the
 * fields, and getRoot hands out the root.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.core.ui.widget.ShopperView;
import com.quarovex.saas.directions.R;

public final class ProductDetailBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Image found under R.id.addToFavoriteArrow, stored under a shorter name.
     */
    public final AppCompatImageView favoriteArrow;

    /**
     * Text found under R.id.addToFavoriteText.
     */
    public final MaterialTextView favoriteText;

    public final MaterialTextView availabilityIndex;

    /**
     * A ConstraintLayout helper found under R.id.barrier; bind requires it to be present like any
     * other child, even though it holds no content.
     */
    public final Barrier barrier;

    public final ConstraintLayout contentLayout;

    /**
     * Checkbox found under R.id.favorite.
     */
    public final AppCompatCheckBox favoriteCheckBox;

    /**
     * Flow helper found under R.id.favoritesAndShopper.
     */
    public final Flow favoritesFlow;

    public final ShapeableImageView image;

    public final MaterialTextView manufacturer;

    public final MaterialTextView name;

    public final MaterialTextView orderedEarlier;

    public final MaterialTextView price;

    /**
     * Flow helper found under R.id.priceStoreQuantity.
     */
    public final Flow priceFlow;

    public final ShopperView shopper;

    /**
     * List found under R.id.stickersRV.
     */
    public final RecyclerView stickersList;

    public final MaterialTextView storeQuantity;

    /**
     * List found under R.id.warningsRV.
     */
    public final RecyclerView warningsList;

    /**
     * Several parameters are stored under different names: addToFavoriteArrow becomes
     * favoriteArrow, addToFavoriteText becomes favoriteText, favorite becomes favoriteCheckBox,
     * favoritesAndShopper becomes favoritesFlow and priceStoreQuantity becomes priceFlow. Each
     * argument is stored as given, with no null check, so a binding built directly through this
     * constructor holds whatever the caller passed.
     */
    public ProductDetailBinding(
        ConstraintLayout root,
        AppCompatImageView addToFavoriteArrow,
        MaterialTextView addToFavoriteText,
        MaterialTextView availabilityIndex,
        Barrier barrier,
        ConstraintLayout contentLayout,
        AppCompatCheckBox favorite,
        Flow favoritesAndShopper,
        ShapeableImageView image,
        MaterialTextView manufacturer,
        MaterialTextView name,
        MaterialTextView orderedEarlier,
        MaterialTextView price,
        Flow priceStoreQuantity,
        ShopperView shopper,
        RecyclerView stickersList,
        MaterialTextView storeQuantity,
        RecyclerView warningsList
    ) {
        this.root = root;
        this.favoriteArrow = addToFavoriteArrow;
        this.favoriteText = addToFavoriteText;
        this.availabilityIndex = availabilityIndex;
        this.barrier = barrier;
        this.contentLayout = contentLayout;
        this.favoriteCheckBox = favorite;
        this.favoritesFlow = favoritesAndShopper;
        this.image = image;
        this.manufacturer = manufacturer;
        this.name = name;
        this.orderedEarlier = orderedEarlier;
        this.price = price;
        this.priceFlow = priceStoreQuantity;
        this.shopper = shopper;
        this.stickersList = stickersList;
        this.storeQuantity = storeQuantity;
        this.warningsList = warningsList;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * id is reassigned before every lookup, and each if opens only when its lookup found a view,
     * so reaching the throw leaves id on the failing view. For example, if the arrow, text and
     * availability index are found but the barrier is not, id is R.id.barrier and none of the
     * twelve later children is searched.
     */
    public static ProductDetailBinding bind(View view) {
        int id = R.id.addToFavoriteArrow;
        AppCompatImageView favoriteArrow = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (favoriteArrow != null) {
            id = R.id.addToFavoriteText;
            MaterialTextView favoriteText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
            if (favoriteText != null) {
                id = R.id.availabilityIndex;
                MaterialTextView availabilityIndex = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                if (availabilityIndex != null) {
                    id = R.id.barrier;
                    Barrier barrier = (Barrier)ViewBindings.findChildViewById(view, id);
                    if (barrier != null) {
                        // The root cast comes after the barrier check, so a root of another type
                        // goes unnoticed until the first four children are found, and then fails
                        // with ClassCastException, not the id message.
                        ConstraintLayout root = (ConstraintLayout)view;
                        id = R.id.favorite;
                        AppCompatCheckBox favorite = (AppCompatCheckBox)ViewBindings.findChildViewById(view, id);
                        if (favorite != null) {
                            id = R.id.favoritesAndShopper;
                            Flow favoritesAndShopper = (Flow)ViewBindings.findChildViewById(view, id);
                            if (favoritesAndShopper != null) {
                                id = R.id.image;
                                ShapeableImageView image = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                                if (image != null) {
                                    id = R.id.manufacturer;
                                    MaterialTextView manufacturer = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                    if (manufacturer != null) {
                                        id = R.id.name;
                                        MaterialTextView name = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                        if (name != null) {
                                            id = R.id.orderedEarlier;
                                            MaterialTextView orderedEarlier = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                            if (orderedEarlier != null) {
                                                id = R.id.price;
                                                MaterialTextView price = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                                if (price != null) {
                                                    id = R.id.priceStoreQuantity;
                                                    Flow priceStoreQuantity = (Flow)ViewBindings.findChildViewById(view, id);
                                                    if (priceStoreQuantity != null) {
                                                        id = R.id.shopper;
                                                        ShopperView shopper = (ShopperView)ViewBindings.findChildViewById(view, id);
                                                        if (shopper != null) {
                                                            id = R.id.stickersRV;
                                                            RecyclerView stickersList = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                                            if (stickersList != null) {
                                                                id = R.id.storeQuantity;
                                                                MaterialTextView storeQuantity = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                                                if (storeQuantity != null) {
                                                                    id = R.id.warningsRV;
                                                                    RecyclerView warningsList = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                                                    if (warningsList != null) {
                                                                        // The arguments follow the constructor's parameter
                                                                        // order, which is alphabetical by id rather than
                                                                        // grouped by field; when adding a view, keep the
                                                                        // call and the parameter list in step.
                                                                        return new ProductDetailBinding(root, favoriteArrow, favoriteText, availabilityIndex, barrier, root, favorite, favoritesAndShopper, image, manufacturer, name, orderedEarlier, price, priceStoreQuantity, shopper, stickersList, storeQuantity, warningsList);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns id into its full resource name for the message, so the NullPointerException
        // reports which child was absent, not a null argument.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}
