package app.selectonmap;

import javax.inject.Provider;

import app.ui.selectonmap.SelectOnMapViewModel;

/** The map-point screen's view model needs nothing from the component: one shared provider builds it. */
public enum SelectOnMapViewModelProvider implements Provider {
    INSTANCE;

    @Override
    public Object get() {
        return new SelectOnMapViewModel();
    }
}
