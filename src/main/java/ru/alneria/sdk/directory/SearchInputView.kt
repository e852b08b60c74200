/*
 * Custom search field that forwards typed text to the view model as the query, shows a cancel
 * button while text is present, runs a search on the IME search action and shows results when it
 * gains focus. viewModel must be assigned before the search action or focus can fire, and text
 * typed before then is dropped. updateQueryTextFromSuggest lets callers set the text without
 * pushing it as a query.
 */
package ru.alneria.sdk.directory

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.alneria.sdk.databinding.DgisSearchInputControlBinding

class SearchInputView : ConstraintLayout {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view; the
     * property initializer runs before init, so the binding already exists there.
     */
    private val binding: DgisSearchInputControlBinding =
        DgisSearchInputControlBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The editor action and focus listeners use this directly and throw
     * UninitializedPropertyAccessException if it is still unset; only updateQueryText checks it.
     */
    internal lateinit var viewModel: SearchViewModel
    /**
     * Cleared only during a programmatic setText to stop that text from being sent as a query.
     */
    private var shouldUpdateQuery = true

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle,
    )

    init {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (shouldUpdateQuery) {
                    updateQueryText(s.toString())
                }
                // The cancel button's visibility follows the text even when forwarding is
                // suppressed.
                binding.cancelButtonImageView.isVisible = !s.isNullOrEmpty()
            }
        })
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.performSearch()
                true
            } else {
                false
            }
        }

        binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.showSearchResults()
            }
        }

        binding.cancelButtonImageView.setOnClickListener {
            // Clearing the text triggers onTextChanged, which sends an empty query and hides the
            // cancel button.
            binding.searchEditText.setText("")
        }
    }

    private fun updateQueryText(query: String) {
        if (this::viewModel.isInitialized) {
            viewModel.setQuery(query)
        }
    }

    /**
     * setText fires onTextChanged synchronously, so the flag passed in decides whether the new
     * text is forwarded; it is reset afterwards, and the cursor is placed at the end, for example
     * index 5 for "pizza".
     */
    fun updateQueryTextFromSuggest(newQuery: String, shouldUpdateQuery: Boolean) {
        this.shouldUpdateQuery = shouldUpdateQuery
        binding.searchEditText.setText(newQuery)
        binding.searchEditText.setSelection(newQuery.length)
        this.shouldUpdateQuery = true
    }
}
