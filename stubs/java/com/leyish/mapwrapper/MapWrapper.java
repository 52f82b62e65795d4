// Stand-in for the map wrapper library's MapWrapper (com.leyish.mapwrapper), which no registry here
// serves. It holds only what the app calls: init with the context and the map type code.
package com.leyish.mapwrapper;

import android.content.Context;

public class MapWrapper {
    private static Context context;
    private static int mapType;

    /**
     * Keeps the application context and the map type for the map screens.
     */
    public static void init(Context ctx, int type) {
        context = ctx.getApplicationContext();
        mapType = type;
    }
}
