/*
 * SearchLayout is a LinearLayout that shows a search input, a result list and a loading indicator,
 * and drives them from a SearchViewModel. The view model is fetched from the view tree's
 * ViewModelStoreOwner when the view is attached. It is then handed to the input view and the list
 * adapter, and its uiState is rendered while the lifecycle is RESUMED. Public calls made before
 * attachment are launched on supportScope, where they wait on deferredViewModel until
 * initViewModel completes it. Detaching cancels both supportScope and the uiState collection job.
 */
package ru.alneria.sdk.directory

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisSearchAndSuggestLayoutBinding
import ru.alneria.sdk.ui.dp

class SearchLayout : LinearLayout {

    /**
     * Created eagerly so public methods can queue work before the view is attached;
     * onDetachedFromWindow sets it to null and onAttachedToWindow recreates it.
     */
    private var supportScope: CoroutineScope? = CoroutineScope(SupervisorJob())

    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var lifecycleScope: LifecycleCoroutineScope
    private var uiStateJob: Job? = null
    internal lateinit var viewModel: SearchViewModel

    /**
     * Lets callers outside the lifecycle wait for the view model, because viewModel is lateinit
     * and unset until the first attach.
     */
    private val deferredViewModel = CompletableDeferred<SearchViewModel>()

    internal val binding: DgisSearchAndSuggestLayoutBinding
    internal val searchInputView: SearchInputView
    internal val recyclerView: RecyclerView
    internal val searchAndSuggestRVAdapter: SearchAndSuggestsAdapter
    internal val loadingIndicator: CircularProgressIndicator

    private val initOptions: SearchOptions

    constructor(context: Context) : super(context) {
        // The three constructors differ only in where initOptions comes from; each inflates with
        // the context returned by contextWrapper rather than the raw context.
        val inflater = LayoutInflater.from(contextWrapper(context))
        // attachToParent is true, so the inflated root becomes a child of this layout, which is
        // the view that SearchClosed later removes.
        this.binding = DgisSearchAndSuggestLayoutBinding.inflate(inflater, this, true)
        this.searchInputView = binding.dgisSearchInputView
        this.recyclerView = binding.dgisSearchResultsView
        this.searchAndSuggestRVAdapter = SearchAndSuggestsAdapter()
        this.loadingIndicator = binding.dgisSearchLoadingIndicator
        this.initOptions = SearchOptions()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(contextWrapper(context))
        this.binding = DgisSearchAndSuggestLayoutBinding.inflate(inflater, this, true)
        this.searchInputView = binding.dgisSearchInputView
        this.recyclerView = binding.dgisSearchResultsView
        this.searchAndSuggestRVAdapter = SearchAndSuggestsAdapter()
        this.loadingIndicator = binding.dgisSearchLoadingIndicator
        // Options are read from the XML attributes supplied by layout inflation.
        this.initOptions = SearchOptions.fromAttributes(context, attrs)
    }

    constructor(context: Context, options: SearchOptions) : super(context) {
        val inflater = LayoutInflater.from(contextWrapper(context))
        this.binding = DgisSearchAndSuggestLayoutBinding.inflate(inflater, this, true)
        this.searchInputView = binding.dgisSearchInputView
        this.recyclerView = binding.dgisSearchResultsView
        this.searchAndSuggestRVAdapter = SearchAndSuggestsAdapter()
        this.loadingIndicator = binding.dgisSearchLoadingIndicator
        // Options are given directly when the layout is built in code.
        this.initOptions = options
    }

    /**
     * Hide keyboard
     */
    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Create View Model
     */
    private fun initViewModel() {
        val factory = SearchViewModel.Factory(initOptions)
        // Throws IllegalStateException if no ancestor has a ViewModelStoreOwner set, so the layout
        // must be attached under an Activity or Fragment view tree.
        val viewModelStoreOwner = checkNotNull(findViewTreeViewModelStoreOwner())
        // ViewModelProvider returns any instance already stored for this owner, so the factory,
        // and with it initOptions, takes effect only when the view model is first created.
        viewModel = ViewModelProvider(viewModelStoreOwner, factory)[SearchViewModel::class.java]

        // Resumes every coroutine suspended in addSearchViewCallback, configureSearchEngine or
        // hideResults.
        deferredViewModel.complete(viewModel) // Complete CompletableDeferred

        searchInputView.viewModel = viewModel

        // Forward list item clicks to the view model
        searchAndSuggestRVAdapter.addAdapterItemCallback(viewModel.getAdapterItemCallback())
    }

