/*
 * An empty ViewModel with no fields or methods of its own.
 */
package themedetail;

import androidx.lifecycle.ViewModel;

public final class ThemeSecondaryViewModel extends ViewModel {
}
