/*
 * Builds in code a translucent track with centred text and a white square thumb. A touch that
 * starts on the thumb drags it along the track, and letting go at the far end reports
 * onSlideComplete. setViewRoot and setActionScreenResult must both be called before the first
 * touch, because a press on the thumb uses both at once.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import preview.SlideListener;

// A track with a text and a thumb, which completes the slide at the end and then snaps back.
public class SlideToApplyView extends FrameLayout {
    private final TextView text;
    private final View thumb;
    private ViewGroup viewRoot;
    private SlideListener listener;
    private float downX;

    public SlideToApplyView(Context context) {
        super(context);
        setBackgroundColor(0x44FFFFFF);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumb = new View(context);
        thumb.setBackgroundColor(Color.WHITE);
        addView(thumb, new LayoutParams(0, LayoutParams.MATCH_PARENT));
    }

    // The parent that must not take the drag away.
    public void setViewRoot(ViewGroup viewRoot) {
        this.viewRoot = viewRoot;
    }

    public void setContentTextSlide(int resId) {
        text.setText(resId);
    }

    public void setActionScreenResult(SlideListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The thumb is as wide as the measured height, which makes it square; for example, a track
        // 60 px high gets a 60 px thumb.
        thumb.getLayoutParams().width = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float end = getWidth() - thumb.getWidth();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Returning false on the down event means no later events of this gesture reach the
            // view, so touches on the text alone do nothing.
            if (event.getX() > thumb.getWidth()) {
                return false;
            }
            downX = event.getX();
            viewRoot.requestDisallowInterceptTouchEvent(true);
            listener.onSlideStart();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // The drag distance is kept between 0 and end. For example, with width 300 and a 60 px
            // thumb, end is 240; a finger 270 px past its start stops the thumb at 240.
            thumb.setTranslationX(Math.max(0, Math.min(end, event.getX() - downX)));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Only a lift with the thumb at the end counts; a cancel, such as a parent taking the
            // gesture, never completes. In both cases the thumb snaps back.
            boolean complete = action == MotionEvent.ACTION_UP && thumb.getTranslationX() >= end;
            thumb.setTranslationX(0);
            viewRoot.requestDisallowInterceptTouchEvent(false);
            if (complete) {
                listener.onSlideComplete();
            }
        }
        return true;
    }
}
