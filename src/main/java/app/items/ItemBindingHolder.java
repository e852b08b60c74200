package app.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BindableHolder;

/**
 * Holder for an item row with two images, two titles and an action button.
 */
public final class ItemBindingHolder extends RecyclerView.ViewHolder implements BindableHolder{
    /**
     * The constructor sets none of these views. They stay null until assigned from outside, so
     * binding code must assign them before use.
     */
    public ImageView primaryImage;
    public TextView primaryTitle;

    public ImageView secondaryImage;
    public TextView secondaryTitle;
    public Button actionButton;

    /**
     * @param tag the item view.
     */
    public ItemBindingHolder(View tag) {
        super(tag);
    }
}
