/*
 * Contract for tracking which list items are swiped open, by position and by SwipeLayout, with a
 * SwipeItemMangerImpl.Mode that can be read and changed.
 */
package com.velriro.client.hlhc.external.swipe;

import java.util.List;

public interface SwipeItemMangerInterface {
    public void openItem(int position);

    public void closeItem(int position);

    public void closeAllExcept(SwipeLayout layout);

    public List<Integer> getOpenItems();

    public List<SwipeLayout> getOpenLayouts();

    public void removeShownLayouts(SwipeLayout layout);

    public boolean isOpen(int position);

    public SwipeItemMangerImpl.Mode getMode();

    public void setMode(SwipeItemMangerImpl.Mode mode);
}
