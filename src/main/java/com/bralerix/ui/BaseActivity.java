package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cj.PageTracker;

/**
 * Base of the app's screens: once the content is set it applies the title and the window insets.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    /**
     * null leaves the title alone.
     */
    public String getTitleText() {
        return null;
    }

    public void applyWindowInsets() {
        PageTracker.padForSystemBars(getRootView());
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String title = getTitleText();
        if (title != null) {
            setTitle(title);
        }
        applyWindowInsets();
    }
}
