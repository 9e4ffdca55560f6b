/*
 * Shows a two-column grid of keyboard theme previews with full-width banner rows mixed in, and
 * saves the chosen theme's index to the default shared preferences. onCreate loads an
 * interstitial, builds styleList from imgid plus three banner entries, and hands it to
 * VIThemeAdapter under a GridLayoutManager whose span lookup widens the banner rows. Tapping a
 * preview maps its drawable back to an imgid index and shows it in a dialog. If the user confirms,
 * applyTheme shows the interstitial and writes that index under the "theme" key. The banner
 * positions 4, 15 and 30 appear in the list build, the span lookup and the click handler, so all
 * three must change together.
 */
package com.elrarel.keyboard.forr.android.app.VI_Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.elrarel.keyboard.forr.android.app.R;
import com.elrarel.keyboard.forr.android.app.Utils.AdsManager;
import com.elrarel.keyboard.forr.android.app.VI_Adpaters.RecyclerClick;
import com.elrarel.keyboard.forr.android.app.VI_Adpaters.StyleModel;
import com.elrarel.keyboard.forr.android.app.VI_Adpaters.VIThemeAdapter;

import java.util.ArrayList;
import java.util.List;

public class VIThemes extends AppCompatActivity {
    RecyclerView list;

    StyleModel styleModel;
    VIThemeAdapter adapter;
    private SharedPreferences mSharedPreferences;
    int savedPosition;
    public SharedPreferences.Editor editor;
    /**
     * Preview drawables in display order, 36 in all. The saved theme value is an index into this
     * array, not a grid position, so reordering or inserting entries changes which preview a
     * stored value points to.
     */
    int[] imgid = new int[]{R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t5, R.drawable.t6, R.drawable.t7, R.drawable.t8, R.drawable.t9, R.drawable.t10, R.drawable.theme1, R.drawable.theme2, R.drawable.theme3, R.drawable.theme4, R.drawable.theme5, R.drawable.theme6, R.drawable.theme7, R.drawable.theme8, R.drawable.theme9, R.drawable.theme10, R.drawable.theme11, R.drawable.imagetheme1, R.drawable.imagetheme2, R.drawable.imagetheme3, R.drawable.imagetheme4, R.drawable.imagetheme5, R.drawable.imagetheme6, R.drawable.imagetheme7, R.drawable.imagetheme8, R.drawable.imagetheme9, R.drawable.imagetheme10, R.drawable.imagetheme11, R.drawable.imagetheme12, R.drawable.imagetheme13, R.drawable.imagetheme14, R.drawable.imagetheme15};

    /**
     * Holds the imgid index found by the last tap's search. The dialog's Apply button reads this
     * field when it is pressed.
     */
    int adapterPosition = 0;

    private List<StyleModel> styleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vi_theme);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        AdsManager.loadInterstitial(this, new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
        // This is the stored theme index, or 0 when nothing has been saved yet.
        savedPosition = mSharedPreferences.getInt("theme", 0);


        // The adapter stores this same list, so the entries added below are what it displays.
        adapter = new VIThemeAdapter(styleList, VIThemes.this);

        // Adds one type-1 row per drawable in imgid order, giving 36 preview rows before any
        // banner is inserted.
        for (int image : imgid) {
            styleModel = new StyleModel(image);
            styleModel.setViewType(1);
            styleList.add(styleModel);
        }

        // A single type-2 model instance is shared by all three banner rows.
        styleModel = new StyleModel();
        styleModel.setViewType(2); //Set ViewType Here

        // The inserts run in ascending order, so each one leaves earlier targets unshifted.
        // Afterwards the banners sit exactly at 4, 15 and 30 of 39 rows. Preview imgid[k] sits at
        // k for k below 4, at k+1 for 4 to 13, at k+2 for 14 to 27, and at k+3 from 28 on.
        styleList.add(4, styleModel);
        styleList.add(15, styleModel);
        styleList.add(30, styleModel);

        list = findViewById(R.id.skin_list);
        list.setAdapter(adapter);


        // Uses two columns, and the lookup below makes each banner row span both.
        GridLayoutManager lLayout = new GridLayoutManager(VIThemes.this, 2);
        lLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 4 || position == 15 || position == 30) { // Span 2 member at index
                    return 2; // cosume whole size of grid width
                }
                return 1; // else return 1 on others
            }
        });
        list.setLayoutManager(lLayout);

        list.addOnItemTouchListener(new RecyclerClick(this, list, new RecyclerClick.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                styleModel = styleList.get(position);
                int image = styleModel.getImage();


                // Banner rows do nothing when tapped.
                if (position == 4 || position == 15 || position == 30) {
                } else {
                    // This linear search maps the tapped drawable back to its imgid index. For
                    // example, grid position 5 holds imgid[4], so the loop stops with
                    // adapterPosition 4. With no match the loop ends at imgid.length, and if a
                    // drawable repeats, the first match wins.
                    for (adapterPosition = 0; adapterPosition < imgid.length; adapterPosition++) {
                        if (imgid[adapterPosition] == image) {
                            break;
                        }
                    }


                    final AlertDialog.Builder dialog = new AlertDialog.Builder(VIThemes.this);
                    LayoutInflater inflater = getLayoutInflater();
                    dialog.setTitle("Select Theme");
                    View dialogLayout = inflater.inflate(R.layout.theme_banner, null);
                    ImageView theme = dialogLayout.findViewById(R.id.themecheck);
                    theme.setVisibility(View.VISIBLE);
                    // Falls back to the first preview when the search found no match.
                    if (adapterPosition < imgid.length && adapterPosition >= 0)
                        theme.setImageResource(imgid[adapterPosition]);
                    else theme.setImageResource(imgid[0]);
                    dialog.setView(dialogLayout);
                    // The lambda reads the adapterPosition field at press time rather than
                    // capturing the index at tap time.
                    dialog.setPositiveButton("Apply Theme", (dialog1, which) -> {
                        applyTheme(adapterPosition);
                    }).setNegativeButton("Cancel", (dialog12, which) -> {
                    });
                    dialog.create();
                    dialog.show();

                }


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }


    /**
     * Takes an imgid index, not a grid position.
     */
    void applyTheme(int position) {

        // onAdClosed is empty, so the saving below is not tied to the ad closing.
        AdsManager.showInterstitial(this, new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // The toast asks for a restart, since nothing here notifies other components of the new
        // value.
        editor = mSharedPreferences.edit();
        editor.putInt("theme", position);
        editor.apply();
        Toast.makeText(this, "Theme is Changed Please Restart the App", Toast.LENGTH_SHORT).show();
    }

}
