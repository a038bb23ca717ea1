/*
 * RecyclerView adapter for a country-code list. addDatas replaces the rows, each row shows a
 * country name and its code, and tapping a row's content area reports the row's position to the
 * callback set with configSelectedCall. Holders bind their views with ButterKnife when they are
 * created, while the click listener is attached during binding rather than at creation.
 */
package com.welmerel.bild.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmerel.bild.R;
import com.welmerel.bild.model.entity.CountryCodeEntity;
import com.welmerel.bild.weight.DINFontTextView;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.Holder> {

    private AppCompatActivity mActivity;
    private List<CountryCodeEntity> mList = new ArrayList<>();


    public CountryCodeAdapter(AppCompatActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Clears the list before adding, so each call replaces the rows instead of appending; passing
     * null fails inside addAll.
     */
    public void addDatas(List<CountryCodeEntity> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private DidSelectedCall didSelectedCall;

    public interface DidSelectedCall{
        void selectedIndex(int position);

    }
    public void configSelectedCall(DidSelectedCall call){
        this.didSelectedCall = call;
    }

    @Override
    public CountryCodeAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_country_code_cell, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        CountryCodeEntity codeEntity = mList.get(position);
        holder.tv_name.setText(codeEntity.getCountryName());
        holder.tv_code.setText(codeEntity.getCountryCode());

        // A listener is attached only if a callback exists at bind time, so configSelectedCall
        // should come before rows are bound; rows bound earlier get no click handling until they
        // are bound again.
        if (didSelectedCall != null) {
            holder.addListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (didSelectedCall != null) {
                        // Reports the position that was captured when the row was bound.
                        didSelectedCall.selectedIndex(position);
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_country_name)
        TextView tv_name;
        @BindView(R.id.tv_cell_code)
        DINFontTextView tv_code;
        @BindView(R.id.item_content)
        LinearLayout ltContent;

        View.OnClickListener listener;

        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Stores the listener on the holder and sets it on the content layout, so the whole row
         * area responds to taps.
         */
        public void addListener(View.OnClickListener listener){
            this.listener = listener;
            ltContent.setOnClickListener(listener);
        }
    }
}
