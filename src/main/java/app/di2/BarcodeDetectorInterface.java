/*
 * Supplies an Android injector for one entry of the component's injector map; the injector writes
 * the component's dependencies into an activity, service or receiver that already exists. get()
 * returns a factory whose injector is this object's inject method. The instance handed to the
 * factory is ignored, and the target handed to inject is the one that gets filled. inject switches
 * on id to cast the target and set its fields, reading each value from a component provider at the
 * moment of injection. The id must match the target's class, because a mismatch throws
 * ClassCastException on the cast.
 */
package app.di2;

import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.ViewModelProvider;
import app.checkout.OrderRepository;
import app.checkout.SessionRepository;
import app.dao.NotificationDao;
import app.dao.PushTokenDao;
import com.quarovex.saas.ma.notifications.FcmService;
import com.quarovex.saas.ma.notifications.HmsService;
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity;
import com.quarovex.saas.ma.ui.change_password.ChangePasswordActivity;
import com.quarovex.saas.ma.ui.chat.ChatActivity;
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity;
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity;
import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity;
import com.quarovex.saas.ma.ui.dashboard.DashboardActivity;
import com.quarovex.saas.ma.ui.feature_details.FeatureDetailActivity;
import com.quarovex.saas.ma.ui.forgot_password.ForgotPasswordActivity;
import com.quarovex.saas.ma.ui.items_scan.TorlaLioActivity;
import com.quarovex.saas.ma.ui.navigation.NavigationActivity;
import com.quarovex.saas.ma.ui.oauth.OAuthActivity;
import com.quarovex.saas.ma.ui.sign_in.SignInActivity;
import com.quarovex.saas.ma.ui.splash.SplashActivity;
import com.quarovex.saas.ma.ui.web.WebActivity;
import com.quarovex.saas.ma.workers.UnsubscribeOrderTrackerReceiver;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

/**
 * The injector of one activity, service or receiver class of the component's injector map: id is
 * the int the component gives it, and inject sets what that class takes from the component.
 */
public final class BarcodeDetectorInterface implements Provider<AndroidInjector.Factory<?>> {
    /**
     * The source of every provider that inject reads; the providers are read on each injection,
     * not when this object is built.
     */
    private final ApplicationComponent component;
    /**
     * Fixed at construction and chosen by the component. The values 0 to 16 name specific classes,
     * and any other value falls to the default branch.
     */
    private final int id;

    public BarcodeDetectorInterface(ApplicationComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public AndroidInjector.Factory<?> get() {
        // The factory ignores the instance it is given, and whatever create returns injects
        // through this object's inject. The cast only fits the lambda to the wildcard type.
        return (AndroidInjector.Factory<Object>) instance -> this::inject;
    }

    private ViewModelProvider.Factory viewModelFactory() {
        // Asks the provider on every call rather than caching, so each injected class gets
        // whatever the provider yields at that moment.
        return (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    }

    private void inject(Object target) {
        switch (id) {
            case 0: ((LocationCityActivity) target).viewModelFactory = viewModelFactory(); break;
            case 1: ((CityChooseActivity) target).viewModelFactory = viewModelFactory(); break;
            case 2: ((DashboardActivity) target).viewModelFactory = viewModelFactory(); break;
            case 3: ((ForgotPasswordActivity) target).viewModelFactory = viewModelFactory(); break;
            case 4: ((ConfirmCodeActivity) target).viewModelFactory = viewModelFactory(); break;
            case 5: ((ChangePasswordActivity) target).viewModelFactory = viewModelFactory(); break;
            case 6: ((WebActivity) target).viewModelFactory = viewModelFactory(); break;
            case 7: {
                GarviFenActivity activity = (GarviFenActivity) target;
                activity.viewModelFactory = viewModelFactory();
                activity.globalViewModelFactory = (GlobalViewModelFactory) component.sharedHelperProvider.get();
                break;
            }
            case 8: ((UnsubscribeOrderTrackerReceiver) target).ordersRepository = (OrderRepository) component.orderProvider.get(); break;
            // Cases 9 and 10 fill the same three fields from the same three providers. The casts
            // assume that mapperProvider yields a PushTokenDao and geoProvider a NotificationDao.
            case 9: {
                FcmService service = (FcmService) target;
                service.clientRepository = (SessionRepository) component.repositoryProvider.get();
                service.pushTokenDao = (PushTokenDao) component.mapperProvider.get();
                service.notificationsDao = (NotificationDao) component.geoProvider.get();
                break;
            }
            case 10: {
                HmsService service = (HmsService) target;
                service.clientRepository = (SessionRepository) component.repositoryProvider.get();
                service.pushTokenDao = (PushTokenDao) component.mapperProvider.get();
                service.notificationsDao = (NotificationDao) component.geoProvider.get();
                break;
            }
            case 11: ((OAuthActivity) target).viewModelFactory = viewModelFactory(); break;
            case 12: ((SignInActivity) target).viewModelFactory = viewModelFactory(); break;
            case 13: ((FeatureDetailActivity) target).viewModelFactory = viewModelFactory(); break;
            // Cases 14 and 16 also receive the component's dispatching injector, besides their
            // factories.
            case 14: {
                ChatActivity activity = (ChatActivity) target;
                activity.androidInjector = component.dispatchingInjector();
                activity.viewModelFactory = viewModelFactory();
                break;
            }
            case 15: ((TorlaLioActivity) target).fragmentFactory = (FragmentFactory) component.fragmentFactoryProvider.get(); break;
            case 16: {
                NavigationActivity activity = (NavigationActivity) target;
                activity.androidInjector = component.dispatchingInjector();
                activity.fragmentFactory = (FragmentFactory) component.fragmentFactoryProvider.get();
                activity.viewModelFactory = viewModelFactory();
                break;
            }
            // Every id outside 0 to 16 lands here, so an unknown id is treated as SplashActivity
            // and fails on the cast for any other target.
            default: ((SplashActivity) target).viewModelFactory = viewModelFactory(); break;
        }
    }
}
