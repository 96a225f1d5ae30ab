/*
 * LiveData holders for the tryout screen, with no logic: title rows, the keyboard preview drawable
 * that LoadThemesTask posts, an event slot and a theme-applied flag.
 */
package tryoutdata;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.List;

public final class TryoutViewModel extends ViewModel {
    /** Rows of the title list; written as items, observed as titleData. */
    public final MutableLiveData<List<Multiple>> items = new MutableLiveData<>();
    /**
     * This is the same instance, so a value set under either name reaches observers of both.
     */
    public final MutableLiveData<List<Multiple>> titleData = items;
    public final MutableLiveData<Drawable> previewData = new MutableLiveData<>();
    public final MutableLiveData<Object> eventData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> themeApplied = new MutableLiveData<>();
}
