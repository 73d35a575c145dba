package com.nordalix.bizlibrary.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalix.bizlibrary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A page's top bar: a back arrow, the title and a menu icon. The expanded style is light on the
 * page's header; the collapsed style is dark on a plain bar.
 */
public class SimpleNavBarView extends LinearLayout {
    private final ImageView navBack;
    private final TextView title;
    private final ImageView navMenu;

    public SimpleNavBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        navBack = new ImageView(context);
        navBack.setImageResource(R.drawable.ic_back);
        navBack.setScaleType(ImageView.ScaleType.CENTER);
        addView(navBack, new LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(18);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        navMenu = new ImageView(context);
        navMenu.setScaleType(ImageView.ScaleType.CENTER);
        addView(navMenu, new LayoutParams(size, size));
        useCollapsedStyle();
    }

    public ImageView getNavBack() {
        return navBack;
    }

    public ImageView getNavMenu() {
        return navMenu;
    }

    public TextView getTitle() {
        return title;
    }

    public void setOnBackClick(Function0<Unit> onBack) {
        navBack.setOnClickListener(v -> onBack.invoke());
    }

    public void setOnMenuClick(Function0<Unit> onMenu) {
        navMenu.setOnClickListener(v -> onMenu.invoke());
    }

    /** Light icons and title, for the bar over the page's header. */
    public void useExpandedStyle() {
        applyTint(Color.WHITE);
    }

    /** Dark icons and title, for the plain bar. */
    public void useCollapsedStyle() {
        applyTint(Color.BLACK);
    }

    private void applyTint(int color) {
        title.setTextColor(color);
        navBack.setColorFilter(color);
        navMenu.setColorFilter(color);
    }
}
