// Stand-in for the TwinklingRefreshLayout library's LoadingView footer: an indeterminate progress spinner.
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {
    public LoadingView(Context context) {
        super(context);
    }
}
