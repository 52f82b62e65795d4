// Stand-in for the map wrapper library's MapWrapper (com.leyish.mapwrapper), which no registry here
// serves. It holds only what the app calls: init with the context and the map type code.
package com.leyish.mapwrapper;

import android.content.Context;

public class MapWrapper {
    /**
     * No map screen exists in this app's code, so there is nothing to set up.
     */
    public static void init(Context ctx, int type) {
    }
}
