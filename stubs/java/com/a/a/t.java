// Stand-in for Volley's error as this build names it; carries the served Volley's error and its message.
package com.a.a;

import com.android.volley.VolleyError;

public class t extends Exception {
    public t(VolleyError error) {
        super(error.getMessage(), error);
    }
}
