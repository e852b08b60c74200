package com.quarovex.saas.ma.ui.chat

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import app.chat.ChatActivityArgs
import app.chat.ChatLazyInitializer
import app.chat.ChatViewModel
import app.chat.ChatWindowListener
import app.chat.LifecycleCollector
import app.databinding.AppBarToolbarBinding
import com.google.android.material.appbar.AppBarLayout
import app.ui.chat.ChatActivityBase
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ActivityChatBinding
import com.quarovex.saas.ma.databinding.IncludeAppBarBinding
import com.quarovex.saas.ma.workers.UnreadChatWorker
import app.common.viewBinding
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.launch

class ChatActivity : ChatActivityBase(), HasAndroidInjector, AnalyticsScreen {

    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val screenTitle: String = "Чат с провизором"
    override val primaryName: String? get() = null

    private val viewBinding by viewBinding(ActivityChatBinding::bind)
    private val appBarViewBinding by viewBinding { IncludeAppBarBinding.bind(viewBinding.root) }
    /** The app bar, as the chat's window listener reads it. */
    val binding get() = AppBarToolbarBinding(appBarViewBinding.root, appBarViewBinding.appBar as AppBarLayout, appBarViewBinding.toolbar)
    /**
     * A new ViewModelStore is created for this activity instance, so the view model is not kept
     * when the activity is recreated.
     */
    val viewModel by ViewModelLazy(ChatViewModel::class, { ViewModelStore() }, { viewModelFactory })
    val state by lazy { ChatLazyInitializer(this, 1)() as ChatActivityArgs }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * A screen name in the intent means the chat was opened from a button. Without one, the source
     * is recorded as a deeplink.
     */
    override suspend fun fetchData(): Map<String, String> = mapOf(
        "Объект первого перехода на экран" to if (state.screenName != null) {
            "Кнопка «Открыть чат» на экране «$screenTitle»"
        } else {
            "Диплинк"
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory and androidInjector are
        // set before anything during creation reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Edge-to-edge drawing, so the listener below pads both top and bottom itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_chat)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
        chatView = viewBinding.chatView
        setSupportActionBar(appBarViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        chatView.initialize()
        chatView.setOnClientIdListener { clientId -> viewModel.onClientIdChanged(clientId) }
        // Once the chat page names its client, the message and photo that opened the chat go to the pharmacist.
        chatView.setListener(ChatWindowListener(this))
        // The screen the chat was opened from completes the client info; a sent message with closeOnSent offers to close the chat.
        lifecycleScope.launch { LifecycleCollector(this@ChatActivity, Lifecycle.State.STARTED, this@ChatActivity).collect() }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The unread-message worker runs only while the chat is not in the foreground: it is started
     * on pause and cancelled on resume.
     */
    override fun onPause() {
        super.onPause()
        UnreadChatWorker.start(this)
    }

    override fun onResume() {
        super.onResume()
        UnreadChatWorker.cancel(this)
    }

}
