/*
 * Renders medkit items as list rows showing the name, an expiry line coloured by how close the
 * date is, and a remove button that appears only in edit mode. Row taps go out on one subject and
 * remove taps on another; the owning screen subscribes to both. Row taps are dropped while edit
 * mode is on. Edit mode is a plain flag read at bind time, so visible rows change only after they
 * are bound again.
 */
package com.quarovex.saas.medkit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.MedkitItem;
import com.quarovex.saas.ui.adapters.SectionAdapter;
import com.quarovex.saas.util.DateFormatter;

import java.util.Calendar;
import java.util.List;

import rx.subjects.PublishSubject;

public class MedkitItemSection extends SectionAdapter<MedkitItem, MedkitItemSection.ViewHolder> {

    /**
     * PublishSubject emits only to current subscribers, so a tap with no subscriber attached is
     * lost.
     */
    private PublishSubject<MedkitItem> clickSubject = PublishSubject.create();
    private PublishSubject<MedkitItem> removeSubject = PublishSubject.create();

    private boolean editMode = false;

    public PublishSubject<MedkitItem> getClickSubject() {
        return clickSubject;
    }

    public PublishSubject<MedkitItem> getRemoveSubject() {
        return removeSubject;
    }

    /**
     * Only stores the flag; the caller must rebind rows for the remove buttons and the tap
     * handling to update.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Non-static, so the click listeners can read the section's editMode and subjects.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View layout;
        ImageView image;
        TextView name;
        TextView expirationDate;
        ImageButton remove;

        /**
         * Set on each bind; the listeners read it when tapped, so a recycled holder reports the
         * item it currently shows.
         */
        public MedkitItem item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layout.setTag(this);
            layout.setOnClickListener(view -> {
                // While editing, row taps are dropped; removal stays available through the remove
                // button.
                if (!editMode)
                    clickSubject.onNext(item);
            });
            remove.setTag(this);
            remove.setOnClickListener( v -> {
                // Remove item.
                removeSubject.onNext(item);
            });
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, MedkitItem medkitItem, int position, List<Object> payload) {
        viewHolder.item = medkitItem;
        viewHolder.name.setText(medkitItem.getName());
        if (medkitItem.getExpirationDate() != null) {

            viewHolder.expirationDate.setVisibility(View.VISIBLE);

            viewHolder.expirationDate.setText(
                    viewHolder.expirationDate.getContext().getString(
                            R.string.format_expiration_date, DateFormatter.format(medkitItem.getExpirationDate())
                    )
            );

            // calendar is now plus 7 days and current is now; adding 0 days leaves calendar
            // unchanged.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            Calendar current = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 0);

            // Example: an item expiring in 3 days is before the 7-day mark but not yet past now,
            // so it gets the warning text. An item that expired yesterday gets the attention text.
            // An item expiring in 10 days falls to the default branch.
            if (medkitItem.getExpirationDate() != null && calendar.getTime().after(medkitItem.getExpirationDate())) {

                if (current.getTime().after(medkitItem.getExpirationDate())) {

                    // Both the attention and the warning case show the image and use palette2;
                    // they differ only in the format string.
                    viewHolder.image.setVisibility(View.VISIBLE);
                    viewHolder.expirationDate.setText(
                            viewHolder.expirationDate.getContext().getString(
                                    R.string.format_attention_expiration_date, DateFormatter.format(medkitItem.getExpirationDate())
                            )
                    );
                    viewHolder.expirationDate.setTextColor(ContextCompat.getColor(
                            viewHolder.expirationDate.getContext(), R.color.palette2));
                }
                else {

                    viewHolder.image.setVisibility(View.VISIBLE);
                    viewHolder.expirationDate.setText(
                            viewHolder.expirationDate.getContext().getString(
                                    R.string.format_warning_expiration_date, DateFormatter.format(medkitItem.getExpirationDate())
                            )
                    );
                    viewHolder.expirationDate.setTextColor(ContextCompat.getColor(
                            viewHolder.expirationDate.getContext(), R.color.palette2));
                }
            }
            else {

                // Holders are recycled, so the colour and image must be reset here; otherwise a
                // row could keep palette2 from an item bound to it earlier.
                viewHolder.image.setVisibility(View.INVISIBLE);
                viewHolder.expirationDate.setTextColor(ContextCompat.getColor(
                        viewHolder.expirationDate.getContext(), R.color.palette4));
            }
        }
        else {

            viewHolder.image.setVisibility(View.INVISIBLE);
            viewHolder.expirationDate.setTextColor(ContextCompat.getColor(
                    viewHolder.expirationDate.getContext(), R.color.palette4));
            // An item with no date shows the placeholder text in default colours.
            viewHolder.expirationDate.setText(R.string.shelf_life_not_is_specified);
        }
        // Remove buttons are laid out only in edit mode; GONE frees their space in the row.
        viewHolder.remove.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_medkit_item;
    }
}
