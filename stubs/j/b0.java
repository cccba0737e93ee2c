// Stand-in for the HTTP client j.b0; hands on to OkHttp (okhttp3.OkHttpClient).
package j;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** HTTP client: new b0().a(request) gives a call. */
public class b0 {

    /**
     * When set (e.g. "http://127.0.0.1:8080"), every request goes to this scheme, host and port
     * instead of its own, keeping its path and query. When null, the system property "j.redirect"
     * is read the same way; when both are unset, requests go where their URL says.
     */
    public static String redirect;

    /** One OkHttp client shared by all b0s, so they share its threads and connections. */
    public static final OkHttpClient client = new OkHttpClient();

    /** A call for the request, not yet started. */
    public f_2 a(e0 request) {
        Request okRequest = request.request;
        String base = redirect != null ? redirect : System.getProperty("j.redirect");
        if (base != null && !base.isEmpty()) {
            HttpUrl to = HttpUrl.get(base);
            HttpUrl url = okRequest.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            okRequest = okRequest.newBuilder().url(url).build();
        }
        return new f_2(client.newCall(okRequest));
    }
}
