package com.quarovex.saas.ma.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.chat.ChatButtonBindings.bindNavigationButton
import app.common.viewBinding
import app.navigation.CitySuggestionJob
import app.navigation.LifecycleFlowLauncher
import app.navigation.NavigationViewModel
import app.navigation.PageLoadAction
import com.quarovex.data.valueobject.City
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ActivityNavigationBinding
import com.quarovex.saas.ma.databinding.IncludeAppBarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import voicesearch.HostActivity
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Главное окно приложения, предоставляющее базовую навигацию между разделами.
 */
class NavigationActivity : HostActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel by viewModels<NavigationViewModel> { viewModelFactory }

    var updateInProgress: Boolean = false

    val viewBinding by viewBinding(ActivityNavigationBinding::bind)

    val appBarViewBinding by viewBinding { IncludeAppBarBinding.bind(viewBinding.root) }

    val navController by lazy { (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController }

    /**
     * Launchers are registered as property initializers, so registration happens before the
     * activity is STARTED, as registerForActivityResult requires. This launcher only ever sets the
     * flag; a failed result leaves it unchanged.
     */
    val startActivityLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            updateInProgress = true
        }
    }

    val permissionLauncher = registerForActivityResult(RequestPermission()) { }

    val intentSenderLauncher = registerForActivityResult(StartIntentSenderForResult()) {
        // Unlike startActivityLauncher, any result other than RESULT_OK clears the flag.
        updateInProgress = it.resultCode == Activity.RESULT_OK
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject before super.onCreate. On recreation super.onCreate restores fragments through
        // the factory, so the factory must be assigned first.
        AndroidInjection.inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)

        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right
            )
            viewBinding.bottomNav.updatePadding(bottom = systemBars.bottom)

            insets
        }
        // Empty the title so the app label does not flash before the nav controller sets the
        // destination label.
        appBarViewBinding.toolbar.title = ""
        // Установить панель действий
        setSupportActionBar(appBarViewBinding.toolbar)

        // Восстановить состояние
        savedInstanceState?.let {
            updateInProgress = savedInstanceState.getBoolean(STATE_UPDATE_IN_PROGRESS)
        }

        // Обработать намерение с указанием уведомления
        if (savedInstanceState == null) {
            // Only on first creation, so recreating the activity does not cancel or mark the
            // notification read a second time.
            dismissNotificationFromIntent()
        }

        // Настроить нижнюю панель навигации
        val bottomNav = viewBinding.bottomNav
        val controller = navController
        // Fallback when reselecting a tab whose destination is not on the back stack: pop back to
        // the graph's start destination, keeping it.
        val onReselected = { navController.popBackStack(navController.graph.startDestinationId, false) }
        bottomNav.setOnItemSelectedListener { item ->
            // A tab whose restored stack ends on a screen of the host graph (home's, or one shared
            // by the tabs) is still that tab while its destination is on the back stack.
            NavigationUI.onNavDestinationSelected(item, controller) || runCatching { controller.getBackStackEntry(item.itemId) }.isSuccess
        }
        bottomNav.setOnItemReselectedListener { item ->
            // A tab's graph leaves the back stack once nothing of it is left above it, so the tab is
            // popped back to its graph's start; on that start already, it stays.
            val tabStart = (controller.graph.findNode(item.itemId) as? NavGraph)?.startDestinationId ?: item.itemId
            if (controller.currentDestination?.id != tabStart && !controller.popBackStack(tabStart, false)) {
                onReselected()
            }
        }
        // Слабая ссылка, чтобы слушатель не удерживал панель после её уничтожения
        val reference = WeakReference(bottomNav)
        controller.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                val view = reference.get()
                if (view == null) {
                    // The panel has been collected, so the listener unregisters itself instead of
                    // lingering on the controller.
                    controller.removeOnDestinationChangedListener(this)
                    return
                }
                // The tab is the destination's nearest parent in the menu (its tab graph); one with
                // none in the menu leaves the previously checked tab selected.
                destination.hierarchy.firstNotNullOfOrNull { view.menu.findItem(it.id) }?.isChecked = true
            }
        })

        // Настроить панель действий
        setupActionBarWithNavController(
            navController,
            AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }.build()
        )

        // Скрывать панель инструментов на экранах из списка
        navController.addOnDestinationChangedListener { _, destination, _ ->
            appBarViewBinding.toolbar.isVisible = destination.id !in topLevelDestinations
        }

        // Настроить кнопку чата
        bindNavigationButton(this, viewBinding.btnChat.chatButton, navController)

        // The Navigation library stores the launching deep-link intent under this key in the start
        // entry's arguments. True only when the activity was opened from a deep link.
        val deepLink = navController.currentBackStackEntry?.arguments?.containsKey("android-support-nav:controller:deepLinkIntent") == true
        // A deep link into a tab's graph enters it without the tab's tap, which first saves home's own
        // state: the first tab tap after it would save the tab's screens as home's. The tab is entered
        // again as its tap does, its screens saved and restored.
        if (savedInstanceState == null && deepLink) controller.currentDestination?.hierarchy?.firstOrNull { it is NavGraph && bottomNav.menu.findItem(it.id) != null }
            ?.takeIf { controller.popBackStack(it.id, true, true) }?.let { NavigationUI.onNavDestinationSelected(bottomNav.menu.findItem(it.id), controller) }
        // The extra defaults to true, so the suggestion shows unless the caller disables it. It is
        // skipped on recreation and for deep links.
        if (savedInstanceState == null && intent.getBooleanExtra("extra_need_city_change_suggest", true) && !deepLink) {
            // Показать предложение сменить город
            viewModel.events.tryEmit(Unit)
        }

        // Обработать события
        lifecycleScope.launch {
            // Collects only while STARTED, so events arriving in the background wait until the
            // activity is visible again.
            LifecycleFlowLauncher(this@NavigationActivity, Lifecycle.State.STARTED, this@NavigationActivity, false)
        }
    }

    /**
     * setIntent comes first so dismissNotificationFromIntent reads the new intent, not the one
     * from launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Сохранить намерение
        setIntent(intent)

        // Открыть экран по диплинку
        navController.handleDeepLink(intent)

        // Обработать намерение с указанием уведомления
        dismissNotificationFromIntent()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getBundle(STATE_CONTROLLER)?.let {
            navController.restoreState(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_UPDATE_IN_PROGRESS, updateInProgress)
        navController.saveState()?.let {
            outState.putBundle(STATE_CONTROLLER, it)
        }
    }

    private fun dismissNotificationFromIntent() {
        // -1 means no notification. Any id of 0 or above is cancelled.
        val notificationId = intent.getIntExtra("notification_id", -1)
        if (notificationId > -1) {
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.cancel(notificationId)
            // Runs in the view model's scope on IO, so marking as read continues if the activity
            // is recreated.
            viewModel.viewModelScope.launch(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
                PageLoadAction(viewModel, notificationId)()
            }
        }
    }

    fun onCityChoice(request: Boolean, city: City?, needChangeNotification: Boolean) {
        // Tied to the activity's lifecycle scope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { CitySuggestionJob(this@NavigationActivity, request, city, needChangeNotification) }
    }

    companion object {
        private const val STATE_UPDATE_IN_PROGRESS = "state_update_in_progress"

        private const val STATE_CONTROLLER = "state_controller"

        /**
         * The toolbar is hidden on these destinations.
         */
        val topLevelDestinations = setOf(
            R.id.itemsSearchFragment,
            R.id.itemDetailsFragment,
            R.id.cartFragment,
            R.id.order_details,
            R.id.storesOnMapFragment,
            R.id.scanFragment,
        )
    }
}
