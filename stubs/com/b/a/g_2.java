// Stand-in for the shrunk image loader's entry point: g_2.a(context).a(resId) starts a request, h.
package com.b.a;

import android.content.Context;

public class g_2 {

    public static g_2 a(Context context) {
        return new g_2();
    }

    // A request for a drawable resource
    public h a(int resId) {
        return new h(resId);
    }
}