    /**
     * This function adds the search callback to see the result of the search response
     */
    fun addSearchViewCallback(callback: SearchViewCallback) {
        // After detach, supportScope is null and the callback is not registered.
        supportScope?.launch {
            deferredViewModel.await().addSearchViewCallback(callback)
        }
    }

    /**
     * The function configures the search engine
     */
    fun configureSearchEngine(block: SearchViewConfigurator.() -> Unit) {
        supportScope?.launch {
            // The block runs with the view model as its receiver, so SearchViewModel serves as the
            // SearchViewConfigurator.
            deferredViewModel.await().block()
        }
    }

    /**
     * Hide the search result list and clear focus in the text field
     */
    fun hideResults() {
        // The keyboard is hidden at once, while hiding the results waits until the view model
        // exists.
        hideKeyboard()

        supportScope?.launch {
            deferredViewModel.await().hideSearchResults()
        }

        binding.dgisSearchInputView.clearFocus()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // This if has no braces and governs the next statement, recreating the scope that a
        // previous detach cancelled.
        if (supportScope == null)

            supportScope = CoroutineScope(SupervisorJob())

        // Get the lifecycle owner of the view tree
        lifecycleOwner = checkNotNull(findViewTreeLifecycleOwner())
        lifecycleScope = lifecycleOwner.lifecycleScope

        // Must run before the close listener and the uiState collection below, because both read
        // the lateinit viewModel.
        initViewModel()

        // Search close button click listener
        binding.dgisSearchCloseButton.setOnClickListener {
            viewModel.closeSearch()
        }

        // Configure a recyclerview
        with(recyclerView) {
            val dividerItemDecoration = MaterialDividerItemDecoration(
                context,
                MaterialDividerItemDecoration.VERTICAL
            ).apply {
                val typedValue = TypedValue()
                // With resolveRefs true, a color attribute resolves to its final ARGB value in
                // typedValue.data.
                context.theme.resolveAttribute(
                    R.attr.dgis_searchPrimaryBackgroundColor,
                    typedValue,
                    true,
                )
                dividerColor = typedValue.data
                // Dividers start 56dp from the leading edge, are 1dp thick, and are not drawn
                // after the last item.
                dividerInsetStart = context.dp(56)
                isLastItemDecorated = false
                dividerThickness = context.dp(1)
            }
            addItemDecoration(dividerItemDecoration)

            adapter = searchAndSuggestRVAdapter
            layoutManager = LinearLayoutManager(context)

            // Hide the keyboard when the user starts dragging the list
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Reacts only to touch drags, not to fling settling or programmatic scrolls.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboard()
                    }
                }
            })
        }

        uiStateJob = lifecycleScope.launch {
            // Collection starts on every resume and is cancelled on pause, so the state emitted
            // while paused is applied on the next resume.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { resultsUIState ->

                    when (resultsUIState) {
                        SearchUiState.Loading -> {
                            recyclerView.isVisible = false
                            loadingIndicator.isVisible = true
                        }

                        is SearchUiState.Success -> {
                            // Visibility switches in the commit callback, so the list appears only
                            // after DiffUtil has applied the new items.
                            searchAndSuggestRVAdapter.submitList(resultsUIState.value) {
                                recyclerView.isVisible = true; loadingIndicator.isVisible = false
                            }
                        }

                        SearchUiState.NoResults -> {
                            loadingIndicator.isVisible = false
                            recyclerView.isVisible = false
                        }

                        is SearchUiState.UpdatedQueryFromSuggest -> {
                            // The list and the spinner are both visible while the query text is
                            // replaced with the chosen suggestion.
                            recyclerView.isVisible = true
                            loadingIndicator.isVisible = true
                            searchInputView.updateQueryTextFromSuggest(
                                resultsUIState.text,
                                resultsUIState.shouldUpdateQuery
                            )
                        }

                        SearchUiState.SearchClosed -> {
                            // Removes only the inflated content; the SearchLayout itself stays in
                            // its parent.
                            this@SearchLayout.removeView(binding.root)
                        }

                        else -> {
                            // not used
                        }
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancelling the scope also cancels any calls still waiting on deferredViewModel.
        supportScope?.cancel()
        supportScope = null

        uiStateJob?.cancel()
        uiStateJob = null
    }

}
