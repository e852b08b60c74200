/*
 * Invoking it passes an ItemChatted built from the stored itemId to the view model's
 * appRepository.itemChatInsert.
 */
package app.itemquestion

import com.quarovex.data.valueobject.ItemChatted

// 为该商品写入一条 ItemChatted 记录。
class ItemChatInsertAction (private val viewModel: ItemQuestionViewModel, private val itemId: Long){
    operator fun invoke() {
        viewModel.appRepository.itemChatInsert(ItemChatted(itemId))
    }
}
