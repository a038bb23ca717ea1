// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served for AndroidX): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/** What a header gets from its layout in onInitialized. */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
