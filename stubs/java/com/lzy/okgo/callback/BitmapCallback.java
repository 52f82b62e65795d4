// Stand-in for OkGo 3 (com.lzy.okgo.callback.BitmapCallback): callback whose body is the decoded bitmap.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {
    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        byte[] bytes = body.bytes();
        // Decodes at full size, unlike OkGo's BitmapCallback, which scales large images down.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
