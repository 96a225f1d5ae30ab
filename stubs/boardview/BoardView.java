package boardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stands in for the keyboard's key renderer, which can't be had: a plain view that one-hand mode
 * narrows and split mode splits with a gap.
 */
public class BoardView extends View {
    public boolean split;

    public BoardView(Context context) {
        super(context);
    }

    public void enterOneHandMode() {
        setWidth(getResources().getDisplayMetrics().widthPixels * 3 / 4);
    }

    public void exitOneHandMode() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setWidth(int width) {
        setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setSplit(boolean split) {
        this.split = split;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (split) {
            canvas.save();
            canvas.clipRect(getWidth() * 2 / 5, 0, getWidth() * 3 / 5, getHeight());
            canvas.drawColor(Color.BLACK);
            canvas.restore();
        }
    }
}
