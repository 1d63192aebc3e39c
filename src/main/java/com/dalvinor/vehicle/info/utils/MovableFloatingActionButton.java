/*
 * A floating action button that can be dragged inside its parent and still responds to taps. It
 * listens to its own touches and records where a press starts. It then moves with the finger,
 * clamped inside the parent, and on release treats a short movement as a click.
 */
package com.dalvinor.vehicle.info.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    /**
     * Raw screen coordinates of the press, used on release to tell a tap from a drag.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Distance from the finger to the view's top-left corner, kept so the button does not jump
     * under the finger while it is dragged.
     */
    private float offsetX;
    private float offsetY;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragging();
    }

    private void initDragging() {
        this.setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            // For example, with the view at x 100 and the finger at raw x 300, offsetX is -200.
            offsetX = view.getX() - downRawX;
            offsetY = view.getY() - downRawY;
            return true; // Consumed

        } else if (action == MotionEvent.ACTION_MOVE) {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            View viewParent = (View) view.getParent();
            int parentWidth = viewParent.getWidth();
            int parentHeight = viewParent.getHeight();

            // Continuing the example, a finger at raw x 350 gives newX 150; it is then kept
            // between 0 and parent width minus view width, such as 930 for a 1080 parent and a 150
            // view.
            float newX = event.getRawX() + offsetX;
            newX = Math.max(0, newX);
            newX = Math.min(parentWidth - viewWidth, newX);

            float newY = event.getRawY() + offsetY;
            newY = Math.max(0, newY);
            newY = Math.min(parentHeight - viewHeight, newY);

            // A zero duration moves the view at once on each move event.
            view.animate().x(newX).y(newY).setDuration(0).start();

            return true; // Consumed

        } else if (action == MotionEvent.ACTION_UP) {
            float upRawX = event.getRawX();
            float upRawY = event.getRawY();
            float upDX = upRawX - downRawX;
            float upDY = upRawY - downRawY;

            // Less than 10 pixels of travel on both axes counts as a tap, which is passed on
            // through performClick.
            if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10) { // A click
                return performClick();
            } else { // A drag
                return true; // Consumed
            }
        } else {
            // Other actions, such as cancel, fall back to the default touch handling.
            return super.onTouchEvent(event);
        }
    }
}
