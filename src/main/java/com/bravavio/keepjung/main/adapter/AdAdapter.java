/*
 * A ViewPager adapter with one page per notice. Each page shows the notice image through Fresco. A
 * click opens the inner browser with the notice's url and title, or InviteActivity when the url is
 * empty. setData swaps in a new notice list, resets the per-position slots and tells the pager to
 * refresh.
 */
package com.bravavio.keepjung.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.inner_browser.InnerBrowserActivity;
import com.bravavio.keepjung.invite.InviteActivity;
import com.bravavio.keepjung.main.net_result.Notice;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends PagerAdapter {
    private Context context;
    /**
     * Overwritten on every instantiateItem, so it holds the most recently built image view.
     */
    private SimpleDraweeView adView;
    private List<Notice> notices;
    /**
     * One slot per notice, so getCount follows the size of this list.
     */
    private List<SimpleDraweeView> list;

    public AdAdapter(Context context, List<Notice> data) {
        this.context = context;
        setData(data);
    }

    /**
     * Fills one null slot per notice so that getCount and list.get(position) line up. For example,
     * 3 notices give 3 null slots and a count of 3.
     */
    public void setData(List<Notice> data) {
        this.notices = data;
        list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(null);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_ad_view, container, false);
        adView = view.findViewById(R.id.ad);
        // Only the first image built for a position is stored. Each call adds and returns its own
        // page.
        if (list.get(position) == null) {
            list.set(position, adView);
        }
        adView.setImageURI(Uri.parse(notices.get(position).getImg_url()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the notices field when the click happens, so a page built before setData
                // uses the newer list at the same position.
                String url = notices.get(position).getTargetUrl();
                Log.i("url", url);
                String title = notices.get(position).getTitle();
                // An empty url sends the user to InviteActivity with no extras.
                if (!url.isEmpty()) {
                    Intent intent = new Intent(context, InnerBrowserActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, InviteActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // The page has to be in the container before it is returned.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }
}
