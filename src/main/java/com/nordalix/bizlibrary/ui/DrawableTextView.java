/*
 * A text view with helpers that load a drawable through the view's own context and set or read the
 * compound drawable on each of its four sides.
 */
package com.nordalix.bizlibrary.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/** A text view that shows compound drawables beside its text. */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Drawable loadDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /** Puts the drawables beside the text, each at its own size. */
    public void setDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * getCompoundDrawables returns the sides in the order left, top, right, bottom, so indexes 0
     * to 3 map to these four getters, and an unset side reads as null.
     */
    public Drawable getDrawableLeft() {
        return getCompoundDrawables()[0];
    }

    public Drawable getDrawableTop() {
        return getCompoundDrawables()[1];
    }

    public Drawable getDrawableRight() {
        return getCompoundDrawables()[2];
    }

    public Drawable getDrawableBottom() {
        return getCompoundDrawables()[3];
    }
}
