/*
 * Sets up an activity's top bar: a Toolbar plus an optional title TextView and subtitle TextView,
 * all held in fields. Each initBar overload finds the views by id in a fixed order: toolbar first,
 * then title, then subtitle. After that it may set a navigation icon and a click action. Most
 * icon-plus-callback overloads store the callback in baseBarNavigation and then call
 * toolbarSetNavigation. That method's listener reads the field on every click, not once when it is
 * installed. The getters return whichever views the constructors or the last initBar call stored.
 */
package appUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * 界面顶部bar加载类
 */
public class BaseBarLayoutUtil {
    /**
     * Read on each navigation click by the listener from toolbarSetNavigation. The initBar
     * overload that takes only a Drawable and a callback does not store the callback here.
     */
    private BaseBarNavigation baseBarNavigation;
    private TextView titleView;
    private TextView subheadView;//副标题
    private Toolbar toolbar;
    private Context context;

    public void setBaseBarNavigation(BaseBarNavigation baseBarNavigation) {
        this.baseBarNavigation = baseBarNavigation;
    }

    public BaseBarLayoutUtil() {
    }

    /**
     * These constructors wrap views the caller has already found. Any later initBar call
     * overwrites these fields with views looked up by id.
     */
    public BaseBarLayoutUtil(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public BaseBarLayoutUtil(Toolbar toolbar, TextView titleView, TextView subheadView) {
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subheadView = subheadView;
    }

    public BaseBarLayoutUtil(Toolbar toolbar, TextView titleView) {
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    /**
     * The toolbar must be set up first, because every icon or listener step that follows
     * dereferences the toolbar field.
     */
    public void initBar(AppCompatActivity context, int toolbarId, int textViewId, String title) {
        initToolbar(context, toolbarId);
        initTitleView(context, textViewId, title);
    }

    /**
     * The listener captures baseImpl directly, so a later setBaseBarNavigation does not change
     * what this click does. A later toolbarSetNavigation call would replace the listener.
     */
    public void initBar(AppCompatActivity context, int toolbarId, Drawable drawable, BaseBarNavigation baseImpl) {
        initToolbar(context, toolbarId);
        toolbarSetNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseImpl.navigationToDo();
            }
        });
    }

    public void initBar(AppCompatActivity context, int toolbarId, int textViewId, int textView2Id, String title, String subhead) {
        initToolbar(context, toolbarId);
        initTitleView(context, textViewId, title);
        initsubheadView(context, textView2Id, subhead);
    }

    /**
     * Delegating to the four-argument initBar means the toolbar field is filled before the icon is
     * applied.
     */
    public void initBar(AppCompatActivity context, int toolbarId, int textViewId, String title, Drawable drawable) {
        initBar(context, toolbarId, textViewId, title);
        toolbarSetNavigationIcon(drawable);
    }

    public void initBar(AppCompatActivity context, int toolbarId, int textViewId, String title, int drawableId) {
        initBar(context, toolbarId, textViewId, title);
        toolbarSetNavigationIcon(drawableId);
    }

    /**
     * The steps run in this order: set the icon, store the callback, then install the listener
     * that reads the stored callback.
     */
    public void initBar(AppCompatActivity context, int toolbarId, int textViewId, String title, Drawable drawable, BaseBarNavigation baseImpl) {
        initBar(context, toolbarId, textViewId, title);
        toolbarSetNavigationIcon(drawable);
        setBaseBarNavigation(baseImpl);
        toolbarSetNavigation();
    }

    public void initBar(AppCompatActivity context, int toolbarId, int textViewId, String title, int drawableId, BaseBarNavigation baseImpl) {
        initBar(context, toolbarId, textViewId, title);
        toolbarSetNavigationIcon(drawableId);
        setBaseBarNavigation(baseImpl);
        toolbarSetNavigation();
    }

    public void initBar(AppCompatActivity context, int toolbarId, int textViewId, int textView2Id, String title, String subhead, Drawable drawable) {
        initBar(context, toolbarId, textViewId, textView2Id, title, subhead);
        toolbarSetNavigationIcon(drawable);
    }

    public void initBar(AppCompatActivity context, int toolbarId, int textViewId, int textView2Id, String title, String subhead, int drawableId) {
        initBar(context, toolbarId, textViewId, textView2Id, title, subhead);
        toolbarSetNavigationIcon(drawableId);
    }

    public void initBar(AppCompatActivity context, int toolbarId, int textViewId, int textView2Id, String title, String subhead, Drawable drawable, BaseBarNavigation baseImpl) {
        initBar(context, toolbarId, textViewId, textView2Id, title, subhead);
        toolbarSetNavigationIcon(drawable);
        setBaseBarNavigation(baseImpl);
        toolbarSetNavigation();
    }

    public void initBar(AppCompatActivity context, int toolbarId, int textViewId, int textView2Id, String title, String subhead, int drawableId, BaseBarNavigation baseImpl) {
        initBar(context, toolbarId, textViewId, textView2Id, title, subhead);
        toolbarSetNavigationIcon(drawableId);
        setBaseBarNavigation(baseImpl);
        toolbarSetNavigation();
    }

    //--------------------------------------初始化控件和属性------------------------------------
    public void initToolbar(AppCompatActivity activity, int toolbarId) throws NullPointerException {
        // If toolbarId is not in the activity's layout, findViewById returns null and that null is
        // stored as the toolbar.
        toolbar = activity.findViewById(toolbarId);
        activity.setSupportActionBar(toolbar);
        // Clears the action bar's built-in title, so only titleView supplies visible title text.
        activity.getSupportActionBar().setTitle("");
    }

    public void initTitleView(AppCompatActivity activity, int titleViewId, String title) throws NullPointerException {
        titleView = activity.findViewById(titleViewId);
        // A null title is shown as an empty string. If titleViewId is not found, findViewById
        // returns null and setText throws the declared NullPointerException.
        titleView.setText(title == null ? "" : title);
    }

    public void initsubheadView(AppCompatActivity activity, int subViewId, String subhead) throws NullPointerException {
        subheadView = activity.findViewById(subViewId);
        // Handles a null subhead and a missing id the same way as initTitleView.
        subheadView.setText(subhead == null ? "" : subhead);
    }

    //-------------------------------------获取控件---------------------------------
    public TextView getSubheadView() {
        return subheadView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    //-------------------------------------toolbar操作---------------------------------
    public void toolbarSetNavigationIcon(int iconId) {
        // Takes a drawable resource id, whereas the overload below takes an already-loaded
        // Drawable. Both throw if no toolbar has been set yet.
        toolbar.setNavigationIcon(iconId);
    }

    public void toolbarSetNavigationIcon(Drawable drawable) {
        toolbar.setNavigationIcon(drawable);
    }

    /**
     * 调用前需先设置baseBarNavigation，否则点击导航时报错
     */
    public void toolbarSetNavigation() {
        Log.i("ypz", String.valueOf(toolbar == null));
        // A Toolbar holds one navigation listener, so each call replaces the previous one,
        // including one installed by the Drawable-and-callback initBar.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseBarNavigation.navigationToDo();
            }
        });
    }
}
