/*
 * Lets MainActivity's content follow the drawer: as a drawer slides, the content shrinks, rises
 * and rounds its corners in proportion to the slide. Effects are stored per gravity through the
 * three setters. The drawer listener, set up in the constructor, calls slideContent for each slide
 * step. slideContent stores the current corner radius in a field that the shared outline provider
 * reads when the outline is recomputed.
 */
package com.dalvinor.vehicle.info.utils;

import android.content.Context;
import android.graphics.Outline;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * DrawerLayout whose content shrinks, rises and rounds its corners while a drawer slides open, by
 * the scale, elevation and corner radius set for that drawer's gravity.
 */
public class AdvanceDrawerLayout extends DrawerLayout {
    /**
     * Per gravity as given: {scale, elevation, corner radius} with the drawer fully open.
     */
    private final SparseArray<float[]> effects = new SparseArray<>();
    /**
     * Holds the radius of the latest slide step. roundedOutline reads it each time the content's
     * outline is invalidated.
     */
    private float cornerRadius;

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every slide step, including a jump straight to fully open or closed, goes to
        // slideContent.
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                slideContent(drawerView, slideOffset);
            }
        });
    }

    /**
     * Scale of the content when the drawer is fully open; 1 means no shrinking.
     */
    public void setViewScale(int gravity, float scale) {
        effectFor(gravity)[0] = scale;
    }

    public void setViewElevation(int gravity, float elevation) {
        effectFor(gravity)[1] = elevation;
    }

    public void setRadius(int gravity, float radius) {
        effectFor(gravity)[2] = radius;
    }

    /**
     * Creates the entry on first use with {1, 0, 0}, so setting only one effect leaves the other
     * two neutral.
     */
    private float[] effectFor(int gravity) {
        float[] effect = effects.get(gravity);
        if (effect == null) {
            effect = new float[]{1f, 0f, 0f};
            effects.put(gravity, effect);
        }
        return effect;
    }

    private void slideContent(View drawerView, float slideOffset) {
        int direction = ViewCompat.getLayoutDirection(this);
        // Converts to absolute gravity so that an effect set for START matches a LEFT drawer in a
        // left-to-right layout, and a RIGHT drawer in right-to-left.
        int drawerGravity = GravityCompat.getAbsoluteGravity(((LayoutParams) drawerView.getLayoutParams()).gravity, direction);
        for (int i = 0; i < effects.size(); i++) {
            // Gravities with no effect entry leave the content untouched while their drawer
            // slides.
            if (GravityCompat.getAbsoluteGravity(effects.keyAt(i), direction) != drawerGravity) {
                continue;
            }
            float[] effect = effects.valueAt(i);
            // Goes linearly from 1 when closed to the set scale when open. For example, a scale of
            // 0.8 at offset 0.5 gives 1 - 0.2 * 0.5 = 0.9.
            float scale = 1f - (1f - effect[0]) * slideOffset;
            cornerRadius = effect[2] * slideOffset;
            for (int c = 0; c < getChildCount(); c++) {
                View content = getChildAt(c);
                // The content is the child that is not a drawer.
                if (((LayoutParams) content.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
                    // Drawer children are skipped, so only views with no gravity are transformed.
                    continue;
                }
                content.setScaleX(scale);
                content.setScaleY(scale);
                // Elevation rises the same way, from 0 to the set value at offset 1.
                ViewCompat.setElevation(content, effect[1] * slideOffset);
                content.setOutlineProvider(roundedOutline);
                content.setClipToOutline(true);
                // The provider is called again only after invalidation, and that call picks up the
                // new cornerRadius.
                content.invalidateOutline();
            }
        }
    }

    /**
     * One shared provider for all content views, sized to each view's current width and height.
     */
    private final ViewOutlineProvider roundedOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
        }
    };
}
