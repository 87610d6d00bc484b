package com.daimajia.swipe;

/**
 * Stand-in for AndroidSwipeLayout's SimpleSwipeListener (no registry serves it): a SwipeListener
 * that does nothing until a method is overridden.
 */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
