/*
 * Turns a fragment into one of fourteen view-binding types, chosen by the integer kind fixed at
 * construction, so one function object can act as the binding factory for many screens. Each call
 * casts its argument to a Fragment and takes the fragment's current root view. It then looks up
 * each required child by ID in a fixed order and passes the found views to the chosen binding's
 * constructor. The first ID that cannot be found ends the call with a NullPointerException naming
 * that ID's resource, so later IDs are never checked. Nothing is kept between calls: each call
 * reads the current root view again, so it can only succeed while the fragment has a view.
 */
package app.itemdetails.lambdas

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.BottomContainer
import com.quarovex.saas.directions.R
import com.whinc.widget.ratingbar.RatingBar

import app.databinding.ScrollTextBinding
import app.databinding.ConstraintRecyclerBinding
import app.databinding.MapWarningsBinding
import app.databinding.FiltersTabsAltBinding
import app.databinding.RecyclerPairBinding2
import app.databinding.FragmentStoresControlMapBinding
import app.databinding.MapControlsBinding
import app.databinding.RecyclerPairAltBinding
import app.databinding.ReviewFormBinding
import app.databinding.ItemEditBinding
import app.databinding.CoordinatorAppBarBinding
import app.databinding.ShopItemBinding
import app.databinding.FiltersTabsBinding
import app.databinding.DualListBinding2
import app.databinding.LinearListBinding

import ru.alneria.sdk.map.MapView

