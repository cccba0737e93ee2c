// Stand-in for the HTTP response j.g0; holds an okhttp3.ResponseBody.
package j;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** An HTTP response whose body has been read into memory. */
public final class g0 {

    public final ResponseBody body;

    /** Reads the body of the response in full and closes it. */
    public g0(Response response) throws IOException {
        ResponseBody original = response.body();
        body = original == null ? null : ResponseBody.create(original.contentType(), original.bytes());
    }

    /** The body, or null when the response has none. */
    public ResponseBody a() {
        return body;
    }
}
