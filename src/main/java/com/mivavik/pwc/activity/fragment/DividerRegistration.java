/*
 * Draws a tinted horizontal divider under each visible child of a RecyclerView, inset from both
 * edges when the list clips to its padding. It replaces the base class drawing while reusing its
 * constructor, and it reads the divider drawable from the theme on every draw pass.
 */
package com.mivavik.pwc.activity.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pwc.activity.R;
import com.mivavik.tileviewer.Utils.Utils;

class DividerRegistration extends DividerItemDecoration {
    private Context context;
    DividerRegistration(Context context, int orientation) {
        super(context, orientation);
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Saved before the optional clipRect and restored at the end, so the clip does not carry
        // over into later drawing on the same canvas.
        canvas.save();
        final int left;
        final int right;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            // Inset the divider by 5dp on both sides.
            left = Utils.dpToPx(context, 5);
            // The right inset mirrors the left: if dpToPx returns 15 for a 1080 px wide list, the
            // divider spans x from 15 to 1065.
            right = parent.getWidth() - left;
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        divider.setTint(context.getResources().getColor(R.color.gray2));

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final Rect bounds = new Rect();
            parent.getDecoratedBoundsWithMargins(child, bounds);

            // Adding translationY keeps the divider with its row while the row animates. The
            // divider fills the bottom of the row's decorated bounds, so a 2 px divider under a
            // row ending at 300 covers 298 to 300.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }

        canvas.restore();
    }
}
