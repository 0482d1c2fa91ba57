/*
 * Adapts a list of (id, label) pairs to rows of the drag-list library, each row showing its index
 * and its label. The constructor sets the layout, handle id and long-press flag before
 * setItemList, because view holders created later read those fields from the adapter. Row ids come
 * from each pair's Long value with stable ids on, so the library can track a row by its id while
 * it moves.
 */
package com.study.english.pronunciation.listviewsample;

import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.model.WordItem;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class PairListAdapter extends DragItemAdapter<Pair<Long, String>, PairListAdapter.PairViewHolder> {
    private int itemLayout;
    private int imageId;
    private boolean dragOnLongPress;
    public PairListAdapter(ArrayList<Pair<Long, String>> list, int itemLayoutId, int imageId, boolean dragEnabled) {
        super();
        dragOnLongPress = dragEnabled;
        itemLayout = itemLayoutId;
        this.imageId = imageId;
        setHasStableIds(true);
        setItemList(list);
    }

    @Override
    public long getUniqueItemId(int position) {
        // The pair's Long is the row id; with stable ids on, two pairs that share an id would be
        // confused during drags.
        return mItemList.get(position).first;
    }
    @Override
    public PairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
    public PairListAdapter.PairViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached; the parent only supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new PairViewHolder(view);
    }

    public void bindItemViewHolder(PairListAdapter.PairViewHolder holder, int position) {
        // The base bind runs first, then the row text is set. Numbering starts at zero: position 0
        // with label "cat" shows "0. cat". The same text is also set as the row view's tag.
        super.onBindViewHolder(holder, position);
        String text = position+". "+mItemList.get(position).second;
        holder.textView.setText(text);
        holder.itemView.setTag(text);
    }

    @Override
    public void onBindViewHolder(PairViewHolder holder, int position) {
        // Binds through bindItemViewHolder.
        bindItemViewHolder((PairViewHolder) holder, position);
    }

    public class PairViewHolder extends DragItemAdapter.ViewHolder {
        public TextView textView;

        public PairViewHolder(View itemView) {
            // imageId and dragOnLongPress are read from the enclosing adapter, which is why this
            // holder is an inner, non-static class.
            super(itemView, imageId, dragOnLongPress);
            textView = (TextView) itemView.findViewById(R.id.text);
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
