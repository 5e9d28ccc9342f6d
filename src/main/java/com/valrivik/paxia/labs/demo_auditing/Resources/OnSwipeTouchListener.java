/*
 * Turns completed fling gestures on a View into four direction callbacks that subclasses override;
 * the base callbacks do nothing. onTouch forwards each event to a GestureDetector, and its inner
 * listener classifies the fling by comparing the two axes.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context ctx){
        gestureDetector = new GestureDetector(ctx, new GestureListener());

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touch events are passed to gestureDetector here, so swipes are seen without the
        // caller feeding the detector.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 200;
        private static final int SWIPE_VELOCITY_THRESHOLD = 200;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector keep tracking the gesture, so onFling
            // can be reached.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                // The axis with the larger travel decides the direction, and that axis alone must
                // pass both limits: diffX -250, diffY 40, velocityX -300 calls onSwipeLeft.
                if(Math.abs(diffX) > Math.abs(diffY)){
                    if(Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX)> SWIPE_VELOCITY_THRESHOLD){
                        if(diffX > 0){
                            onSwipeRight();
                        }else{
                            onSwipeLeft();
                        }
                    }
                }else{
                    if(Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD){
                        if(diffY>0){
                            onSwipeBottom();
                        }else{
                            onSwipeTop();
                        }
                    }

                }
                // True is returned even when neither limit is passed, so the fling counts as
                // handled; only an exception, such as from a null start event, yields false.
                result = true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }

    public void onSwipeTop() {

    }

    public void onSwipeBottom() {

    }

    public void onSwipeRight() {

    }

    public void onSwipeLeft(){

    }
}
