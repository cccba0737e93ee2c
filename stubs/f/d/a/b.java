// Stand-in for the image loader the app calls as f.d.a.b; hands on to Glide.
package f.d.a;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** Image loading bound to an activity, fragment or context: b.a(this).a(path).a(imageView). */
public final class b {

    public final RequestManager manager;

    public b(RequestManager manager) {
        this.manager = manager;
    }

    public static b a(Activity activity) {
        return new b(Glide.with(activity));
    }

    public static b a(Fragment fragment) {
        return new b(Glide.with(fragment));
    }

    public static b d(Context context) {
        return new b(Glide.with(context));
    }

    /** An image from a file path or URL. */
    public Request a(String path) {
        return new Request(manager.load(path));
    }

    public Request a(Uri uri) {
        return new Request(manager.load(uri));
    }

    /** A drawable resource. */
    public Request a(int resId) {
        return new Request(manager.load(resId));
    }

    /** One image ready to be shown. */
    public static final class Request {

        public final RequestBuilder<?> builder;

        public Request(RequestBuilder<?> builder) {
            this.builder = builder;
        }

        /** Loads the image into the view. */
        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
