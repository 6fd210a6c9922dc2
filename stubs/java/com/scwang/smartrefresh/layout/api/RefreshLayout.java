package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the layout as handed to
 * the listeners (the app calls nothing on it).
 */
public interface RefreshLayout {
}
