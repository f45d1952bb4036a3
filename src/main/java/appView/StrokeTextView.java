/*
 * Draws outlined text by using a second TextView that has no parent. It is built from the same
 * attributes, given this view's layout params, and measured, laid out and drawn by hand in each
 * pass. Its stroke-only white paint is drawn before this view's own fill, so the fill covers the
 * inner half of the stroke and the outline shows around the glyphs.
 */
package appView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A TextView whose text has a white outline: a second TextView with the same attributes draws
 * the text with a stroke paint underneath.
 */
public class StrokeTextView extends TextView {

    /**
     * This view is never added to a parent, so it only measures, lays out and draws when the
     * methods below call it.
     */
    private final TextView borderText;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        // The stroke is 4 dp wide. At density 2.0 that is 8 px, and since a stroke is centred on
        // the glyph edge, about half of it shows outside the fill.
        borderText.getPaint().setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        borderText.getPaint().setStyle(Paint.Style.STROKE);
        borderText.setTextColor(Color.WHITE);
        borderText.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The same params object keeps the outline's size rules identical to this view's.
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the outline's text in step with setText.
        if (!getText().toString().equals(borderText.getText().toString())) {
            borderText.setText(getText());
        }
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the size of these bounds matters, because draw(canvas) paints at the canvas origin,
        // which the parent has already moved to this view.
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // setText on a fixed-size view may redraw without a new measure.
        if (!getText().toString().equals(borderText.getText().toString())) {
            borderText.setText(getText());
            borderText.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            borderText.layout(getLeft(), getTop(), getRight(), getBottom());
        }
        // Drawn first so this view's text ends up on top of the stroke.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }
}
