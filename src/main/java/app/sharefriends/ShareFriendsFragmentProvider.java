package app.sharefriends;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.share_friends.ShareFriendsFragment;

/** The application component's fragment map entry of the share screen: a new fragment on each get(). */
public final class ShareFriendsFragmentProvider implements Provider {
    public final Provider factoryProvider;

    public ShareFriendsFragmentProvider(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return new ShareFriendsFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
