/*
 * Base for list pages on fragment_theme_list. Once the view exists it calls onPrepare then
 * onViewReady, it calls onShown on every resume, and it calls release before the view is
 * destroyed. Subclasses keep their Retrofit calls in requests.
 */
package th;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ikeyboard.theme.neon.gothic.skull.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/** A list page: prepares its view, loads when shown, and cancels its requests when the view goes. */
public abstract class BaseFragment extends Fragment {

    public final List<Call> requests = new ArrayList<>();

    public abstract void onPrepare();

    public abstract void onViewReady(View view);

    public abstract void onShown();

    public abstract void release();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPrepare();
        onViewReady(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        onShown();
    }

    @Override
    public void onDestroyView() {
        release();
        super.onDestroyView();
    }

    public void addRequest(Call call) {
        requests.add(call);
    }

    public void cancelRequests() {
        // Cancels without removing, so the calls stay listed until releaseResources.
        for (Call call : requests) {
            call.cancel();
        }
    }

    public void releaseResources() {
        // Forgets the calls without cancelling them, so call cancelRequests first while any may
        // still be running.
        requests.clear();
    }
}
