// Stand-in for Volley's string request as this build names it; hands on to the served Volley's StringRequest.
package com.a.a.a;

import com.a.a.o;
import com.a.a.t;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

public class l extends StringRequest {
    public l(int method, String url, o.b<String> listener, o.a errorListener) {
        super(method, url, listener::a, error -> errorListener.a(new t(error)));
    }

    public Map<String, String> g() {
        return Collections.emptyMap();
    }

    protected Map<String, String> l() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return g();
    }

    @Override
    protected Map<String, String> getParams() {
        return l();
    }
}
