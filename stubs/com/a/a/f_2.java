// Shim for Picasso under its shrunk names: hands on to com.squareup.picasso.
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class f_2 {
    private final Picasso picasso;
    private final RequestCreator request;

    private f_2(Picasso picasso, RequestCreator request) {
        this.picasso = picasso;
        this.request = request;
    }

    // with
    public static f_2 c(Context context) {
        return new f_2(Picasso.with(context), null);
    }

    // load
    public f_2 a(String path) {
        return new f_2(picasso, picasso.load(path));
    }

    // placeholder
    public f_2 a(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }

    // error
    public f_2 b(int errorResId) {
        request.error(errorResId);
        return this;
    }

    // into
    public void a(ImageView target) {
        request.into(target);
    }
}
