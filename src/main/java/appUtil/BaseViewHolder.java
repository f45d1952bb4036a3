/*
 * Base holder for the app's RecyclerView adapters, giving subclasses view lookup by id and the
 * Context of the row view.
 */
package appUtil;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder base for the app's own RecyclerView adapters.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Searches itemView on every call and keeps no cache, so binding code that calls it for each
     * field looks each view up again on each bind.
     */
    protected View findView(int id) {
        return itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
