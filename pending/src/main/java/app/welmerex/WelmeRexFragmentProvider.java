package app.welmerex;

import androidx.lifecycle.ViewModelProvider;

import com.quarovex.saas.ma.ui.order_brief.WelmeRexFragment;

import i8.c_2;
import i8.h;

public final class WelmeRexFragmentProvider implements c_2 {
    public final h factoryProvider;

    public WelmeRexFragmentProvider(h factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new fragment; a factory of the wrong type throws ClassCastException.
        return new WelmeRexFragment((ViewModelProvider.Factory) factoryProvider.get());
    }
}
