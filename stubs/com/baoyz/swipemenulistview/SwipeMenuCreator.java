// Stand-in for SwipeMenuListView's SwipeMenuCreator: fills the menu of a row (by the row's view type).
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
