/*
 * RecyclerView adapter over a list of Models that picks each row's layout from the model's own
 * view type. Type 1 rows inflate mainmodelclass and show the model's title, description and icon
 * on a background colour chosen by position. Type 2 rows inflate main_ad and only look up their ad
 * frame; nothing is bound to them. getItemViewType drives onCreateViewHolder, and onBindViewHolder
 * casts the holder according to that same type.
 */
package com.elrarel.keyboard.forr.android.app.VI_Adpaters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarel.keyboard.forr.android.app.R;

import java.util.List;

public class Holders extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<Models> menuList;
    /**
     * Scratch field, overwritten on every bind; it holds the model of the row bound last.
     */
    Models model;
    Context context;

    public Holders(List<Models> menuList,Context context) {
        this.menuList = menuList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is the value getItemViewType returned, which is the model's getViewType.
        switch (viewType) {
            case 1:
                View v = layoutInflater.inflate(R.layout.mainmodelclass, parent, false);
                viewHolder = new MyViewHolder(v);
                break;

            case 2:
                View v1 = layoutInflater.inflate(R.layout.main_ad, parent, false);
                viewHolder = new ViewHolderAdMob(v1);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // The model is fetched by the holder's adapter position, while the colour switch below
        // uses the position parameter.
        model = menuList.get(viewHolder.getAdapterPosition());
        int viewType = viewHolder.getItemViewType();
        // Type-2 rows fall through with nothing to bind.
        switch (viewType) {
            case 1:
                final MyViewHolder holder = (MyViewHolder) viewHolder;


                // Positions 0 to 5 each get a fixed colour: 0 gets colo2, rising step by step to
                // colo6 at 4, and 5 gets colo1. This method sets no background for rows from 6
                // onward.
                switch (position) {
                    case 0:
                        holder.imglayout.setBackgroundColor(context.getResources().getColor(R.color.colo2));
                        break;
                    case 1:
                        holder.imglayout.setBackgroundColor(context.getResources().getColor(R.color.colo3));
                        break;
                    case 2:
                        holder.imglayout.setBackgroundColor(context.getResources().getColor(R.color.colo4));
                        break;
                    case 3:
                        holder.imglayout.setBackgroundColor(context.getResources().getColor(R.color.colo5));
                        break;
                    case 4:
                        holder.imglayout.setBackgroundColor(context.getResources().getColor(R.color.colo6));
                        break;
                    case 5:
                        holder.imglayout.setBackgroundColor(context.getResources().getColor(R.color.colo1));
                        break;
                }
                holder.title.setText(model.getTitle());
                holder.des_txt.setText(model.getDescription());
                holder.icon.setImageResource(model.getIcon());

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each model decides its own row's layout, so ad rows are placed purely by where such
        // models sit in the list.
        Models models = menuList.get(position);
        return models.getViewType();
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView des_txt;
        ImageView icon;
        LinearLayout imglayout;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt);
            des_txt = view.findViewById(R.id.des_txt);
            icon = view.findViewById(R.id.img);
            imglayout = view.findViewById(R.id.imglayout);

            // The font is loaded from assets for every holder created and applied to both text
            // views; the icon is left unchanged.
            Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(),"fonts/appfont.ttf");
            title.setTypeface(typeface);
            des_txt.setTypeface(typeface);
        }
    }

    /**
     * Holds only the ad frame; no ad is loaded anywhere in this class.
     */
    public class ViewHolderAdMob extends RecyclerView.ViewHolder {
        FrameLayout mAdView;
        ViewHolderAdMob(View itemView) {
            super(itemView);

            mAdView = itemView.findViewById(R.id.adView);
        }
    }

}
