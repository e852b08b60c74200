/*
 * Empty ViewModel subclass with no state or behavior of its own.
 */
package app.ui.selectonmap;

import androidx.lifecycle.ViewModel;

public final class SelectOnMapViewModel extends ViewModel {
}
