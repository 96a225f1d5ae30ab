package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment built from a view binding: createBinding, then initViews and bindViews once the view
 * exists. The preview is active while the fragment is resumed.
 */
public abstract class BindingFragment extends Fragment {
    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void bindViews();

    public abstract void initViews();

    public void setPreviewActive(boolean active) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        setPreviewActive(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setPreviewActive(false);
    }
}
