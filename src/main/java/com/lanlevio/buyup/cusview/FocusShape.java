/*
 * Two shape choices: a circle or a rounded rectangle.
 */
package com.lanlevio.buyup.cusview;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
