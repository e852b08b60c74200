/*
 * Single-method callback through which a CatalogViewModel is handed to a listener on update.
 */
package app.listener;

import catalog.CatalogViewModel;

public interface UpdateListener {
    void onUpdate(CatalogViewModel model);
}
