/*
 * Waits until this app's keyboard is the default input method, then moves on to MainActivity. The
 * button shows an interstitial and opens the system input method picker. checkDefaultInputMethod
 * reads the default input method setting on create, on each resume and on each window focus
 * change, so picking from the dialog is noticed when it closes. shouldRedirect lets only the first
 * positive check start MainActivity.
 */
package com.elrarel.keyboard.forr.android.app.VI_Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.elrarel.keyboard.forr.android.app.R;
import com.elrarel.keyboard.forr.android.app.Utils.AdsManager;

public class ChooseVI extends AppCompatActivity{


    /**
     * Starts true and is cleared after the first redirect, so later focus or resume callbacks on
     * the finishing activity do not start MainActivity again.
     */
    Boolean shouldRedirect=true;

    Typeface custom_font;
    FrameLayout choosenativead;

    TextView choose_text;

    @Override
    protected void onCreate ( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_vi);

        choosenativead = findViewById(R.id.choosenativead);

        /*NativeAd*/
        AdsManager.showNativeAd(ChooseVI.this,choosenativead);

        // Loaded ahead of time so the button's showInterstitial has an ad ready; the close
        // listener does nothing.
        AdsManager.loadInterstitial(ChooseVI.this, new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });

        // Checked right away so a user whose keyboard is already the default skips this screen.
        checkDefaultInputMethod();

        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/appfont.ttf");

        choose_text = findViewById(R.id.choose_text);


        Button bt = findViewById(R.id.choosebtn);
        choose_text.setTypeface(custom_font);
        bt.setTypeface(custom_font);

        bt.setOnClickListener(view -> {

            AdsManager.showInterstitial(ChooseVI.this, new AdListener() {
                @Override
                public void onAdClosed() {
                }
            });

            InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imeManager != null) {
                imeManager.showInputMethodPicker();
            }
        });
    }
    /**
     * Fires when the picker dialog closes over this activity, on both gain and loss of focus; the
     * check runs either way.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        checkDefaultInputMethod();
    }
    @Override
    protected void onResume() {
        super.onResume();
        checkDefaultInputMethod();
    }

    /**
     * The setting holds a package/class component name, so a substring match on getPackageName is
     * true when one of this app's input methods is the default.
     */
    public void checkDefaultInputMethod() {
        String defaultInputMethod = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        boolean contains = defaultInputMethod.contains(this.getPackageName());
        if(contains  && shouldRedirect) {
            startActivity(new Intent(ChooseVI.this, MainActivity.class));
            finish();
            // finish does not stop this method, so the flag is still cleared after the redirect.
            shouldRedirect=false;
        }

    }
}
