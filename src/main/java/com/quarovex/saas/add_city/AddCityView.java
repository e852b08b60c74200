/*
 * What the city request screen shows: loading, success or an error.
 */
package com.quarovex.saas.add_city;

public interface AddCityView {

    void setPresenter(AddCityPresenter presenter);

    void setLoading(boolean loading);

    void showSuccess();

    void showError(Throwable error);
}
