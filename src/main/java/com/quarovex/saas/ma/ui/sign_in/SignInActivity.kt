/*
 * Runs the sign-in screen. onCreate pads the root by the system bar insets, installs the app bar
 * toolbar and fills one RecyclerView from two adapters joined by a ConcatAdapter. It then makes
 * the agreement text clickable and starts SignInLifecycleCoroutine in the activity lifecycle
 * scope. switchAuthMode picks which adapter is shown, and oAuthLauncher closes the screen when a
 * launched activity returns RESULT_OK.
 */
package com.quarovex.saas.ma.ui.sign_in

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.quarovex.saas.directions.R
import app.databinding.ActivitySignInBinding
import com.quarovex.saas.ma.databinding.IncludeAppBarBinding
import app.common.DimensionUtils
import app.common.startWebActivity
import app.common.viewBinding
import kotlinx.coroutines.launch
import app.signin2.AuthAdapter
import app.signin2.ProgressItemAdapter
import app.signin2.SignInLifecycleCoroutine
import app.signin2.SignInViewModel
import app.ui.SpacingItemDecoration
import app.ui.setClickableSpanText
import voicesearch.InjectingActivity

class SignInActivity : InjectingActivity() {

  /**
   * Must be assigned before viewModel is first read, or the lateinit access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModelFactory: ViewModelProvider.Factory
  val viewModel by viewModels<SignInViewModel> { viewModelFactory }
  override val screenTitle: String = "Авторизация"
  val viewBinding by viewBinding(ActivitySignInBinding::bind)
  private val appBarViewBinding by viewBinding { IncludeAppBarBinding.bind(findViewById(R.id.app_bar)) }
  private val authMethodAdapter by lazy { ProgressItemAdapter() }
  val socialAdapter by lazy { AuthAdapter() }

  /**
   * The launcher is registered in a field initializer, during construction, which meets the rule
   * that launchers be registered before the activity is started.
   */
  val oAuthLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      // Only a finished sign-in closes this screen; any other result keeps it open.
      if (result.resultCode == RESULT_OK) finish()
    }

  override suspend fun fetchData(): Map<String?, String> {
    // When the intent has no source extra, the fallback label is recorded instead.
    val source = intent.getStringExtra("source") ?: "Диплинк"
    return mapOf("Объект первого перехода на экран" to source)
  }

  /**
   * The two adapters always get opposite flags, so only one group is shown at a time.
   */
  fun switchAuthMode(showAuthMethods: Boolean) {
    authMethodAdapter.setShown(showAuthMethods, false)
    socialAdapter.setShown(!showAuthMethods, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout must be set first, because appBarViewBinding looks up the app bar with
    // findViewById, which finds nothing before this call.
    setContentView(R.layout.activity_sign_in)
    ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
      // Returning the insets unconsumed lets child views still receive them.
      insets
    }
    appBarViewBinding.toolbar.also {
      setSupportActionBar(it)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    setTitle(getString(R.string.title_auth))

    viewBinding.recyclerView.adapter = ConcatAdapter(
      authMethodAdapter,
      socialAdapter
    )
    val spacingPx = DimensionUtils.toPx(16)
    viewBinding.recyclerView.addItemDecoration(SpacingItemDecoration(spacingPx))

    viewBinding.agreement.setClickableSpanText(
      R.string.label_sign_in_agreement,
      com.quarovex.core.ui.R.color.red,
      { startWebActivity(1) }
    )
    lifecycleScope.launch { SignInLifecycleCoroutine(this@SignInActivity, Lifecycle.State.STARTED, this@SignInActivity)(this) }
  }
}
