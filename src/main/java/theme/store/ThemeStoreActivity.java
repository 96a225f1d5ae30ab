/*
 * Hosts a ThemeListFragment as the screen's content.
 */
package theme.store;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class ThemeStoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ThemeListFragment()).commit();
        }
    }
}
