/*
 * Configures RecyclerViews with a linear or grid layout manager, fixed size and an optional item
 * decoration. One shared instance is reached through getRecylerViewSupporInit.
 */
package appUtil;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecylerView通用初始化类
 */
public class RecylerViewSupporInit {

    private static RecylerViewSupporInit recylerViewSupporInit;
    /**
     * @return 返回单例RecylerViewSupporInit
     */
    public static RecylerViewSupporInit getRecylerViewSupporInit(){
        // The instance is created on the first call and returned unchanged on every later call.
        if(recylerViewSupporInit == null)
            recylerViewSupporInit = new RecylerViewSupporInit();
        return recylerViewSupporInit;
    }



    public void initLinearLayoutManager(RecyclerView recyclerView, Context context,
                                        int orientation, boolean hasDivider) {
        boolean bo = false;
        // The third argument is reverseLayout, so items are laid out from the start, not reversed.
        LinearLayoutManager lb = new LinearLayoutManager(context,orientation,bo);
        Log.i("ypz", String.valueOf(bo));
        recyclerView.setLayoutManager(lb);
        recyclerView.setHasFixedSize(true);
        if (hasDivider) {
            // RecyclerViewDivider receives 0 for a VERTICAL orientation and 1 for any other value.
            // Each call adds another decoration, even to a list that already has one.
            recyclerView.addItemDecoration(new RecyclerViewDivider(context, orientation != LinearLayoutManager.VERTICAL ? 1 : 0));
        }
    }

    public void initLinearLayoutManager(RecyclerView recyclerView, Context context,
                                        int orientation, boolean hasDivider, int color, int width) {
        // Behaves like the overload above, but also passes color and width through to the divider.
        LinearLayoutManager lb = new LinearLayoutManager(context, orientation, false);
        recyclerView.setLayoutManager(lb);
        recyclerView.setHasFixedSize(true);
        if (hasDivider) {
            recyclerView.addItemDecoration(new RecyclerViewDivider(context, orientation != LinearLayoutManager.VERTICAL ? 1 : 0, color, width));
        }
    }

    /**
     * recyclerView初始化当前的GridLayoutManager管理器构造二
     *
     * @param recyclerView 调用这个方法的RecylerView
     * @param context      当前上下文对象
     * @param spanCount    每列数量
     */
    public void initGridLayoutManager(RecyclerView recyclerView, Context context, int spanCount,
                                      int orientation, boolean hasDivider, int space, boolean includeEdge) {
        // If a layout manager is already attached, the method returns before any change. Repeated
        // calls therefore do not stack a second GridSpacingItemDecoration.
        if (recyclerView.getLayoutManager() != null)
            return;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, orientation, false));
        if (hasDivider)
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, space, includeEdge));
    }
}
