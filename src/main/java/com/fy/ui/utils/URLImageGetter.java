/*
 * Fills the img tags of HTML text in two steps. getDrawable returns an UrlDrawable wrapper with
 * zero bounds right away, so the text lays out without the picture. The Glide target later puts
 * the loaded bitmap inside that same wrapper, sizes both, and re-sets the TextView's text so the
 * span takes its new size.
 */
package com.fy.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image getter for UiUtil.setHtmlText: each img tag gets an empty drawable at once, Glide loads the
 * picture, and the TextView's text is set again so the loaded picture (scaled down to the view's
 * width) is laid out.
 */
public class URLImageGetter implements Html.ImageGetter {
    /**
     * The application context keeps the pending load from holding an activity. Glide.with on it
     * ties the load to the application's lifecycle rather than to a screen.
     */
    private final Context context;
    private final TextView textView;

    public URLImageGetter(Context context, TextView textView) {
        this.context = context.getApplicationContext();
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // This is the content width. It is 0 or less when the view has not been laid out
                // yet, and then the picture keeps its own size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Keeps the aspect ratio: a 1200×800 picture in a 600 px content width becomes
                    // 600×400. Integer division rounds the height down.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                urlDrawable.drawable = new BitmapDrawable(context.getResources(), resource);
                // Both need bounds. The wrapper's bounds decide the space the span takes in
                // layout, and the inner drawable's bounds decide where the bitmap is drawn.
                urlDrawable.drawable.setBounds(0, 0, width, height);
                urlDrawable.setBounds(0, 0, width, height);
                // The wrapper started with zero bounds, so the image took no space. Setting the
                // same text again makes the layout measure the new bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    /**
     * Handed to Html at once. It draws nothing until the load assigns drawable.
     */
    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
