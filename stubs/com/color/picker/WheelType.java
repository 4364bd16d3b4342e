package com.color.picker;

/**
 * Stand-in for the colour picker's wheel shapes; the replacement picker lays its colours out in
 * one row whatever the shape.
 */
public enum WheelType {
    FLOWER
}
