// Stand-in for the fenchtose tooltip library's Tooltip: a view added into a given ViewGroup that
// shows a content view beside an anchor view, with a tip pointing at the anchor, until dismissed.
// Positions: 0 left of the anchor, 1 above, 2 right of it, 3 below.
package com.fenchtose.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class Tooltip extends ViewGroup {

    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    private final Builder builder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tipPath = new Path();
    private final Rect anchorRect = new Rect();
    private boolean dismissed;

    private Tooltip(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setWillNotDraw(false);
        paint.setColor(builder.tip.color);
        if (builder.content.getParent() instanceof ViewGroup) {
            ((ViewGroup) builder.content.getParent()).removeView(builder.content);
        }
        addView(builder.content);
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (builder.listener != null) {
            builder.listener.onDismissed();
        }
    }

    @Override
    public boolean isShown() {
        return !dismissed && super.isShown();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int room = 2 * builder.padding;
        LayoutParams lp = builder.content.getLayoutParams();
        builder.content.measure(childSpec(width - room, lp.width), childSpec(height - room, lp.height));
        setMeasuredDimension(width, height);
    }

    private static int childSpec(int size, int wanted) {
        size = Math.max(0, size);
        if (wanted >= 0) {
            return MeasureSpec.makeMeasureSpec(Math.min(wanted, size), MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(size, wanted == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = builder.content;
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int width = r - l;
        int height = b - t;
        int pad = builder.padding;
        int tipW = builder.tip.width;
        int tipH = builder.tip.height;

        int[] own = new int[2];
        int[] anchor = new int[2];
        getLocationInWindow(own);
        builder.anchor.getLocationInWindow(anchor);
        anchorRect.set(anchor[0] - own[0], anchor[1] - own[1],
                anchor[0] - own[0] + builder.anchor.getWidth(), anchor[1] - own[1] + builder.anchor.getHeight());

        int position = builder.position;
        if (builder.autoAdjust) {
            // Move to the opposite side when the content does not fit on the asked one.
            if (position == BOTTOM && anchorRect.bottom + tipH + h > height - pad && anchorRect.top - tipH - h >= pad) {
                position = TOP;
            } else if (position == TOP && anchorRect.top - tipH - h < pad && anchorRect.bottom + tipH + h <= height - pad) {
                position = BOTTOM;
            } else if (position == RIGHT && anchorRect.right + tipH + w > width - pad && anchorRect.left - tipH - w >= pad) {
                position = LEFT;
            } else if (position == LEFT && anchorRect.left - tipH - w < pad && anchorRect.right + tipH + w <= width - pad) {
                position = RIGHT;
            }
        }

        // Content larger than the room on its side is measured again to that room.
        int room = position == BOTTOM ? height - pad - anchorRect.bottom - tipH
                : position == TOP ? anchorRect.top - tipH - pad
                : position == RIGHT ? width - pad - anchorRect.right - tipH : anchorRect.left - tipH - pad;
        boolean vertical = position == TOP || position == BOTTOM;
        if ((vertical ? h : w) > room && room > 0) {
            content.measure(MeasureSpec.makeMeasureSpec(vertical ? w : room, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(vertical ? room : h, MeasureSpec.EXACTLY));
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }

        int x;
        int y;
        tipPath.reset();
        if (vertical) {
            x = clamp(anchorRect.centerX() - w / 2, pad, width - pad - w);
            y = position == BOTTOM ? anchorRect.bottom + tipH : anchorRect.top - tipH - h;
            int edge = position == BOTTOM ? y : y + h;
            int point = position == BOTTOM ? anchorRect.bottom : anchorRect.top;
            tipPath.moveTo(anchorRect.centerX() - tipW / 2f, edge);
            tipPath.lineTo(anchorRect.centerX(), point);
            tipPath.lineTo(anchorRect.centerX() + tipW / 2f, edge);
        } else {
            y = clamp(anchorRect.centerY() - h / 2, pad, height - pad - h);
            x = position == RIGHT ? anchorRect.right + tipH : anchorRect.left - tipH - w;
            int edge = position == RIGHT ? x : x + w;
            int point = position == RIGHT ? anchorRect.right : anchorRect.left;
            tipPath.moveTo(edge, anchorRect.centerY() - tipW / 2f);
            tipPath.lineTo(point, anchorRect.centerY());
            tipPath.lineTo(edge, anchorRect.centerY() + tipW / 2f);
        }
        tipPath.close();
        content.layout(x, y, x + w, y + h);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View content = builder.content;
        float radius = builder.tip.radius;
        canvas.drawRoundRect(new RectF(content.getLeft(), content.getTop(), content.getRight(), content.getBottom()),
                radius, radius, paint);
        if (builder.tip.width > 0 && builder.tip.height > 0) {
            canvas.drawPath(tipPath, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch outside the content dismisses a cancelable tooltip; a tooltip that is not cancelable
        // lets touches pass through to the views below it.
        if (!builder.cancelable) {
            return false;
        }
        View content = builder.content;
        boolean inside = event.getX() >= content.getLeft() && event.getX() < content.getRight()
                && event.getY() >= content.getTop() && event.getY() < content.getBottom();
        if (!inside && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    public static class Builder {

        private final Context context;
        private View anchor;
        private int position = BOTTOM;
        private View content;
        private ViewGroup into;
        private TooltipAnimation animation;
        private boolean autoAdjust;
        private boolean cancelable;
        private Tip tip = new Tip(0, 0, 0, 0);
        private int padding;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View anchor, int position) {
            this.anchor = anchor;
            this.position = position;
            return this;
        }

        public Builder content(View content) {
            this.content = content;
            return this;
        }

        public Builder into(ViewGroup into) {
            this.into = into;
            return this;
        }

        public Builder animate(TooltipAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder autoAdjust(boolean autoAdjust) {
            this.autoAdjust = autoAdjust;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder withTip(Tip tip) {
            this.tip = tip;
            return this;
        }

        public Builder withPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder withListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        /** Adds the tooltip over the whole of the into group and returns it. */
        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            into.addView(tooltip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The animation type is not read here, so every type fades in, and a zero duration
            // shows the tooltip at once; the library animates by the type it is given.
            if (animation != null && animation.duration > 0) {
                tooltip.setAlpha(0f);
                tooltip.animate().alpha(1f).setDuration(animation.duration);
            }
            return tooltip;
        }
    }

    /** The tip pointing at the anchor: its width and height, the colour, and the corner radius. */
    public static class Tip {

        final int width;
        final int height;
        final int color;
        final int radius;

        public Tip(int width, int height, int color, int radius) {
            this.width = width;
            this.height = height;
            this.color = color;
            this.radius = radius;
        }
    }

    public interface Listener {
        void onDismissed();
    }
}
