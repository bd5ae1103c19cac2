/*
 * Glide target that takes the decoded Bitmap of one page's picture and sets it on the ImageView
 * given at construction, so each detail page needs its own target.
 */
package cn.zalmerix.lovequotations.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a detail page's loaded picture into that page's ImageView.
 */
final class ItemImageTarget extends SimpleTarget<Bitmap> {

    final QuotationDetailActivity activity;
    final ImageView imageView;

    ItemImageTarget(QuotationDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Only the success callback is overridden, so a failed load leaves the view's current
        // image in place.
        imageView.setImageBitmap(resource);
    }
}