// Binds the fragment's root view to the view binding selected by kind.
class CityChooseViewModelStore(val kind: Int) : (Any?) -> Any? {
    /**
     * The argument is typed Any? to fit the function type, but every branch casts it to Fragment
     * at once, so any other value fails with ClassCastException. The result is also Any?, and the
     * caller must cast it to the binding class that matches kind. Kinds 0 through 12 each have
     * their own branch, and every other value, negative ones included, falls to the last branch;
     * for example kind 13 or -1 both yield a FragmentStoresControlMapBinding.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val fragment = p as Fragment
            // requireView throws IllegalStateException when the fragment has no view, for instance
            // before its view is created or after it is destroyed, so this factory must be called
            // within the view's lifetime.
            val rootView = fragment.requireView()
                ?: throw NullPointerException("rootView")
            // This layout is a bare RecyclerView with no children to look up, so the same root is
            // passed both as the binding's root and as its list field; a root of any other class
            // fails the cast with ClassCastException.
            RecyclerPairAltBinding(rootView as RecyclerView, rootView)
        }
        1 -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
            val id = R.id.value
            // findChildViewById looks below the root and returns null instead of throwing when the
            // ID is absent, which is why every lookup is followed by its own null check.
            val value = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
            if (value == null) {
                // getResourceName turns the numeric ID into its package:type/entry name, so a
                // missing R.id.value yields a message ending in :id/value rather than a bare
                // number.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
            // The root must be a NestedScrollView; the cast comes after the child lookup, so a
            // missing value view is reported before a wrong root class.
            ScrollTextBinding(rootView as NestedScrollView, value)
        }
        2 -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
            // Four IDs are checked in the order consumerContainer, filtersRecyclerView, tabs,
            // tabsContainer, and each level of nesting guards the next, so only the first missing
            // ID is ever named.
            val id = R.id.consumerContainer
            val value = ViewBindings.findChildViewById<FragmentContainerView>(rootView, id)
            if (value != null) {
                val id2 = R.id.filtersRecyclerView
                val value2 = ViewBindings.findChildViewById<RecyclerView>(rootView, id2)
                if (value2 != null) {
                    val id3 = R.id.tabs
                    val value3 = ViewBindings.findChildViewById<TabLayout>(rootView, id3)
                    if (value3 != null) {
                        val id4 = R.id.tabsContainer
                        val value4 = ViewBindings.findChildViewById<LinearLayout>(rootView, id4)
                        if (value4 != null) {
                            // The binding is built only after all four lookups succeed; the
                            // FrameLayout cast of the root comes last, so a wrong root class
                            // surfaces only once every child was found.
                            FiltersTabsBinding(rootView as FrameLayout, value2, value3, value4)
                        } else {
                            // Each else pairs with the if that tested its own ID, which is why
                            // this innermost one names tabsContainer, the fourth lookup.
                            val missingId = rootView.resources.getResourceName(id4)
                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                        }
                    } else {
                        // Reached when consumerContainer and filtersRecyclerView were found but
                        // tabs was not; tabsContainer is never checked in this case.
                        val missingId = rootView.resources.getResourceName(id3)
                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                    }
                } else {
                    // Reached when consumerContainer was found but filtersRecyclerView was not.
                    val missingId = rootView.resources.getResourceName(id2)
                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                }
            } else {
                // The outermost else handles the first lookup, so a layout lacking
                // consumerContainer fails here without the other three being checked.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
        }
        3 -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
            // Eight children are required, in the order body, email, emailInput, onlineStatus,
            // phone, phoneInput, question, send; if phone and send are both absent, the message
            // names phone because its check comes first.
            val id = R.id.body
            val value = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
            if (value != null) {
                val id2 = R.id.email
                val value2 = ViewBindings.findChildViewById<TextInputEditText>(rootView, id2)
                if (value2 != null) {
                    val id3 = R.id.emailInput
                    val value3 = ViewBindings.findChildViewById<TextInputLayout>(rootView, id3)
                    if (value3 != null) {
                        val id4 = R.id.onlineStatus
                        val value4 = ViewBindings.findChildViewById<MaterialTextView>(rootView, id4)
                        if (value4 != null) {
                            val id5 = R.id.phone
                            val value5 = ViewBindings.findChildViewById<TextInputEditText>(rootView, id5)
                            if (value5 != null) {
                                val id6 = R.id.phoneInput
                                val value6 = ViewBindings.findChildViewById<TextInputLayout>(rootView, id6)
                                if (value6 != null) {
                                    val id7 = R.id.question
                                    // question is read as a plain EditText, while email and phone
                                    // are TextInputEditText views whose TextInputLayout wrappers
                                    // carry their own required IDs.
                                    val value7 = ViewBindings.findChildViewById<EditText>(rootView, id7)
                                    if (value7 != null) {
                                        // The root is cast to NestedScrollView here, between the
                                        // question and send lookups, so a root of another class
                                        // throws ClassCastException at this point and the send
                                        // check is never reached.
                                        val scrollView = rootView as NestedScrollView
                                        val id8 = R.id.send
                                        val value8 = ViewBindings.findChildViewById<MaterialButton>(rootView, id8)
                                        if (value8 != null) {
                                            // Arguments follow the lookup order, with the scroll
                                            // view as the root first.
                                            ReviewFormBinding(scrollView, value, value2, value3, value4, value5, value6, value7, value8)
                                        } else {
                                            // The else ladder unwinds from the innermost check
                                            // outward, so each else names the ID tested by its
                                            // matching if, starting here with send.
                                            val missingId = rootView.resources.getResourceName(id8)
                                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                        }
                                    } else {
                                        // question missing: the root cast that follows is never
                                        // reached, so in this case a wrong root class goes
                                        // unreported.
                                        val missingId = rootView.resources.getResourceName(id7)
                                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                    }
                                } else {
                                    val missingId = rootView.resources.getResourceName(id6)
                                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                }
                            } else {
                                val missingId = rootView.resources.getResourceName(id5)
                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                            }
                        } else {
                            // onlineStatus missing after body, email and emailInput were all
                            // found.
                            val missingId = rootView.resources.getResourceName(id4)
                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                        }
                    } else {
                        val missingId = rootView.resources.getResourceName(id3)
                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                    }
                } else {
                    val missingId = rootView.resources.getResourceName(id2)
                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                }
            } else {
                // Reached only when the first lookup, body, fails.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
        }
        4 -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
                ?: throw NullPointerException("rootView")
            // Like kind 0, the root RecyclerView is both the binding's root and its only view;
            // only the binding class differs.
            DualListBinding2(rootView as RecyclerView, rootView)
        }
        5 -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
            val id = R.id.recyclerView
            // A single child lookup; the root must be a LinearLayout, and that cast is made only
            // after recyclerView is found.
            val value = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
            if (value != null) {
                LinearListBinding(rootView as LinearLayout, value)
            } else {
                // The message names recyclerView, the only required child of this layout.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
        }
        6 -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
            // The map screen needs ten child IDs, checked from bottomSheet through warningsRV; the
            // nesting depth matches that count, and the first absent ID ends the call.
            val id = R.id.bottomSheet
            val value = ViewBindings.findChildViewById<FrameLayout>(rootView, id)
            if (value != null) {
                val id2 = R.id.bottomSheetRV
                // bottomSheetRV is the list inside the sheet and is looked up only after the
                // bottomSheet FrameLayout itself was found.
                val value2 = ViewBindings.findChildViewById<RecyclerView>(rootView, id2)
                if (value2 != null) {
                    val id3 = R.id.content
                    val value3 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id3)
                    if (value3 != null) {
                        // The CoordinatorLayout cast happens after the content lookup and before
                        // the map lookup, so a root of another class throws ClassCastException
                        // once bottomSheet, bottomSheetRV and content were found, before the map
                        // and its controls are checked.
                        val coordinator = rootView as CoordinatorLayout
                        val id4 = R.id.map
                        val value4 = ViewBindings.findChildViewById<MapView>(rootView, id4)
                        if (value4 != null) {
                            val id5 = R.id.mapOrientation
                            // The four map controls mapOrientation, minus, plus and userLocation
                            // are all read as AppCompatImageView.
                            val value5 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id5)
                            if (value5 != null) {
                                val id6 = R.id.minus
                                val value6 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id6)
                                if (value6 != null) {
                                    val id7 = R.id.plus
                                    val value7 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id7)
                                    if (value7 != null) {
                                        val id8 = R.id.progress
                                        // progress is the only control that is not an image view;
                                        // it is required here and in the last branch, but not in
                                        // kind 8.
                                        val value8 = ViewBindings.findChildViewById<ProgressBar>(rootView, id8)
                                        if (value8 != null) {
                                            val id9 = R.id.userLocation
                                            val value9 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id9)
                                            if (value9 != null) {
                                                val id10 = R.id.warningsRV
                                                val value10 = ViewBindings.findChildViewById<RecyclerView>(rootView, id10)
                                                if (value10 != null) {
                                                    // The coordinator cast earlier is the root, followed
                                                    // by the ten children in lookup order.
                                                    MapWarningsBinding(coordinator, value, value2, value3, value4, value5, value6, value7, value8, value9, value10)
                                                } else {
                                                    // Innermost else: warningsRV, the last lookup, is
                                                    // missing while every earlier ID was found.
                                                    val missingId = rootView.resources.getResourceName(id10)
                                                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                                }
                                            } else {
                                                val missingId = rootView.resources.getResourceName(id9)
                                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                            }
                                        } else {
                                            val missingId = rootView.resources.getResourceName(id8)
                                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                        }
                                    } else {
                                        val missingId = rootView.resources.getResourceName(id7)
                                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                    }
                                } else {
                                    val missingId = rootView.resources.getResourceName(id6)
                                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                }
                            } else {
                                val missingId = rootView.resources.getResourceName(id5)
                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                            }
                        } else {
                            // map missing: by this point the root has already passed its
                            // CoordinatorLayout cast.
                            val missingId = rootView.resources.getResourceName(id4)
                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                        }
                    } else {
                        // content missing: the CoordinatorLayout cast comes after this check, so
                        // such a layout fails with NullPointerException whatever its root class
                        // is.
                        val missingId = rootView.resources.getResourceName(id3)
                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                    }
                } else {
                    val missingId = rootView.resources.getResourceName(id2)
                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                }
            } else {
                // Outermost else: bottomSheet itself is missing, so nothing else was looked up.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
        }
        7 -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
            // The edit form requires eighteen IDs, from agreement to warning, each checked in
            // turn; with rating and title both absent, the message names rating, the twelfth
            // lookup, because title is the fifteenth and is never reached.
            val id = R.id.agreement
            val value = ViewBindings.findChildViewById<MaterialCheckBox>(rootView, id)
            if (value != null) {
                val id2 = R.id.bottomContainer
                // BottomContainer is a widget from the imported core UI package; the lookup asks
                // for it under the bottomContainer ID below the root.
                val value2 = ViewBindings.findChildViewById<BottomContainer>(rootView, id2)
                if (value2 != null) {
                    val id3 = R.id.comment
                    val value3 = ViewBindings.findChildViewById<EditText>(rootView, id3)
                    if (value3 != null) {
                        val id4 = R.id.image
                        val value4 = ViewBindings.findChildViewById<ShapeableImageView>(rootView, id4)
                        if (value4 != null) {
                            val id5 = R.id.imageContainer
                            val value5 = ViewBindings.findChildViewById<FrameLayout>(rootView, id5)
                            if (value5 != null) {
                                val id6 = R.id.itemCard
                                val value6 = ViewBindings.findChildViewById<MaterialCardView>(rootView, id6)
                                if (value6 != null) {
                                    val id7 = R.id.itemImage
                                    val value7 = ViewBindings.findChildViewById<ShapeableImageView>(rootView, id7)
                                    if (value7 != null) {
                                        val id8 = R.id.name
                                        // name and nameInput form an edit field and its
                                        // TextInputLayout wrapper; both IDs are required
                                        // separately.
                                        val value8 = ViewBindings.findChildViewById<TextInputEditText>(rootView, id8)
                                        if (value8 != null) {
                                            val id9 = R.id.nameInput
                                            val value9 = ViewBindings.findChildViewById<TextInputLayout>(rootView, id9)
                                            if (value9 != null) {
                                                val id10 = R.id.pickMedia
                                                val value10 = ViewBindings.findChildViewById<MaterialTextView>(rootView, id10)
                                                if (value10 != null) {
                                                    val id11 = R.id.rate
                                                    val value11 = ViewBindings.findChildViewById<MaterialButton>(rootView, id11)
                                                    if (value11 != null) {
                                                        val id12 = R.id.rating
                                                        // The type parameter here is the imported com.whinc
                                                        // RatingBar, not the platform
                                                        // android.widget.RatingBar.
                                                        val value12 = ViewBindings.findChildViewById<RatingBar>(rootView, id12)
                                                        if (value12 != null) {
                                                            val id13 = R.id.removeMedia
                                                            val value13 = ViewBindings.findChildViewById<ImageView>(rootView, id13)
                                                            if (value13 != null) {
                                                                val id14 = R.id.scrollView
                                                                // scrollView is a NestedScrollView found inside the
                                                                // root, which in this kind is a ConstraintLayout
                                                                // rather than a scroll view.
                                                                val value14 = ViewBindings.findChildViewById<NestedScrollView>(rootView, id14)
                                                                if (value14 != null) {
                                                                    val id15 = R.id.title
                                                                    val value15 = ViewBindings.findChildViewById<MaterialTextView>(rootView, id15)
                                                                    if (value15 != null) {
                                                                        val id16 = R.id.tvManufacturer
                                                                        val value16 = ViewBindings.findChildViewById<MaterialTextView>(rootView, id16)
                                                                        if (value16 != null) {
                                                                            val id17 = R.id.tvName
                                                                            val value17 = ViewBindings.findChildViewById<MaterialTextView>(rootView, id17)
                                                                            if (value17 != null) {
                                                                                val id18 = R.id.warning
                                                                                val value18 = ViewBindings.findChildViewById<MaterialTextView>(rootView, id18)
                                                                                if (value18 != null) {
                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                    // after all eighteen lookups succeed; the
                                                                                    // constructor's argument order follows the lookup
                                                                                    // order.
                                                                                    ItemEditBinding(rootView as ConstraintLayout, value, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value15, value16, value17, value18)
                                                                                } else {
                                                                                    // The innermost else names warning, the eighteenth
                                                                                    // and last ID.
                                                                                    val missingId = rootView.resources.getResourceName(id18)
                                                                                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                                                                }
                                                                            } else {
                                                                                val missingId = rootView.resources.getResourceName(id17)
                                                                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                                                            }
                                                                        } else {
                                                                            val missingId = rootView.resources.getResourceName(id16)
                                                                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                                                        }
                                                                    } else {
                                                                        val missingId = rootView.resources.getResourceName(id15)
                                                                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                                                    }
                                                                } else {
                                                                    val missingId = rootView.resources.getResourceName(id14)
                                                                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                                                }
                                                            } else {
                                                                // removeMedia missing after the first twelve IDs,
                                                                // through rating, were found.
                                                                val missingId = rootView.resources.getResourceName(id13)
                                                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                                            }
                                                        } else {
                                                            val missingId = rootView.resources.getResourceName(id12)
                                                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                                        }
                                                    } else {
                                                        val missingId = rootView.resources.getResourceName(id11)
                                                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                                    }
                                                } else {
                                                    val missingId = rootView.resources.getResourceName(id10)
                                                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                                }
                                            } else {
                                                val missingId = rootView.resources.getResourceName(id9)
                                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                            }
                                        } else {
                                            val missingId = rootView.resources.getResourceName(id8)
                                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                        }
                                    } else {
                                        val missingId = rootView.resources.getResourceName(id7)
                                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                    }
                                } else {
                                    val missingId = rootView.resources.getResourceName(id6)
                                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                }
                            } else {
                                val missingId = rootView.resources.getResourceName(id5)
                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                            }
                        } else {
                            val missingId = rootView.resources.getResourceName(id4)
                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                        }
                    } else {
                        val missingId = rootView.resources.getResourceName(id3)
                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                    }
                } else {
                    val missingId = rootView.resources.getResourceName(id2)
                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                }
            } else {
                // Reached when agreement, the first ID, is absent.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
        }
        8 -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
            // Eight IDs are required: bottom, content, includeItemStore, then the map and four
            // image controls; unlike kind 6 there is no progress bar, sheet list or warnings list.
            val id = R.id.bottom
            val value = ViewBindings.findChildViewById<FrameLayout>(rootView, id)
            if (value != null) {
                val id2 = R.id.content
                val value2 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id2)
                if (value2 != null) {
                    val id3 = R.id.includeItemStore
                    val value3 = ViewBindings.findChildViewById<View>(rootView, id3)
                    if (value3 != null) {
                        // includeItemStore is fetched as a plain View and handed to
                        // ShopItemBinding.bind, so MapControlsBinding receives the store card as a
                        // nested binding object rather than as a view.
                        val shopItemBinding = ShopItemBinding.bind(value3)
                        val id4 = R.id.map
                        // From here the map and control lookups follow kind 6, without progress.
                        val value4 = ViewBindings.findChildViewById<MapView>(rootView, id4)
                        if (value4 != null) {
                            val id5 = R.id.mapOrientation
                            val value5 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id5)
                            if (value5 != null) {
                                val id6 = R.id.minus
                                val value6 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id6)
                                if (value6 != null) {
                                    val id7 = R.id.plus
                                    val value7 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id7)
                                    if (value7 != null) {
                                        val id8 = R.id.userLocation
                                        val value8 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id8)
                                        if (value8 != null) {
                                            // The CoordinatorLayout cast is made inline, after
                                            // every lookup, whereas kind 6 and the last branch
                                            // cast before the map lookup.
                                            MapControlsBinding(rootView as CoordinatorLayout, value, shopItemBinding, value4, value5, value6, value7, value8)
                                        } else {
                                            val missingId = rootView.resources.getResourceName(id8)
                                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                        }
                                    } else {
                                        val missingId = rootView.resources.getResourceName(id7)
                                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                    }
                                } else {
                                    val missingId = rootView.resources.getResourceName(id6)
                                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                }
                            } else {
                                val missingId = rootView.resources.getResourceName(id5)
                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                            }
                        } else {
                            val missingId = rootView.resources.getResourceName(id4)
                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                        }
                    } else {
                        // includeItemStore missing ends the call here, before ShopItemBinding.bind
                        // is attempted.
                        val missingId = rootView.resources.getResourceName(id3)
                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                    }
                } else {
                    val missingId = rootView.resources.getResourceName(id2)
                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                }
            } else {
                // Reached when bottom, the first ID, is absent.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
        }
        9 -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
            val id = R.id.recyclerView
            val value = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
            if (value != null) {
                // Same single recyclerView lookup as kind 5, but the root must be a
                // ConstraintLayout instead of a LinearLayout.
                ConstraintRecyclerBinding(rootView as ConstraintLayout, value)
            } else {
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
        }
        10 -> {
            val fragment = p as Fragment
            // Here the child lookups are left to the binding class's own bind method, which
            // receives the root view directly; nothing here catches what it throws.
            CoordinatorAppBarBinding.bind(fragment.requireView())
        }
        11 -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
            // Both filter-tab kinds, 2 and 11, require consumerContainer first, so a layout
            // without it fails before the list and tabs are checked.
            val id = R.id.consumerContainer
            val value = ViewBindings.findChildViewById<FragmentContainerView>(rootView, id)
            if (value != null) {
                val id2 = R.id.filtersRecyclerView
                val value2 = ViewBindings.findChildViewById<RecyclerView>(rootView, id2)
                if (value2 != null) {
                    val id3 = R.id.tabs
                    val value3 = ViewBindings.findChildViewById<TabLayout>(rootView, id3)
                    if (value3 != null) {
                        val id4 = R.id.tabsContainer
                        val value4 = ViewBindings.findChildViewById<LinearLayout>(rootView, id4)
                        if (value4 != null) {
                            // Same four IDs, order and FrameLayout root as kind 2, but the result
                            // is a FiltersTabsAltBinding, so the caller's cast for kind 11 must
                            // target that class.
                            FiltersTabsAltBinding(rootView as FrameLayout, value2, value3, value4)
                        } else {
                            val missingId = rootView.resources.getResourceName(id4)
                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                        }
                    } else {
                        val missingId = rootView.resources.getResourceName(id3)
                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                    }
                } else {
                    val missingId = rootView.resources.getResourceName(id2)
                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                }
            } else {
                // Reached when consumerContainer is absent, as in kind 2.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
        }
        12 -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
                ?: throw NullPointerException("rootView")
            // The third single-RecyclerView kind, matching kinds 0 and 4 except for the binding
            // class.
            RecyclerPairBinding2(rootView as RecyclerView, rootView)
        }
        else -> {
            val fragment = p as Fragment
            val rootView = fragment.requireView()
            // Default for every kind not matched above; it uses kind 6's map IDs without
            // bottomSheet and warningsRV, starting from bottomSheetRV.
            val id = R.id.bottomSheetRV
            val value = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
            if (value != null) {
                val id2 = R.id.content
                val value2 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id2)
                if (value2 != null) {
                    // As in kind 6, the CoordinatorLayout cast sits between the content and map
                    // lookups.
                    val coordinator = rootView as CoordinatorLayout
                    val id3 = R.id.map
                    val value3 = ViewBindings.findChildViewById<MapView>(rootView, id3)
                    if (value3 != null) {
                        val id4 = R.id.mapOrientation
                        val value4 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id4)
                        if (value4 != null) {
                            val id5 = R.id.minus
                            val value5 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id5)
                            if (value5 != null) {
                                val id6 = R.id.plus
                                val value6 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id6)
                                if (value6 != null) {
                                    val id7 = R.id.progress
                                    // progress is required here, as in kind 6, before userLocation
                                    // is checked.
                                    val value7 = ViewBindings.findChildViewById<ProgressBar>(rootView, id7)
                                    if (value7 != null) {
                                        val id8 = R.id.userLocation
                                        val value8 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id8)
                                        if (value8 != null) {
                                            // The constructor receives the coordinator, the sheet
                                            // list, then the map and its controls in lookup order.
                                            FragmentStoresControlMapBinding(coordinator, value, value3, value4, value5, value6, value7, value8)
                                        } else {
                                            val missingId = rootView.resources.getResourceName(id8)
                                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                        }
                                    } else {
                                        val missingId = rootView.resources.getResourceName(id7)
                                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                    }
                                } else {
                                    val missingId = rootView.resources.getResourceName(id6)
                                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                                }
                            } else {
                                val missingId = rootView.resources.getResourceName(id5)
                                throw NullPointerException("Missing required view with ID: ".concat(missingId))
                            }
                        } else {
                            val missingId = rootView.resources.getResourceName(id4)
                            throw NullPointerException("Missing required view with ID: ".concat(missingId))
                        }
                    } else {
                        // map missing after the root cast succeeded.
                        val missingId = rootView.resources.getResourceName(id3)
                        throw NullPointerException("Missing required view with ID: ".concat(missingId))
                    }
                } else {
                    val missingId = rootView.resources.getResourceName(id2)
                    throw NullPointerException("Missing required view with ID: ".concat(missingId))
                }
            } else {
                // bottomSheetRV is the first lookup in this branch, so its absence is reported
                // before any other ID.
                val missingId = rootView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".concat(missingId))
            }
        }
    }
}
