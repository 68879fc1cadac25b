// Stand-in for the fenchtose tooltip library's TooltipAnimation: how a Tooltip appears. Every type
// fades the tooltip in over the given duration in milliseconds.
package com.fenchtose.tooltip;

public class TooltipAnimation {

    final int type;
    final int duration;

    public TooltipAnimation(int type, int duration) {
        this.type = type;
        this.duration = duration;
    }
}
