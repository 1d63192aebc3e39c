/*
 * Reports single taps on RecyclerView items to a callback, with the tapped view and its adapter
 * position, without taking over the touch stream, so scrolling still works.
 */
package com.dalvinor.vehicle.info.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    GestureDetector gestureDetector;
    private OnItemClickListener listener;

    public RecyclerItemTouchListener(Context context, RecyclerItemTouchListener.OnItemClickListener listener) {
        this.listener = listener;

        // The detector reports true only when a single tap ends, so scrolls and flings do not
        // trigger the callback.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        // The detector sees only events that land on a child while a listener is set, because the
        // null checks come first in the condition below.
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION, which is -1, when the child has no
            // adapter position, such as while it is being removed.
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Returning false leaves the events with the RecyclerView, so this listener only observes
        // them.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
