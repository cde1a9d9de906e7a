// Stand-in for Volley's Response listeners as this build names them.
package com.a.a;

public class o {
    public interface b<T> {
        void a(T response);
    }

    public interface a {
        void a(t error);
    }
}
