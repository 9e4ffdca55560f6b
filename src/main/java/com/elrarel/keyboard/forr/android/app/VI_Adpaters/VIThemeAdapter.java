/*
 * Feeds the theme grid, using each StyleModel's view type to choose between a preview card and a
 * banner slot. Only preview rows are bound, each showing the model's image resource. The list
 * passed to the constructor is stored as is, not copied. A banner slot loads its ad once, when its
 * holder is constructed, not on each bind.
 */
package com.elrarel.keyboard.forr.android.app.VI_Adpaters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarel.keyboard.forr.android.app.R;
import com.elrarel.keyboard.forr.android.app.Utils.AdsManager;

import java.util.List;

/**
 * Theme grid adapter: type 1 rows show the drawable from getImage, type 2 rows host a banner.
 */
public class VIThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StyleModel> styleList;
    StyleModel model;
    /**
     * Must be an Activity, because banner holders cast it before loading an ad.
     */
    private Context context;

    public VIThemeAdapter(List<StyleModel> styleList, Context context) {
        this.styleList = styleList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                View v = layoutInflater.inflate(R.layout.vi_theme_model, parent, false);
                viewHolder = new MyViewHolder(v);
                break;

            case 2:
                View v1 = layoutInflater.inflate(R.layout.style_list_banner, parent, false);
                viewHolder = new ViewHolderAdMob(v1);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
            case 1:
                // The model is fetched by the holder's adapter position; banner rows of type 2
                // skip binding entirely.
                model = styleList.get(viewHolder.getAdapterPosition());
                final MyViewHolder holder = (MyViewHolder) viewHolder;
                holder.view_theme.setImageResource(model.getImage());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own view type decides the row layout, so onCreateViewHolder only sees 1 or 2
        // when the list holds only those values.
        StyleModel model = styleList.get(position);
        return model.getViewType();
    }

    @Override
    public int getItemCount() {
        return styleList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView view_theme;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            view_theme = view.findViewById(R.id.view_theme);
            cardView = view.findViewById(R.id.cardView);
        }
    }

    public class ViewHolderAdMob extends RecyclerView.ViewHolder {
        FrameLayout banner_container;

        ViewHolderAdMob(View itemView) {
            super(itemView);
            banner_container = itemView.findViewById(R.id.banner_container);

            // Runs once per banner holder created. A recycled banner holder keeps the banner it
            // loaded, because onBindViewHolder does nothing for type 2.
            AdsManager.loadBanner((Activity) context, banner_container);
        }
    }


}
