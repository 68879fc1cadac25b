package com.mivavik.tileviewer.Viewer.annot.object;

/**
 * The edge of a callout's box that its arm leaves from.
 */
public enum ArmDirection {
    ARM_TOP, ARM_RIGHT, ARM_BOTTOM, ARM_LEFT
}
