/*
 * First setup step, which asks the user to enable this app's keyboard in the system input
 * settings. The button opens a warning dialog whose select button shows an interstitial and opens
 * the input method settings screen. The preloaded interstitial's close listener opens that screen
 * too. On each resume the enabled input methods are searched for this package. Once it is found,
 * the activity starts ChooseVI, dismisses any open dialog and finishes. Splash sends users here
 * when the keyboard is not enabled.
 */
package com.elrarel.keyboard.forr.android.app.VI_Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.elrarel.keyboard.forr.android.app.R;
import com.elrarel.keyboard.forr.android.app.Utils.AdsManager;

public class SelectVI extends AppCompatActivity {

    Typeface custom_font;

    FrameLayout selection_nativead;
    TextView selection_text;
    Button btnselect;
    ImageView rotateImg;
    /**
     * Kept as a field so onResume can dismiss it; it stays null until the button is first pressed.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate ( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vi_selection);


        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/appfont.ttf");
        rotateImg = findViewById(R.id.rotateImg);
        selection_nativead = findViewById(R.id.selection_nativead);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.move);
        // setFillAfter keeps the image in the animation's end state instead of snapping back.
        animation.setFillAfter(true);
        rotateImg.startAnimation(animation);

        // The close listener shows the same toast and opens the same input method settings screen
        // as the dialog's select button.
        AdsManager.loadInterstitial(SelectVI.this, new AdListener() {
            @Override
            public void onAdClosed() {
                Toast.makeText(SelectVI.this, R.string.selections, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                // With FLAG_ACTIVITY_NEW_TASK the settings screen starts in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        /*Native Ad*/
        AdsManager.showNativeAd(SelectVI.this, selection_nativead);

        selection_text = findViewById(R.id.selection_text);
        btnselect = findViewById(R.id.btnselect);
        btnselect.setTypeface(custom_font);
        selection_text.setTypeface(custom_font);

        btnselect.setOnClickListener(view -> warning());
    }

    private void warning() {

        AlertDialog.Builder builder = new AlertDialog.Builder(SelectVI.this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null root because the dialog supplies the container, so layout params on
        // the XML root are not applied.
        View alertLayout = inflater.inflate(R.layout.warning_layout, null);
        builder.setView(alertLayout);

        Button btnSelect = alertLayout.findViewById(R.id.btnselect);
        TextView ad_txt_title = alertLayout.findViewById(R.id.ad_txt_title);
        TextView ad_txt_sub_title = alertLayout.findViewById(R.id.ad_txt_sub_title);
        Button privacypolicy = alertLayout.findViewById(R.id.privacypolicy);

        privacypolicy.setTypeface(custom_font);
        btnSelect.setTypeface(custom_font);
        ad_txt_title.setTypeface(custom_font);
        ad_txt_sub_title.setTypeface(custom_font);

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The settings intent below starts right after this call and does not wait for
                // onAdClosed.
                AdsManager.showInterstitial(SelectVI.this, new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }
                });
                Toast.makeText(SelectVI.this, R.string.selections, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }

        });
        privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"));
                startActivity(intent);
            }
        });

        // Each press builds and shows a new dialog, and the field keeps only the latest one, which
        // is the one onResume dismisses.
        dialog = builder.create();
        dialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The enabled list is flattened into one string and searched for the package name, so a
        // match anywhere in any entry's text counts. Coming back from the settings screen runs
        // this check.
        if (imeManager.getEnabledInputMethodList().toString().contains(getPackageName())) {
            startActivity(new Intent(SelectVI.this, ChooseVI.class));
            if (dialog != null) {
                dialog.dismiss();
            }
            // Finished after starting ChooseVI so that back from there does not return here.
            finish();
        }
    }

}
