// Stand-in for the HTTP request j.e0 and its builder j.e0.a; hands on to okhttp3.Request.
package j;

import okhttp3.Request;

/** An HTTP request, made with new e0.a().b(url).a(). */
public final class e0 {

    public final Request request;

    public e0(Request request) {
        this.request = request;
    }

    /** Request builder. */
    public static final class a {

        public final Request.Builder builder = new Request.Builder();

        /** Sets the URL. */
        public a b(String url) {
            builder.url(url);
            return this;
        }

        /** Builds the request (a GET). */
        public e0 a() {
            return new e0(builder.build());
        }
    }
}
