// Stand-in for the HTTP callback j.g_2 (OkHttp's Callback under the app's types).
package j;

import java.io.IOException;

/** Receives the outcome of f_2.a(callback), on a background thread. */
public interface g_2 {

    void onFailure(f_2 call, IOException e);

    void onResponse(f_2 call, g0 response);
}
