/*
 * Presenter that sends a request to connect a city, with an e-mail.
 */
package com.quarovex.saas.add_city;

import com.quarovex.saas.Presenter;

public interface AddCityPresenter extends Presenter {

    void sendRequest(String city, String email);
}
