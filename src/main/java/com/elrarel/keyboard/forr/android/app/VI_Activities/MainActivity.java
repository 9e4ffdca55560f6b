package com.elrarel.keyboard.forr.android.app.VI_Activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.elrarel.keyboard.forr.android.app.R;
import com.elrarel.keyboard.forr.android.app.Utils.AdsManager;
import com.elrarel.keyboard.forr.android.app.VI_Adpaters.Holders;
import com.elrarel.keyboard.forr.android.app.VI_Adpaters.Models;
import com.elrarel.keyboard.forr.android.app.VI_Adpaters.RecyclerClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Home menu, reached once this keyboard is enabled and set as default. It is a single-column list
 * of six rows, and each row opens a screen or a store or web page.
 */
public class MainActivity extends AppCompatActivity {


    private List<Models> menuList = new ArrayList<Models>();
    private RecyclerView recyclerView;
    private Holders mAdapter;
    FrameLayout adView;
    Models menuItem;

    TextView txtTitle;

    /**
     * menuTitles, description and menuIcons are parallel arrays, and entry n of each forms one
     * row. They must keep the same order, because clicks map back to a case by searching
     * menuTitles.
     */
    String menuTitles[] = {"Keyboard Theme", "Keyboard Setting", "Testing Keyboard", "Rate Us", "More Apps (Ads)", "Privacy Policy"};
    String description[] = {"Change keyboard themes and Styles", "Change Vibration, Prediction and much more", "Test working of Vietnamese Keyboard",
            "Rate our effords and Give 5 stars", "Check our other products and Keyboards", "Read Privacy Policy made for user"};
    public int menuIcons[] = {R.drawable.ic_mockup, R.drawable.settings, R.drawable.ic_keyboard, R.drawable.ic_rating, R.drawable.ic_ad, R.drawable.ic_privacy};

    @Override
    protected void onCreate ( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        requestPermission();

        AdsManager.loadInterstitial(MainActivity.this, new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });

        recyclerView = findViewById(R.id.recyclerview);
        txtTitle=findViewById(R.id.txtTitle);
        adView = findViewById(R.id.adView);


        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/appfont.ttf");
        txtTitle.setTypeface(custom_font);
        // The adapter takes menuList while it is still empty. The rows are added to that same
        // list later, in prepareListData.
        mAdapter = new Holders(menuList,MainActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        /*Banner Ads*/
        AdsManager.loadBanner(MainActivity.this,adView);

        prepareListData();
        // Taps replace menuItem with the tapped row, so this value is only a placeholder until the
        // first click.
        menuItem = new Models();


        recyclerView.addOnItemTouchListener(new RecyclerClick(getApplicationContext(), recyclerView, new RecyclerClick.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                menuItem = menuList.get(position);
                String title = menuItem.getTitle();
                // Index of the menu entry whose name contains the clicked title
                int i = 0;
                // A null title, or one found in no name, leaves i at menuTitles.length (6), so no
                // case runs and the tap does nothing. Because contains is used, a title that is
                // part of an earlier name picks that entry instead; for example, "Keyboard"
                // matches index 0.
                for (; i < menuTitles.length; i++) {
                    if (title != null && menuTitles[i].contains(title))
                        break;
                }
                // Cases are indexes into menuTitles: 0 themes, 1 settings, 2 testing, 3 rate, 4
                // more apps, 5 privacy policy.
                switch (i) {
                    case 0:

                        startActivity(new Intent(MainActivity.this, VIThemes.class));
                        break;
                    case 1:

                        // The next screen starts immediately, not from onAdClosed, so the ad and
                        // the new activity open together.
                        AdsManager.showInterstitial(MainActivity.this, new AdListener() {
                            @Override
                            public void onAdClosed() {
                            }
                        });

                        startActivity(new Intent(MainActivity.this, Settings_VI.class));
                        break;
                    case 2:

                        AdsManager.showInterstitial(MainActivity.this, new AdListener() {
                            @Override
                            public void onAdClosed() {
                            }
                        });

                        startActivity(new Intent(MainActivity.this, Test_VIKeyboard.class));

                        break;
                    case 3:

                        Uri rate = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(new Intent(Intent.ACTION_VIEW, rate));
                        break;
                    case 4:
                        Uri ads = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Dev");
                        startActivity(new Intent(Intent.ACTION_VIEW, ads));
                        break;
                    case 5:
                        Uri policy = Uri.parse("https://policy.example/privacy");
                        Intent privacyIntent = new Intent(Intent.ACTION_VIEW, policy);
                        startActivity(privacyIntent);
                        break;
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * The body runs before the test, so at least one entry is assumed. The bound is
     * menuIcons.length, so menuTitles and description must be at least that long. With six
     * images, rows 0 to 5 are added.
     */
    private void prepareListData() {
        int position = 0;
        do {
            menuItem = new Models(menuTitles[position], menuIcons[position], description[position]);

            menuItem.setViewType(1);
            menuList.add(menuItem);
            position++;
        } while (position < menuIcons.length);
        // Needed because the adapter was handed the list before these rows were added.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Both branches request RECORD_AUDIO with request code 1. The rationale branch only shows a
     * toast first.
     */
    private void requestPermission () {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }


    /**
     * Back opens BackPress instead of leaving. Finishing here means nothing of this screen remains
     * under it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MainActivity.this,BackPress.class));
        finish();
    }
}
