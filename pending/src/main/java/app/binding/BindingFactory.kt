/*
 * Builds a view-binding object for one of thirty layouts, chosen by the integer passed to the
 * constructor. Each call casts its argument to a Fragment or an Activity and takes that host's
 * root view. It then looks up the layout's child views by ID in a fixed order and passes the ones
 * the binding keeps into the binding's constructor. A single mutable id variable follows that
 * order. The first lookup that returns null leaves its ID in place, and each branch's tail turns
 * it into a NullPointerException naming that resource. The only state is the type, so one instance
 * can be invoked any number of times, but only after the host's view exists.
 */
package app.binding

import app.databinding.ActivitySignInBinding
import app.databinding.ChatButtonsBinding
import app.databinding.CodeConfirmBinding
import app.databinding.ConsentType
import app.databinding.CoordinatorRecyclerBinding
import app.databinding.CatalogViewModel
import app.databinding.AddressSyncContinuation2
import app.databinding.DashboardViewModel
import app.databinding.DialogsBinding
import app.databinding.EmailFlagContinuation
import app.databinding.EntranceBinding
import app.databinding.FavoritesRepository
import app.databinding.FrameButtonBinding
import app.databinding.FramePairBinding
import app.databinding.FragmentShareBinding
import app.databinding.Interceptor
import app.databinding.ItemArgs
import app.databinding.ItemsDialogBinding
import app.databinding.LinearButtonBinding
import app.databinding.OrderRepository2
import app.databinding.OrdersAdapter
import app.databinding.ProductAvailabilityBinding
import app.databinding.ProfileRemoveFragmentBinding
import app.databinding.QuestionAnswerBinding
import app.databinding.RecyclerListBinding
import app.databinding.RecyclerListPairBinding
import app.databinding.RecyclerStackBinding
import app.databinding.SearchBarHomeBinding
import app.databinding.SelectOnMapBinding
import app.databinding.TwinListBinding
import app.databinding.ViewPagerPairBinding

import android.app.Activity
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.RangeSlider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.BottomContainer
import com.quarovex.core.ui.widget.ChatButtonView
import com.quarovex.core.ui.widget.ShopperView
import com.quarovex.saas.directions.R

import app.views.ActivityContentView

import app.functions.SingleArgFunction

import ru.alneria.sdk.map.MapView

/**
 * Binds the views of a fragment's or an activity's layout; [type] selects which layout
 * is bound. A missing required view throws a [NullPointerException] naming its ID.
 */
