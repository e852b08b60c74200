package app.items;

/**
 * List item that can be compared with other items when a list changes.
 */
public interface DiffItem {

    /**
     * Answers whether both are the same item; contents are compared separately.
     */
    boolean areItemsTheSame(DiffItem other);

    boolean areContentsTheSame(DiffItem other);

    Object getChangePayload(DiffItem first, DiffItem second);
}
