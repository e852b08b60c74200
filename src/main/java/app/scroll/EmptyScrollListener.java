/*
 * Scroll listener that overrides nothing, so it keeps RecyclerView.OnScrollListener's no-op
 * callbacks.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyScrollListener extends RecyclerView.OnScrollListener {
}
