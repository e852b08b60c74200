package app.ui.advices

import com.quarovex.saas.ma.ui.advices.AdvicesFragment

// Only index 1 restricts the list to favourites
fun favsFlagUpdater(fragment: AdvicesFragment): suspend (Int) -> Unit = { index ->
    fragment.viewModel.adviceState.value = if (index == 1) true else null
}
