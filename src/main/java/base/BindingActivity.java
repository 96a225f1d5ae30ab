/*
 * Base screen that builds its content from a view binding and runs its setup hooks only after the
 * binding's root is the content view, so every hook can read getBinding. The destroyed flag lets
 * callers skip work once the screen is gone, and getBinding returns null before onCreate has run.
 */
package base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.BaseActivity;

/**
 * Screen built from a view binding. Subclasses override either createBinding or inflateBinding and
 * the hooks they need; onCreate runs them in a fixed order.
 */
public abstract class BindingActivity<B extends ViewBinding> extends BaseActivity {
    private B binding;
    public boolean destroyed;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any content view exists.
        initWindow();
        super.onCreate(savedInstanceState);
        // The cast is unchecked and erased, so a binding of the wrong type fails only where
        // getBinding's result is used as B.
        binding = (B) createBinding();
        setContentView(binding.getRoot());
        readIntentExtras();
        setupViews();
        initViews();
        initData();
        observeMenuItems();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so code running during destruction already sees true.
        destroyed = true;
        super.onDestroy();
    }

    public ViewBinding createBinding() {
        // A subclass overriding neither method reaches the exception below during onCreate.
        return inflateBinding();
    }

    public ViewBinding inflateBinding() {
        throw new IllegalStateException(getClass().getName() + " overrides neither createBinding nor inflateBinding");
    }

    public B getBinding() {
        return binding;
    }

    public void initWindow() {
    }

    public void readIntentExtras() {
    }

    public void setupViews() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void observeMenuItems() {
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    public String getPageName() {
        return getScreenName();
    }
}
