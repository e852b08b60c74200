package catalog;

/**
 * A row of an expandable catalog list (a group, or one of its children), compared by the list's
 * diffing; getValue is the value object the row shows.
 */
public interface CatalogListItem {
    boolean areItemsTheSame(CatalogListItem other);

    boolean areContentsTheSame(CatalogListItem other);

    default Object getChangePayload(CatalogListItem oldItem, CatalogListItem newItem) {
        return null;
    }

    Object getValue();
}
