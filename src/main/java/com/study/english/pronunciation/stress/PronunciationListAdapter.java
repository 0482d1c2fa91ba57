/*
 * RecyclerView adapter that shows one string per row and highlights at most one row, the selected
 * position, with white text instead of black. The context used for colours is captured in
 * createHolder, so binding relies on a holder having been created first.
 */
package com.study.english.pronunciation.stress;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.study.english.pronunciation.R;

import java.util.ArrayList;
import java.util.List;

public class PronunciationListAdapter extends RecyclerView.Adapter {

    private List<String> items = new ArrayList<>();
    private Context context;
    ViewGroup parent;

    /**
     * -1 matches no adapter position, so no row starts selected.
     */
    private int selectedPosition = -1;


    public PronunciationListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recyclerview, parent, false);
        this.parent = parent;
        context = parent.getContext();
        return new ItemViewHolder(itemView);
    }

    /**
     * Only stores the position and notifies nothing, so rows already bound keep their look until
     * the caller refreshes them.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        TextView itemView = (TextView) holder.itemView.findViewById(R.id.txtPronunciation);

        // Both branches set state and colour because a recycled view keeps the values from its
        // previous row.
        if (position == selectedPosition) {
            itemView.setSelected(true);
            itemView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            itemView.setSelected(false);
            itemView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // holder.textView is the same view as itemView above, found once in the holder's
        // constructor.
        holder.textView.setText(items.get(position));

    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.txtPronunciation);
        }
    }
}
