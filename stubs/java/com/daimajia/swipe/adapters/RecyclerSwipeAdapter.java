/*
 * A row reaches the open or closed state of its position only if the subclass calls
 * mItemManger.bindView on every bind; the positions map also marks which layouts already carry the
 * listener.
 */
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter (no registry serves it). mItemManger keeps
 * one row open at a time, by position, so that a recycled row shows the state of the item it now
 * holds.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final ItemManager mItemManger = new ItemManager();

    public abstract int getSwipeLayoutResourceId(int position);

    public class ItemManager {
        private final Set<SwipeLayout> shownLayouts = new HashSet<>();
        private final Map<SwipeLayout, Integer> positions = new HashMap<>();
        private int openPosition = -1;

        /* 绑定一行：记下它的位置，按是否为打开的那一行打开或收起 */
        public void bindView(View view, int position) {
            SwipeLayout layout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
            if (!positions.containsKey(layout)) {
                layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        for (SwipeLayout other : new ArrayList<>(shownLayouts)) {
                            if (other != layout) {
                                other.close();
                            }
                        }
                        shownLayouts.add(layout);
                        openPosition = positions.get(layout);
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        shownLayouts.remove(layout);
                        if (positions.get(layout) == openPosition) {
                            openPosition = -1;
                        }
                    }
                });
            }
            positions.put(layout, position);
            if (position == openPosition) {
                layout.open();
            } else {
                layout.close();
            }
        }

        public void removeShownLayouts(SwipeLayout layout) {
            shownLayouts.remove(layout);
        }

        public void closeAllItems() {
            openPosition = -1;
            for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
                layout.close();
            }
        }
    }
}
