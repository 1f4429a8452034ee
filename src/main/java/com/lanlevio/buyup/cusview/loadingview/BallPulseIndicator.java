/*
 * Draws three circles in a row, centred in the width and height, and pulses each one from full
 * size down to 0.3 and back. The three animators start 120, 240 and 360 ms late, so the pulse
 * moves from left to right. Each animator writes its current value into its slot of scaleFloats,
 * and draw reads that array, so the two methods share state only through it.
 */
package com.lanlevio.buyup.cusview.loadingview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class BallPulseIndicator extends Indicator {

    public static final float SCALE = 1.0f;

    //scale x ,y
    private float[] scaleFloats = new float[] {SCALE, SCALE, SCALE};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float circleSpacing = 4;
        // Three diameters plus two gaps fill the shorter side, so 6r + 8 = min. For a 100 by 100
        // view, radius = 92 / 6 ≈ 15.33.
        float radius = (Math.min(getWidth(), getHeight()) - circleSpacing*2) / 6;
        // Stepping back one diameter and one gap from the centre puts the middle circle, i = 1,
        // exactly on the centre.
        float x = getWidth()/2 - (radius*2 + circleSpacing);
        float y = getHeight()/2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + radius*2*i + circleSpacing*i;
            canvas.translate(translateX, y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            // -1 is ValueAnimator.INFINITE, so each pulse repeats until the animator is stopped.
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    scaleFloats[index] = (float) valueAnimator.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
