/*
 * Exit screen that MainActivity opens when back is pressed. It offers a button that closes the
 * screen and a button that opens this package's store listing, and it places a native ad in a
 * frame layout.
 */
package com.elrarel.keyboard.forr.android.app.VI_Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrarel.keyboard.forr.android.app.R;
import com.elrarel.keyboard.forr.android.app.Utils.AdsManager;

public class BackPress extends AppCompatActivity {

    TextView txt_back;
    FrameLayout fl_adplaceholder;
    Button ratus,back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_press);

        txt_back=findViewById(R.id.txt_back);
        ratus=findViewById(R.id.ratus);
        back=findViewById(R.id.back);

        fl_adplaceholder=findViewById(R.id.fl_adplaceholder);

        // MainActivity finished itself before starting this screen, so closing it does not return
        // to the menu.
        back.setOnClickListener(view -> finish());

        // The listing address is built from getPackageName, so it follows the installed package
        // id.
        ratus.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        });

        /*Native Ad*/
        AdsManager.showNativeAd(BackPress.this,fl_adplaceholder);
    }
}
