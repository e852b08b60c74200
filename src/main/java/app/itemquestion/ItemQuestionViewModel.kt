/*
 * Exposes two hot StateFlows: chatState, from an ApiRequestRouter over chatRepository, and
 * clientState, from observeSession. appRepository stays public so that callers such as
 * ItemChatInsertAction can reach it.
 */
package app.itemquestion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.ApiRequestRouter
import app.checkout.AppServices
import app.checkout.DeviceRegistrar
import app.checkout.SessionRepository
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

// 商品提问界面的 ViewModel。
//
// 在 IO 调度器上把聊天数据与客户端数据转换为 StateFlow。

class ItemQuestionViewModel(clientRepository: SessionRepository,
                            chatRepository: AppServices, val appRepository: DeviceRegistrar) : ViewModel() {

    /**
     * SharingStarted.Eagerly starts collecting when the view model is created and keeps collecting
     * until viewModelScope is cancelled. Until the first emission, readers see the initial loading
     * value.
     */
    val chatState = ApiRequestRouter(chatRepository, 1).asFlow().run {
        this.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, Resource.loadingWithoutData())
    }

    val clientState = clientRepository.observeSession().run {
        this.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, Resource.loading(null))
    }
}
