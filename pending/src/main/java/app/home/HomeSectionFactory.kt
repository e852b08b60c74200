/*
 * Maps a fixed integer index to one piece of the home screen: the view model factory, a text
 * header, a list or wrapper section, a merged event flow from the four item adapters, or a retry
 * side effect. Implementing Function0 lets one class serve as many lazy providers, each instance
 * bound to its index when constructed. Values are read from the HomeFragment passed in, and
 * getString needs that fragment attached when invoke runs. The result is typed Any?, so each
 * caller must cast to the type its index yields.
 */
package app.home

import app.cart.FavoriteSearchAdapter
import app.cart.ItemActions
import app.analytics4.CartPagingSource
import app.analytics4.EmptyPagingSource
import app.analytics4.FavoritesPagingSource
import app.common.DimensionUtils
import app.common.FlowConverters
import app.goods.ui.GoodsAdapter
import app.items.HorizontalWrapperSection
import app.items.SectionAdapter
import app.items.StateSection
import app.items.StateTexts
import app.items.TextHeaderSection
import app.nav.CommonUtils
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.home.HomeFragment
import kotlinx.coroutines.flow.b
import kotlinx.coroutines.flow.merge

/**
 * One instance always takes the same branch, but branches that call a constructor build a new
 * object on every invoke, so a caller needing one shared instance must keep its first result.
 */
