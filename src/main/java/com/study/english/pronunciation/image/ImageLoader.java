/*
 * Fetches an image from a URL on a new background thread, decodes it to a Bitmap, and posts it to
 * the main looper to be set on the ImageView. Each call starts its own thread, with nothing cached
 * or cancelled.
 */
package com.study.english.pronunciation.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Shows a picture from the web in an ImageView, loading it off the main thread. */
public class ImageLoader {

    /**
     * The context is not kept, and the constructor does nothing.
     */
    public ImageLoader(Context context) {
    }

    public void loadImage(final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream yields null for bytes that are not an image, and that null is
                    // still posted and set on the view.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Views may only be changed on the main thread, so the result is posted
                    // through a Handler on the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Any failure, such as a bad URL or a network or I/O error, is only printed,
                    // and the view keeps its current image.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
