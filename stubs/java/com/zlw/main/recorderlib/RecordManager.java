// Stand-in for the audio recorder library's RecordManager (com.zlw.main.recorderlib), which no
// registry here serves. It holds only what the app calls: the shared instance and init.
package com.zlw.main.recorderlib;

import android.app.Application;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing records here, so there is nothing to set up.
     */
    public void init(Application application, boolean showLog) {
    }
}
