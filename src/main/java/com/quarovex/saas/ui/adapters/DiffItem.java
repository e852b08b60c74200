package com.quarovex.saas.ui.adapters;

/**
 * An entry of a list that is updated by diffing the old entries against the new ones.
 */
public interface DiffItem<T> {

    boolean areItemsTheSame(T newItem);

    boolean areContentsTheSame(T newItem);

    Object getPayload(T newItem);
}
