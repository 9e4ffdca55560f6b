/*
 * Keyboard test screen opened from MainActivity's testing entry. It shows its layout and places a
 * native ad in that layout's frame layout.
 */
package com.elrarel.keyboard.forr.android.app.VI_Activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.elrarel.keyboard.forr.android.app.R;
import com.elrarel.keyboard.forr.android.app.Utils.AdsManager;

public class Test_VIKeyboard extends AppCompatActivity {

    /**
     * Container that AdsManager.showNativeAd fills with the ad.
     */
    FrameLayout fl_adplaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vi_testing_keyboard);

        fl_adplaceholder = findViewById(R.id.fl_adplaceholder);

        AdsManager.showNativeAd(Test_VIKeyboard.this,fl_adplaceholder);
    }

}
