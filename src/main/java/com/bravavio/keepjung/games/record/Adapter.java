/*
 * Lists GameRecord rows plus one footer row after them, all inflated from game_record_item.
 * Binding picks a record or the footer by position.
 */
package com.bravavio.keepjung.games.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.games.net_result.GameRecord;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<RecordViewHolder> {

    private Context context;

    private List<GameRecord> gameRecords;

    private LayoutInflater layoutInflater;

    public Adapter(List<GameRecord> gameRecords, Context context) {
        this.gameRecords = gameRecords;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RecordViewHolder(layoutInflater.inflate(R.layout.game_record_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {

        // Positions 0 to size-1 bind records, and position size binds the footer. For example, 3
        // records give a count of 4, and position 3 calls init().
        if(position<gameRecords.size()) {
            holder.init(gameRecords.get(position));
        }else {
            holder.init();
        }

    }

    // One extra row beyond the records for the footer
    @Override
    public int getItemCount() {
        // A null list gives zero rows, with no footer, so onBindViewHolder is never reached with a
        // null list.
        return gameRecords==null?0:gameRecords.size()+1;

    }
}
