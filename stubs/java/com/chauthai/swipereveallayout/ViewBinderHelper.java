// Stand-in for the chauthai swipe-reveal-layout library's ViewBinderHelper: keeps the open or
// closed state of each SwipeRevealLayout by the id it was bound with, so that a recycled row shows
// the state of the item it now holds; optionally lets only one layout stay open.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    private final SwipeRevealLayout.StateListener stateListener = new SwipeRevealLayout.StateListener() {
        @Override
        public void onStateChanged(SwipeRevealLayout view, boolean opened) {
            String id = idOf(view);
            if (id == null) {
                return;
            }
            if (!opened) {
                openIds.remove(id);
                return;
            }
            if (openOnlyOne) {
                for (String other : new HashSet<>(openIds)) {
                    openIds.remove(other);
                    SwipeRevealLayout layout = layouts.get(other);
                    if (layout != null && layout != view) {
                        layout.close(true);
                    }
                }
            }
            openIds.add(id);
        }
    };

    public void bind(SwipeRevealLayout layout, String id) {
        String previous = idOf(layout);
        if (previous != null) {
            layouts.remove(previous);
        }
        layouts.put(id, layout);
        layout.stateListener = stateListener;
        layout.restore(openIds.contains(id));
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    private String idOf(SwipeRevealLayout layout) {
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            if (entry.getValue() == layout) {
                return entry.getKey();
            }
        }
        return null;
    }
}
