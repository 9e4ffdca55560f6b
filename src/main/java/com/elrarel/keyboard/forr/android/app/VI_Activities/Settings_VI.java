/*
 * Shows two switches that mirror boolean preferences. onCreate reads each key when the screen
 * opens, and bind writes every toggle back at once, so a reopened screen shows the last choice.
 */
package com.elrarel.keyboard.forr.android.app.VI_Activities;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.elrarel.keyboard.forr.android.app.R;

/**
 * Keyboard settings from the home menu: vibration and prediction on or off, kept in the default
 * SharedPreferences beside "theme".
 */
public class Settings_VI extends AppCompatActivity {

    private SharedPreferences mSharedPreferences;
    Switch vibration, prediction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vi_settings);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/appfont.ttf");
        vibration = findViewById(R.id.vibration);
        prediction = findViewById(R.id.prediction);
        bind(vibration, "vibration", custom_font);
        bind(prediction, "prediction", custom_font);
    }

    /**
     * The stored value is set before the listener is attached, so restoring it on open does not
     * write it back. A key that was never written reads as true, so both features start on.
     */
    private void bind(Switch toggle, String key, Typeface typeface) {
        toggle.setTypeface(typeface);
        toggle.setChecked(mSharedPreferences.getBoolean(key, true));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read straight after the click already sees the new value.
        toggle.setOnCheckedChangeListener((button, isChecked) -> mSharedPreferences.edit().putBoolean(key, isChecked).apply());
    }
}