class BindingFactory(private val type: Int) : SingleArgFunction {
   /**
    * Builds and returns a new binding for the host passed in; types 19 and 21 instead return
    * whatever DashboardViewModel.bind produces. The argument must be an Activity for types 1, 11,
    * 17 and 28 and a Fragment for every other type, or the first cast throws ClassCastException.
    * Fragment.requireView throws IllegalStateException when the fragment has no view, so fragment
    * hosts must call this between view creation and view destruction. The declared result is Any,
    * so the caller casts it to the binding class that matches the type it constructed with.
    */
   override fun invoke(any: Any): Any {
      // Branches are picked only by the type fixed at construction. Any value outside 0 to 28,
      // negative values included, falls to the else branch and binds the layout whose views go
      // into AddressSyncContinuation2.
      when (type) {
         // Type 0 requires eleven views under a ConstraintLayout root but keeps only five of them:
         // apply, maxPrice, minPrice, range and reset. buttons_container, header, info, both input
         // layouts and strip are checked only for presence.
         0 -> {
            val rootView = (any as Fragment).requireView()
            // id is reassigned just before each lookup, so after a null result it still names the
            // view that was missing. Moving an assignment below its lookup would make the error
            // message name the previous, present view instead.
            var id = R.id.apply
            val apply = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
            if (apply != null) {
               id = R.id.buttons_container
               // A view that is only tested for presence, like buttons_container, is never handed
               // to the binding. Its absence still stops binding with the same missing-view error
               // as a kept view.
               if (ViewBindings.findChildViewById<FlexboxLayout>(rootView, id) != null) {
                  id = R.id.header
                  if (ViewBindings.findChildViewById<MaterialTextView>(rootView, id) != null) {
                     id = R.id.info
                     if (ViewBindings.findChildViewById<MaterialTextView>(rootView, id) != null) {
                        id = R.id.maxPrice
                        val maxPrice = ViewBindings.findChildViewById<TextInputEditText>(rootView, id)
                        if (maxPrice != null) {
                           id = R.id.maxPriceInput
                           if (ViewBindings.findChildViewById<TextInputLayout>(rootView, id) != null) {
                              id = R.id.minPrice
                              val minPrice = ViewBindings.findChildViewById<TextInputEditText>(rootView, id)
                              if (minPrice != null) {
                                 id = R.id.minPriceInput
                                 if (ViewBindings.findChildViewById<TextInputLayout>(rootView, id) != null) {
                                    id = R.id.range
                                    val range = ViewBindings.findChildViewById<RangeSlider>(rootView, id)
                                    if (range != null) {
                                       id = R.id.reset
                                       val reset = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                                       if (reset != null) {
                                          id = R.id.strip
                                          if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
                                             // The root cast runs only after every lookup has
                                             // succeeded. A layout with a different root class
                                             // therefore fails with ClassCastException here rather
                                             // than with a missing-view error.
                                             return ItemArgs(
                                                rootView as ConstraintLayout,
                                                apply, maxPrice, minPrice, range, reset
                                             )
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            // Reached only when some lookup returned null and control fell out of the nested ifs.
            // For example, if apply and buttons_container exist but header does not, id still
            // equals R.id.header. The message is then "Missing required view with ID: " followed
            // by the package-qualified name that Resources.getResourceName returns.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 1 binds an activity layout with eight required views: code, codeInput, confirm,
         // the chat-button include, progress, resendCode, resendCodeLabel and text. Five of these
         // end up in CodeConfirmBinding, counting the nested chat-button binding.
         1 -> {
            // Activity hosts get their root from ActivityContentView.findRootView instead of
            // requireView, and every lookup in this branch searches beneath that returned view.
            val view = ActivityContentView.findRootView(any as Activity)
            var id = R.id.code
            val code = ViewBindings.findChildViewById<TextInputEditText>(view, id)
            if (code != null) {
               id = R.id.codeInput
               val codeInput = ViewBindings.findChildViewById<TextInputLayout>(view, id)
               if (codeInput != null) {
                  id = R.id.confirm
                  val confirm = ViewBindings.findChildViewById<MaterialButton>(view, id)
                  if (confirm != null) {
                     id = R.id.includedChatButton
                     val includedChatButton = ViewBindings.findChildViewById<View>(view, id)
                     if (includedChatButton != null) {
                        // The included layout's root is cast to ChatButtonView and passed twice,
                        // once as the nested binding's typed root and once as its plain view. This
                        // cast runs before progress is looked up, so a wrong include type throws
                        // ClassCastException even if later views are also missing.
                        val chatButtonsBinding = ChatButtonsBinding(
                           includedChatButton as ChatButtonView,
                           includedChatButton
                        )
                        // The progress bar is only checked for presence here and does not reach
                        // CodeConfirmBinding.
                        id = R.id.progress
                        if (ViewBindings.findChildViewById<ProgressBar>(view, id) != null) {
                           id = R.id.resendCode
                           val resendCode = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                           if (resendCode != null) {
                              id = R.id.resendCodeLabel
                              if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                                 id = R.id.text
                                 if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                                    return CodeConfirmBinding(
                                       view as ConstraintLayout,
                                       code, codeInput, confirm, chatButtonsBinding, resendCode
                                    )
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            // Names the missing ID from the activity root's resources. If only resendCodeLabel is
            // absent, id holds R.id.resendCodeLabel and that name appears in the message.
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Types 2, 8, 13, 20 and 23 bind layouts whose root is the only view the binding needs,
         // so no child lookup is done. The root is passed twice, once cast to its concrete class
         // and once as plain View.
         2 -> {
            val rootView = (any as Fragment).requireView()
            if (rootView != null) {
               // The cast is the only check on the layout in this branch, so a root of any class
               // other than RecyclerView fails with ClassCastException.
               return RecyclerListBinding(rootView as RecyclerView, rootView)
            }
            throw NullPointerException("rootView")
         }
         // Type 3 requires six views under a ScrollView root and keeps five of them. label is
         // checked only for presence.
         3 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.button_cancel
            val button_cancel = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
            if (button_cancel != null) {
               id = R.id.button_remove
               val button_remove = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
               if (button_remove != null) {
                  id = R.id.comment
                  val comment = ViewBindings.findChildViewById<EditText>(rootView, id)
                  if (comment != null) {
                     id = R.id.label
                     if (ViewBindings.findChildViewById<MaterialTextView>(rootView, id) != null) {
                        id = R.id.progress
                        // progress is kept by this binding, unlike in types 1 and 15, where the
                        // progress bar only has to exist.
                        val progress = ViewBindings.findChildViewById<ProgressBar>(rootView, id)
                        if (progress != null) {
                           id = R.id.radioGroup
                           val radioGroup = ViewBindings.findChildViewById<RadioGroup>(rootView, id)
                           if (radioGroup != null) {
                              return ProfileRemoveFragmentBinding(
                                 rootView as ScrollView,
                                 button_cancel,
                                 button_remove,
                                 comment,
                                 progress,
                                 radioGroup
                              )
                           }
                        }
                     }
                  }
               }
            }
            // Covers a miss anywhere from button_cancel to radioGroup, with id naming the first
            // one that was absent.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 4 looks up a single button, so id can be a val: it is the only ID the error
         // message could ever name.
         4 -> {
            val rootView = (any as Fragment).requireView()
            val id = R.id.button_to_catalog
            val button = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
            if (button != null) {
               // The root must be a LinearLayout. Only button_to_catalog is passed, under the
               // local name button.
               return LinearButtonBinding(rootView as LinearLayout, button)
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 5 searches for ask before recyclerView, but DialogsBinding takes recyclerView
         // first. The search order decides only which ID the error reports; the constructor order
         // is separate.
         5 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.ask
            val ask = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
            if (ask != null) {
               id = R.id.recyclerView
               val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
               if (recyclerView != null) {
                  return DialogsBinding(rootView as ConstraintLayout, recyclerView, ask)
               }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 6 requires five views but gives ConsentType only the FrameLayout root, button and
         // promocode. body, header and image only have to exist.
         6 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.body
            if (ViewBindings.findChildViewById<MaterialTextView>(rootView, id) != null) {
               id = R.id.button
               val button = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
               if (button != null) {
                  id = R.id.header
                  if (ViewBindings.findChildViewById<MaterialTextView>(rootView, id) != null) {
                     id = R.id.image
                     if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
                        id = R.id.promocode
                        val promocode = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
                        if (promocode != null) {
                           // Constructor order here is root, button, promocode. That matches the
                           // order in which the kept views were found.
                           return ConsentType(rootView as FrameLayout, button, promocode)
                        }
                     }
                  }
               }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 7 uses a CoordinatorLayout root. appbar and collapsing must exist but are not
         // kept, and header, recyclerView, searchSpeech and searchView go into ItemsDialogBinding.
         7 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.appbar
            if (ViewBindings.findChildViewById<AppBarLayout>(rootView, id) != null) {
               id = R.id.collapsing
               if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, id) != null) {
                  id = R.id.header
                  val header = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
                  if (header != null) {
                     id = R.id.recyclerView
                     val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                     if (recyclerView != null) {
                        id = R.id.searchSpeech
                        val searchSpeech = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
                        if (searchSpeech != null) {
                           id = R.id.searchView
                           // R.id.searchView is requested as an AppCompatEditText here but as a
                           // MaterialTextView inside the search bar of type 22. The type argument
                           // therefore has to match the view class declared in each layout
                           // separately.
                           val searchView = ViewBindings.findChildViewById<AppCompatEditText>(rootView, id)
                           if (searchView != null) {
                              return ItemsDialogBinding(
                                 rootView as CoordinatorLayout,
                                 header, recyclerView, searchSpeech, searchView
                              )
                           }
                        }
                     }
                  }
               }
            }
            // If appbar is missing, nothing else is searched and the message names appbar. Later
            // views are reported only once everything before them was found.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         8 -> {
            val rootView = (any as Fragment).requireView()
            if (rootView != null) {
               return FramePairBinding(rootView as FrameLayout, rootView)
            }
            throw NullPointerException("rootView")
         }
         // Type 9 keeps every view it looks up: address, brand, recyclerView and text, under a
         // LinearLayout root.
         9 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.address
            val address = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
            if (address != null) {
               id = R.id.brand
               val brand = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
               if (brand != null) {
                  id = R.id.recyclerView
                  val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                  if (recyclerView != null) {
                     id = R.id.text
                     val text = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
                     if (text != null) {
                        // A miss among these four falls through to the shared throw below.
                        return EntranceBinding(
                           rootView as LinearLayout, address, brand, recyclerView, text
                        )
                     }
                  }
               }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 10 needs body, header, image and send, but only send reaches FrameButtonBinding
         // along with the FrameLayout root.
         10 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.body
            if (ViewBindings.findChildViewById<MaterialTextView>(rootView, id) != null) {
               id = R.id.header
               if (ViewBindings.findChildViewById<MaterialTextView>(rootView, id) != null) {
                  id = R.id.image
                  if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
                     id = R.id.send
                     val send = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                     if (send != null) {
                        return FrameButtonBinding(rootView as FrameLayout, send)
                     }
                  }
               }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 11 is the activity form of the root-only branches. The root from
         // ActivityContentView.findRootView must itself be a ViewPager2 and is passed both typed
         // and untyped.
         11 -> {
            val rootView = ActivityContentView.findRootView(any as Activity)
            if (rootView != null) {
               return ViewPagerPairBinding(rootView as ViewPager2, rootView)
            }
            throw NullPointerException("rootView")
         }
         // Type 12 needs buildRoute and recyclerView under a FrameLayout root and keeps both, in
         // search order.
         12 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.buildRoute
            val buildRoute = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
            if (buildRoute != null) {
               id = R.id.recyclerView
               val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
               if (recyclerView != null) {
                  return EmailFlagContinuation(rootView as FrameLayout, buildRoute, recyclerView)
               }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         13 -> {
            val rootView = (any as Fragment).requireView()
            if (rootView != null) {
               return RecyclerListPairBinding(rootView as RecyclerView, rootView)
            }
            throw NullPointerException("rootView")
         }
         // Type 14 binds a ConstraintLayout with a MapView and four image views: minus, placemark,
         // plus and userLocation. All five are kept in the order they are searched.
         14 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.map
            val map = ViewBindings.findChildViewById<MapView>(rootView, id)
            if (map != null) {
               id = R.id.minus
               val minus = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
               if (minus != null) {
                  id = R.id.placemark
                  val placemark = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
                  if (placemark != null) {
                     id = R.id.plus
                     val plus = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
                     if (plus != null) {
                        id = R.id.userLocation
                        val userLocation = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
                        if (userLocation != null) {
                           // The map is requested as MapView, so a plain View with that ID in the
                           // layout would not satisfy this type argument.
                           return SelectOnMapBinding(
                              rootView as ConstraintLayout,
                              map, minus, placemark, plus, userLocation
                           )
                        }
                     }
                  }
               }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 15 performs six lookups but keeps only recyclerView, reset and show. buttons,
         // progress and strip are presence checks.
         15 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.buttons
            if (ViewBindings.findChildViewById<FlexboxLayout>(rootView, id) != null) {
               id = R.id.progress
               if (ViewBindings.findChildViewById<ProgressBar>(rootView, id) != null) {
                  id = R.id.recyclerView
                  val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                  if (recyclerView != null) {
                     id = R.id.reset
                     val reset = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                     if (reset != null) {
                        id = R.id.show
                        val show = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                        if (show != null) {
                           id = R.id.strip
                           if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
                              return CatalogViewModel(
                                 rootView as ConstraintLayout, recyclerView, reset, show
                              )
                           }
                        }
                     }
                  }
               }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 16 looks like types 6 and 10 but keeps body as well as button.
         // FragmentShareBinding takes button before body, although body is searched first.
         16 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.body
            val body = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
            if (body != null) {
               id = R.id.button
               val button = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
               if (button != null) {
                  id = R.id.header
                  if (ViewBindings.findChildViewById<MaterialTextView>(rootView, id) != null) {
                     id = R.id.image
                     if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
                        return FragmentShareBinding(
                           rootView as FrameLayout, button, body
                        )
                     }
                  }
               }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 17 binds an activity layout under a LinearLayout root. agreement, byEmail and
         // recyclerView are kept, and topLabel only has to exist.
         17 -> {
            val rootView = ActivityContentView.findRootView(any as Activity)
            var id = R.id.agreement
            val agreement = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
            if (agreement != null) {
               id = R.id.byEmail
               val byEmail = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
               if (byEmail != null) {
                  id = R.id.recyclerView
                  val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                  if (recyclerView != null) {
                     id = R.id.topLabel
                     if (ViewBindings.findChildViewById<MaterialTextView>(rootView, id) != null) {
                        return ActivitySignInBinding(
                           rootView as LinearLayout, agreement, byEmail, recyclerView
                        )
                     }
                  }
               }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 18 needs one child, recyclerView. The root must be a SwipeRefreshLayout and is
         // passed both typed and again as the third argument.
         18 -> {
            val rootView = (any as Fragment).requireView()
            val id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
            if (recyclerView != null) {
               return FavoritesRepository(
                  rootView as SwipeRefreshLayout,
                  recyclerView, rootView
               )
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Types 19 and 21 hand the fragment's root view to DashboardViewModel.bind and return its
         // result unchanged. Their behaviour on missing views is therefore decided by that method,
         // not by this class.
         19 -> return DashboardViewModel.bind((any as Fragment).requireView())
         20 -> {
            val rootView = (any as Fragment).requireView()
            if (rootView != null) {
               return RecyclerStackBinding(rootView as RecyclerView, rootView)
            }
            throw NullPointerException("rootView")
         }
         // Same delegation as type 19. Both types reach the identical call with the same kind of
         // host.
         21 -> return DashboardViewModel.bind((any as Fragment).requireView())
         // Type 22 is the only branch that binds a nested include. It checks four outer views,
         // then five views inside the included search bar, then two more outer views. Each stage
         // has its own throw site, so where a miss is reported depends on the depth at which it
         // occurred.
         22 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.appbar
            val appbar = ViewBindings.findChildViewById<AppBarLayout>(rootView, id)
            if (appbar != null) {
               id = R.id.city
               val city = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
               if (city != null) {
                  id = R.id.coordinator
                  val coordinator = ViewBindings.findChildViewById<CoordinatorLayout>(rootView, id)
                  if (coordinator != null) {
                     id = R.id.includedItemsSearchBarHome
                     val includedItemsSearchBarHome = ViewBindings.findChildViewById<View>(rootView, id)
                     if (includedItemsSearchBarHome != null) {
                        // Views of the included search bar are looked up inside the include's root
                        id = R.id.divider
                        if (ViewBindings.findChildViewById<AppCompatImageView>(includedItemsSearchBarHome, id) != null) {
                           id = R.id.scan
                           // Only scan, searchSpeech, searchView and speechGroup from the include
                           // are kept; divider must merely exist.
                           val scanBtn = ViewBindings.findChildViewById<AppCompatImageView>(includedItemsSearchBarHome, id)
                           if (scanBtn != null) {
                              // The include's root is cast to ConstraintLayout as soon as scan is
                              // found, before searchSpeech is searched. A wrong include root type
                              // therefore fails ahead of any later missing-view error.
                              val root = includedItemsSearchBarHome as ConstraintLayout
                              id = R.id.searchSpeech
                              val searchSpeech = ViewBindings.findChildViewById<AppCompatImageView>(includedItemsSearchBarHome, id)
                              if (searchSpeech != null) {
                                 id = R.id.searchView
                                 val searchView = ViewBindings.findChildViewById<MaterialTextView>(includedItemsSearchBarHome, id)
                                 if (searchView != null) {
                                    id = R.id.speechGroup
                                    val speechGroup = ViewBindings.findChildViewById<Group>(includedItemsSearchBarHome, id)
                                    if (speechGroup != null) {
                                       // The nested binding is built before rv and toolbar are
                                       // searched. If either is missing, the exception is thrown
                                       // and this binding is discarded.
                                       val searchBar = SearchBarHomeBinding(root, scanBtn, searchSpeech, searchView, speechGroup)
                                       // The outer root is cast to LinearLayout before rv and
                                       // toolbar are looked up, so a wrong root class throws
                                       // ClassCastException even when rv is also missing.
                                       val linearLayout = rootView as LinearLayout
                                       id = R.id.rv
                                       val rv = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                                       if (rv != null) {
                                          id = R.id.toolbar
                                          val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, id)
                                          if (toolbar != null) return Interceptor(
                                             linearLayout, appbar, city, coordinator,
                                             searchBar,
                                             rv, toolbar
                                          )
                                       }
                                       // Reached when the search bar bound fully but rv or toolbar
                                       // is missing; id then holds R.id.rv or R.id.toolbar.
                                       val missingId = rootView.resources.getResourceName(id)
                                       throw NullPointerException("Missing required view with ID: $missingId")
                                    }
                                 }
                              }
                           }
                        }
                        // Reached for a miss inside the include, anywhere from divider through
                        // speechGroup. The name is resolved through the included view's resources.
                        val missingId = includedItemsSearchBarHome.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: $missingId")
                     }
                  }
               }
            }
            // Reached for a miss among appbar, city, coordinator and the include itself, before
            // any search-bar view was searched.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         23 -> {
            val rootView = (any as Fragment).requireView()
            if (rootView != null) {
               return TwinListBinding(rootView as RecyclerView, rootView)
            }
            throw NullPointerException("rootView")
         }
         // Type 24 needs only recyclerView, under a CoordinatorLayout root; id is a val because it
         // is the single candidate.
         24 -> {
            val rootView = (any as Fragment).requireView()
            val id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
            if (recyclerView != null) {
               return CoordinatorRecyclerBinding(rootView as CoordinatorLayout, recyclerView)
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 25 keeps answer and question under a ScrollView root. If answer is missing,
         // question is never searched.
         25 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.answer
            val answer = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
            if (answer != null) {
               id = R.id.question
               val question = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
               if (question != null) {
                  return QuestionAnswerBinding(rootView as ScrollView, answer, question)
               }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 26 keeps all four views it searches: recyclerView, swipeRefresh, tabs and
         // tabsContainer, under a LinearLayout root. Here the SwipeRefreshLayout is a child view,
         // unlike type 18, where it is the root.
         26 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
            if (recyclerView != null) {
               id = R.id.swipeRefresh
               val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, id)
               if (swipeRefresh != null) {
                  id = R.id.tabs
                  val tabs = ViewBindings.findChildViewById<TabLayout>(rootView, id)
                  if (tabs != null) {
                     id = R.id.tabsContainer
                     val tabsContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, id)
                     if (tabsContainer != null) {
                        return OrderRepository2(
                           rootView as LinearLayout,
                           recyclerView, swipeRefresh, tabs, tabsContainer
                        )
                     }
                  }
               }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 27 performs seven lookups and keeps six. toCartAndShopperContainer is only a
         // presence check, and bottomBar and shopper use BottomContainer and ShopperView as their
         // types.
         27 -> {
            val rootView = (any as Fragment).requireView()
            var id = R.id.bottomBar
            val bottomBar = ViewBindings.findChildViewById<BottomContainer>(rootView, id)
            if (bottomBar != null) {
               // The root is cast to ConstraintLayout right after bottomBar is found and before
               // the remaining lookups. A root of another class throws ClassCastException here,
               // even if notify or later views are also missing.
               val constraintLayout = rootView as ConstraintLayout
               id = R.id.notify
               val notify = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
               if (notify != null) {
                  id = R.id.recyclerView
                  val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                  if (recyclerView != null) {
                     id = R.id.shopper
                     val shopper = ViewBindings.findChildViewById<ShopperView>(rootView, id)
                     if (shopper != null) {
                        id = R.id.shortAvailabilityText
                        val shortAvailabilityText = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
                        if (shortAvailabilityText != null) {
                           id = R.id.toCart
                           val toCart = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                           if (toCart != null) {
                              id = R.id.toCartAndShopperContainer
                              if (ViewBindings.findChildViewById<FlexboxLayout>(rootView, id) != null) {
                                 return ProductAvailabilityBinding(
                                    constraintLayout,
                                    bottomBar, notify, recyclerView, shopper, shortAvailabilityText, toCart
                                 )
                              }
                           }
                        }
                     }
                  }
               }
            }
            // Reports the first absent view after bottomBar, or bottomBar itself, using the same
            // id-tracking pattern as the other branches.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         // Type 28 binds an activity layout with label and logo. OrdersAdapter takes logo first,
         // then the ConstraintLayout root, then label, unlike the root-first order of the other
         // constructors.
         28 -> {
            val view = ActivityContentView.findRootView(any as Activity)
            var id = R.id.label
            val label = ViewBindings.findChildViewById<MaterialTextView>(view, id)
            if (label != null) {
               id = R.id.logo
               val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
               if (logo != null) {
                  return OrdersAdapter(logo, view as ConstraintLayout, label)
               }
            }
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
         else -> {
            // The fallback branch requires ten views under a NestedScrollView root and keeps nine
            // of them. title is checked only for presence.
            val rootView = (any as Fragment).requireView()
            var id = R.id.close
            val close = ViewBindings.findChildViewById<ImageButton>(rootView, id)
            if (close != null) {
               id = R.id.comment
               val comment = ViewBindings.findChildViewById<EditText>(rootView, id)
               if (comment != null) {
                  id = R.id.descrError
                  // descrError and imageError are requested as CheckedTextView, so those IDs must
                  // be CheckedTextView instances in this layout.
                  val descrError = ViewBindings.findChildViewById<CheckedTextView>(rootView, id)
                  if (descrError != null) {
                     id = R.id.image
                     val image = ViewBindings.findChildViewById<ShapeableImageView>(rootView, id)
                     if (image != null) {
                        id = R.id.imageContainer
                        val imageContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, id)
                        if (imageContainer != null) {
                           id = R.id.imageError
                           val imageError = ViewBindings.findChildViewById<CheckedTextView>(rootView, id)
                           if (imageError != null) {
                              id = R.id.pickMedia
                              val pickMedia = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
                              if (pickMedia != null) {
                                 id = R.id.removeMedia
                                 val removeMedia = ViewBindings.findChildViewById<ImageView>(rootView, id)
                                 if (removeMedia != null) {
                                    id = R.id.send
                                    val send = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                                    if (send != null) {
                                       id = R.id.title
                                       if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                                          // Constructor arguments follow the search order exactly:
                                          // close, comment, descrError, image, imageContainer,
                                          // imageError, pickMedia, removeMedia, send.
                                          return AddressSyncContinuation2(
                                             rootView as NestedScrollView,
                                             close, comment, descrError, image, imageContainer,
                                             imageError, pickMedia, removeMedia, send
                                          )
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            // Covers a miss anywhere from close to title. For instance, if everything through send
            // exists but title does not, the message names R.id.title.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
         }
      }
   }
}
