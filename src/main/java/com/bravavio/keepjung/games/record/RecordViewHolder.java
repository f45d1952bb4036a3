/*
 * Binds a row whose layout holds both a record part (top) and a footer part (bottom). init() shows
 * only the footer. init(GameRecord) shows only the record, with its icon, name, status and time.
 * Views are looked up on every bind rather than cached at construction. setLoadListener stores a
 * callback that takes a size and a position.
 */
package com.bravavio.keepjung.games.record;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appUtil.BaseViewHolder;
import appUtil.DateUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.games.net_result.GameRecord;

import java.util.Date;

public class RecordViewHolder extends BaseViewHolder {


    private SimpleDraweeView simpleDraweeView;
    private TextView name;
    private TextView time;
    private TextView status;
    private RelativeLayout top;
    private LinearLayout bottom;

    private LoadListener mLoadListener;

    public RecordViewHolder(View itemView) {
        super(itemView);
    }

    public void init() {
        top = (RelativeLayout) findView(R.id.top);
        bottom = (LinearLayout) findView(R.id.bottom);
        bottom.setVisibility(View.VISIBLE);
        top.setVisibility(View.GONE);

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    public void init(GameRecord gameRecord){
        // Any exception while binding, such as a non-numeric time string in Long.parseLong, is
        // logged. Views set before the failure keep their new values, and later ones keep the
        // values from the previous bind.
        try {
            // Rows are reused between footer and record positions, so bottom is hidden and top shown again here.
            bottom = (LinearLayout) findView(R.id.bottom);
            bottom.setVisibility(View.GONE);
            findView(R.id.top).setVisibility(View.VISIBLE);

            simpleDraweeView = (SimpleDraweeView)findView(R.id.icon);
            simpleDraweeView.setImageURI(gameRecord.getimg());
            name = (TextView)findView(R.id.name);
            time = (TextView) findView(R.id.time);
            status = (TextView) findView(R.id.status);

            // A null name shows the placeholder "wawanull".
            name.setText(gameRecord.getname()==null?"wawanull":gameRecord.getname());

            // Only states 0 and 1 set a text. Any other state leaves the status text from the
            // row's previous bind.
            switch (gameRecord.getstate()){
                case 0:
                    status.setText("ไม่ได้จับ");
                    break;
                case 1:
                    status.setText("จับตุ๊กตา");
                    break;

            }
            time.setText(gameRecord.gettime()==null?"time"
                    :DateUtil.getDateFormat(new Date(Long.parseLong(gameRecord.gettime())),0));
        }catch (Exception e){
            Log.i("ypz",e.getMessage());
        }

    }


    public void setLoadListener(LoadListener loadListener) {
        this.mLoadListener = loadListener;
    }

    /**
     * Callback type held by mLoadListener, taking a size and a position.
     */
    public interface LoadListener {
        void position(int size, int position);
    }

}
