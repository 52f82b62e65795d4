// Stand-in for the SmartRefreshLayout 1.x library's RefreshHeader interface.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
