// Stand-in for SmartRefreshLayout's RefreshState: only the states the app's refresh layout uses.
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None,
    Loading
}