class HomeSectionFactory(
    private val fragment: HomeFragment,
    private val index: Int
) : Function0<Any?> {

    /**
     * Only the matching branch is evaluated, so fragment getters run lazily; any index outside 0
     * to 28, such as 29 or -1, reaches the else branch and gets the favorites wrapper instead of
     * failing.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> fragment.viewModelFactory
            1 -> {
                ReviewsSection().apply {
                    // ItemArgs numbers do not follow the factory index: index 1 passes 2, while 5
                    // passes 5, 8 passes 6, 11 passes 4, 15 passes 1 and 17 passes 3.
                    onShowChanged = ItemArgs(fragment, 2)
                }
            }

            // Among the text headers here, only this one skips setShown(false, false) and passes 8
            // instead of 16 as its last margin value.
            2 -> TextHeaderSection(
                text = fragment.getString(R.string.label_pharmacist_advice),
                action = fragment.getText(R.string.label_more_see_all),
                actionTextColor = R.color.on_primary_color,
                accentColor = R.color.on_primary_color
            ).apply {
                margins = CommonUtils.createRect(16, 16, 16, 8)
            }

            3 -> TextHeaderSection(
                text = fragment.getString(R.string.label_goods),
                action = fragment.getText(R.string.label_more_see_all),
                accentColor = R.color.red
            ).apply {
                setShown(false, false)
                margins = CommonUtils.createRect(16, 16, 16, 16)
            }

            // Every wrapper gets the same fragment.recycledViewPool; its boolean is true for
            // indexes 4, 10, 14 and the else branch, and false for 7, 12 and 26.
            4 -> HorizontalWrapperSection(
                fragment.recycledViewPool,
                true,
                DimensionUtils.dp(8),
                0,
                0,
                arrayOf<SectionAdapter>(fragment.flowBanners)
            )

            5 -> GoodsAdapter(true).apply {
                onShowChanged = ItemArgs(fragment, 5)
            }

            6 -> TextHeaderSection(
                text = fragment.getString(R.string.label_say_thanks_title),
                hint = fragment.getString(R.string.label_say_thanks_body)
            ).apply {
                setShown(false, false)
                margins = CommonUtils.createRect(16, 16, 16, 16)
            }

            // The fifth argument is dp(8) only here, dp(16) in 12 and 26, and 0 in the other
            // wrappers.
            7 -> HorizontalWrapperSection(
                fragment.recycledViewPool,
                false,
                DimensionUtils.dp(8),
                0,
                DimensionUtils.dp(8),
                arrayOf<SectionAdapter>(fragment.flowShortcuts)
            )

            8 -> ThanksSection().apply {
                onShowChanged = ItemArgs(fragment, 6)
            }

            9 -> TextHeaderSection(
                text = fragment.getString(R.string.label_ordered_items),
                action = fragment.getText(R.string.label_more_see_all),
                accentColor = R.color.red
            ).apply {
                setShown(false, false)
                margins = CommonUtils.createRect(16, 16, 16, 16)
            }

            10 -> HorizontalWrapperSection(
                fragment.recycledViewPool,
                true,
                DimensionUtils.dp(8),
                0,
                0,
                arrayOf<SectionAdapter>(fragment.getCartAdapter())
            )

            // Indexes 11 and 15 both build a CartAdapter and differ only in paging source and
            // ItemArgs number.
            11 -> CartAdapter(CartPagingSource).apply {
                onShowChanged = ItemArgs(fragment, 4)
            }

            12 -> HorizontalWrapperSection(
                fragment.recycledViewPool,
                false,
                DimensionUtils.dp(8),
                0,
                DimensionUtils.dp(16),
                arrayOf<SectionAdapter>(fragment.carouselAdapter)
            )

            13 -> TextHeaderSection(
                text = fragment.getString(R.string.label_last_viewed_items)
            ).apply {
                setShown(false, false)
                margins = CommonUtils.createRect(16, 16, 16, 16)
            }

            14 -> HorizontalWrapperSection(
                fragment.recycledViewPool,
                true,
                DimensionUtils.dp(8),
                0,
                0,
                arrayOf<SectionAdapter>(fragment.getLastViewedAdapter())
            )

            15 -> CartAdapter(FavoritesPagingSource).apply {
                onShowChanged = ItemArgs(fragment, 1)
            }

            16 -> TextHeaderSection(
                text = fragment.getString(R.string.label_today_top)
            ).apply {
                setShown(false, false)
                margins = CommonUtils.createRect(16, 16, 16, 16)
            }

            17 -> FavoriteSearchAdapter(EmptyPagingSource).apply {
                onShowChanged = ItemArgs(fragment, 3)
            }

            // The empty message, error action and load message are set, with showProgress and
            // fillHeight, before the texts go to StateSection.
            18 -> {
                val stateTexts = StateTexts().apply {
                    setEmptyMessage(fragment.getString(R.string.label_empty))
                    setErrorAction(fragment.getString(R.string.button_retry))
                    setLoadMessage(fragment.getString(R.string.loading_items))
                    showProgress = true
                    fillHeight = false
                }
                StateSection(stateTexts).apply {
                    // The click action is another factory on index 27, so pressing it runs the
                    // branch that calls retry on the main adapter.
                    onActionClick = HomeSectionFactory(fragment, 27)
                }
            }

            // Indexes 19 to 25 each merge one kind of event from the cart, last-viewed, favorites
            // and main adapters; merge collects all sources concurrently, emits in arrival order
            // and completes only after every source completes. In 19 and 22 to 25 the first three
            // fields pass through b and FlowConverters.toFlow, while the main adapter's getter
            // flow is merged as is.
            19 -> merge(
                FlowConverters.toFlow(
                    b(fragment.getCartAdapter().toggleFavoriteFlow)
                ),
                FlowConverters.toFlow(
                    b(fragment.getLastViewedAdapter().toggleFavoriteFlow)
                ),
                FlowConverters.toFlow(
                    b(fragment.getFavsAdapter().toggleFavoriteFlow)
                ),
                fragment.getMainAdapter().getFavoriteFlow()
            )

            // All four adapters go through the same ItemActions.debouncedChanges call here.
            20 -> merge(
                ItemActions.debouncedChanges(fragment.getCartAdapter()),
                ItemActions.debouncedChanges(fragment.getLastViewedAdapter()),
                ItemActions.debouncedChanges(fragment.getFavsAdapter()),
                ItemActions.debouncedChanges(fragment.getMainAdapter())
            )

            // This case skips FlowConverters.toFlow and wraps all four sources, the main adapter's
            // removeEvents included, with b alone.
            21 -> merge(
                b(fragment.getCartAdapter().removeFlow),
                b(fragment.getLastViewedAdapter().removeFlow),
                b(fragment.getFavsAdapter().removeFlow),
                b(fragment.getMainAdapter().removeEvents)
            )

            22 -> merge(
                FlowConverters.toFlow(b(fragment.getCartAdapter().addFlow)),
                FlowConverters.toFlow(
                    b(fragment.getLastViewedAdapter().addFlow)
                ),
                FlowConverters.toFlow(b(fragment.getFavsAdapter().addFlow)),
                fragment.getMainAdapter().getAddFlow()
            )

            // The three item adapters feed decrementFlow while the main adapter feeds
            // getUpdateFlow, so collectors receive both kinds in one stream.
            23 -> merge(
                FlowConverters.toFlow(
                    b(fragment.getCartAdapter().decrementFlow)
                ),
                FlowConverters.toFlow(
                    b(fragment.getLastViewedAdapter().decrementFlow)
                ),
                FlowConverters.toFlow(
                    b(fragment.getFavsAdapter().decrementFlow)
                ),
                fragment.getMainAdapter().getUpdateFlow()
            )

            24 -> merge(
                FlowConverters.toFlow(b(fragment.getCartAdapter().selectFlow)),
                FlowConverters.toFlow(
                    b(fragment.getLastViewedAdapter().selectFlow)
                ),
                FlowConverters.toFlow(b(fragment.getFavsAdapter().selectFlow)),
                fragment.getMainAdapter().getSelectFlow()
            )

            25 -> merge(
                FlowConverters.toFlow(b(fragment.getCartAdapter().viewFlow)),
                FlowConverters.toFlow(
                    b(fragment.getLastViewedAdapter().viewFlow)
                ),
                FlowConverters.toFlow(b(fragment.getFavsAdapter().viewFlow)),
                fragment.getMainAdapter().getViewFlow()
            )

            26 -> HorizontalWrapperSection(
                fragment.recycledViewPool,
                false,
                DimensionUtils.dp(8),
                0,
                DimensionUtils.dp(16),
                arrayOf<SectionAdapter>(
                    fragment.getHeaderBinding(),
                    fragment.categoryAdapter,
                    fragment.shortcutAdapter,
                    fragment.sectionAdapter
                )
            )

            // This branch is a side effect, not a section: it retries the main adapter and yields
            // Unit so invoke still returns a value; index 18's state section calls it.
            27 -> {
                fragment.getMainAdapter().retry()
                Unit
            }
            28 -> TextHeaderSection(
                text = fragment.getString(R.string.label_ai_dropped_items)
            ).apply {
                setShown(false, false)
                margins = CommonUtils.createRect(16, 16, 16, 16)
            }

            else -> HorizontalWrapperSection(
                fragment.recycledViewPool,
                true,
                DimensionUtils.dp(8),
                0,
                0,
                arrayOf<SectionAdapter>(
                    fragment.getFavsAdapter(),
                    fragment.favsFooterAdapter
                )
            )
        }
    }
}
