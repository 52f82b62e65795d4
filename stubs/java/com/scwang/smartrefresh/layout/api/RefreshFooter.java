// Stand-in for the SmartRefreshLayout 1.x library's RefreshFooter interface.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
