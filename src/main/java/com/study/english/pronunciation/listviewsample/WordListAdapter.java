package com.study.english.pronunciation.listviewsample;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.model.WordItem;
import com.woxthebox.draglistview.u9fb9;

import java.util.ArrayList;

/**
 * Adapter for WordItem rows that shows the word, sub text and meaning. The item's getId value is
 * the stable id.
 */
public class WordListAdapter extends u9fb9<WordItem, WordListAdapter.WordViewHolder> {
    private int itemLayout;
    private int imageId;

    public WordListAdapter(ArrayList<WordItem> list, int itemLayoutId, int imageId, boolean dragEnabled) {
        super(dragEnabled);
        itemLayout = itemLayoutId;
        this.imageId = imageId;
        // Stable ids require getId to be unique among the items in the list.
        setHasStableIds(true);
        龻(list);
    }
    @Override
    public long getItemId(int position) {
        return 龻.get(position).getId();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((WordViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public WordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new WordViewHolder(view);
    }

    public void bindItemViewHolder(WordListAdapter.WordViewHolder holder, int position) {
        super.龻(holder, position);
        WordItem item = 龻.get(position);
        // Numbering is one-based, so position 0 shows "1. word", unlike PairListAdapter.
        holder.wordView.setText((position+1)+". "+item.getWord());
        holder.subView.setText(item.getSubText());
        holder.meaningView.setText(item.getMeaning());
    }

    @Override
    public void 龻(u9fb9.u9fba holder, int position) {
        // Binds the same way as onBindViewHolder, so both paths show identical rows.
        bindItemViewHolder((WordViewHolder) holder, position);
    }

    public class WordViewHolder extends u9fb9<WordItem, WordListAdapter.WordViewHolder>.u9fba {
        TextView wordView, meaningView, subView;
        LinearLayout playUsLayout, playUkLayout;
        public WordViewHolder(View itemView) {
            // imageId is passed to the base holder together with the inflated row.
            super(itemView, imageId);
            wordView = (TextView)itemView.findViewById(R.id.txtWord);
            meaningView = (TextView) itemView.findViewById(R.id.txtMeaning);
            subView = (TextView) itemView.findViewById(R.id.txtSb);
            playUsLayout = (LinearLayout) itemView.findViewById(R.id.lnPlayUS);
            playUkLayout = (LinearLayout) itemView.findViewById(R.id.lnPlayUK);
        }

        @Override
        public boolean 龺(View itemView) {
            Toast.makeText(itemView.getContext(), "Item long clicked", Toast.LENGTH_SHORT).show();
            // Returning true consumes the long click, so no plain click follows it.
            return true ;
        }

        @Override
        public void 龻(View itemView) {
            Toast.makeText(itemView.getContext(), "Item clicked", Toast.LENGTH_SHORT).show();
        }
    }

}
