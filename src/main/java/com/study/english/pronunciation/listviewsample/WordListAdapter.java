/*
 * Adapts WordItem objects to draggable rows that show the word, its sub text and its meaning. It
 * follows the same pattern as the pair adapter: the constructor stores the layout, handle id and
 * long-press flag before setItemList, and row ids come from each item's getId with stable ids on.
 * Each holder looks up its views once, so binding only sets text.
 */
package com.study.english.pronunciation.listviewsample;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.model.WordItem;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class WordListAdapter extends DragItemAdapter<WordItem, WordListAdapter.WordViewHolder> {
    private int itemLayout;
    private int imageId;
    private boolean dragOnLongPress;

    public WordListAdapter(ArrayList<WordItem> list, int itemLayoutId, int imageId, boolean dragEnabled) {
        super();
        dragOnLongPress = dragEnabled;
        itemLayout = itemLayoutId;
        this.imageId = imageId;
        setHasStableIds(true);
        setItemList(list);
    }
    @Override
    public long getUniqueItemId(int position) {
        // The item's own id serves as the stable row id, so ids must be unique within the list.
        return mItemList.get(position).getId();
    }
    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public WordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new WordViewHolder(view);
    }

    /**
     * Numbering here is one-based: position 0 holding the word "cat" shows "1. cat", unlike
     * PairListAdapter, which would show "0. cat".
     */
    public void bindItemViewHolder(WordListAdapter.WordViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        WordItem item = mItemList.get(position);
        holder.wordView.setText((position+1)+". "+item.getWord());
        holder.subView.setText(item.getSubText());
        holder.meaningView.setText(item.getMeaning());
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        // Binds through bindItemViewHolder.
        bindItemViewHolder((WordViewHolder) holder, position);
    }

    public class WordViewHolder extends DragItemAdapter.ViewHolder {
        TextView wordView, meaningView, subView;
        LinearLayout playUsLayout, playUkLayout;
        /**
         * The views are found once when the holder is created, so each later bind only sets text.
         * The two play layouts are kept on the holder, but the bind step does not use them.
         */
        public WordViewHolder(View itemView) {
            super(itemView, imageId, dragOnLongPress);
            wordView = (TextView)itemView.findViewById(R.id.txtWord);
            meaningView = (TextView) itemView.findViewById(R.id.txtMeaning);
            subView = (TextView) itemView.findViewById(R.id.txtSb);
            playUsLayout = (LinearLayout) itemView.findViewById(R.id.lnPlayUS);
            playUkLayout = (LinearLayout) itemView.findViewById(R.id.lnPlayUK);
        }

        @Override
        public boolean onItemLongClicked(View itemView) {
            Toast.makeText(itemView.getContext(), "Item long clicked", Toast.LENGTH_SHORT).show();
            // Returning true marks the long click as handled once the toast is shown.
            return true ;
        }

        @Override
        public void onItemClicked(View itemView) {
            Toast.makeText(itemView.getContext(), "Item clicked", Toast.LENGTH_SHORT).show();
        }
    }

}
