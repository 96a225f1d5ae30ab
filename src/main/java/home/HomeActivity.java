/*
 * Hosts KeyboardHomeFragment in the content view.
 */
package home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class HomeActivity extends AppCompatActivity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment, so adding another would
        // stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KeyboardHomeFragment()).commit();
        }
    }
}
