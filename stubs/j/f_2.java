// Stand-in for the HTTP call j.f_2; hands on to okhttp3.Call.
package j;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** One HTTP call. */
public final class f_2 {

    public final Call call;

    public f_2(Call call) {
        this.call = call;
    }

    /**
     * Runs the call on OkHttp's threads and reports to the callback there. The body is read in full
     * before onResponse, so the callback may read it later on any thread; a failed read goes to
     * onFailure.
     */
    public void a(g_2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(f_2.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                g0 result;
                try {
                    result = new g0(response);
                } catch (IOException e) {
                    callback.onFailure(f_2.this, e);
                    return;
                }
                callback.onResponse(f_2.this, result);
            }
        });
    }
}
