/*
 * Base chat activity owning a ChatView and a content picker launcher; destroying the activity
 * destroys the view and drops the reference.
 */
package app.ui.chat;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.photos.ActivityResultDispatcher;

import com.quarovex.saas.ma.ui.chat.ChatActivity;
import com.sofit.onlinechatsdk.ChatView;

abstract public class ChatActivityBase extends AppCompatActivity {

    public ChatView chatView;

    /**
     * Registered during construction, before the activity starts. Results go to an
     * ActivityResultDispatcher over this activity with code 7, so every subclass must be a
     * ChatActivity or the cast fails.
     */
    final public ActivityResultLauncher<String> contentLauncher =
        registerForActivityResult(new ActivityResultContracts.GetContent(),
        (ActivityResultCallback) new ActivityResultDispatcher((ChatActivity) this, 7));

    final public void onDestroy() {
        super.onDestroy();
        if (chatView != null) {
            chatView.destroy();
            chatView = null;
        }
    }
}
