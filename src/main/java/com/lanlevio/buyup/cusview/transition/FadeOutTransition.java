/*
 * Returns a plain AutoTransition, not an instance of this class, set to 250 ms with the caller's
 * listener attached. The private constructor leaves the static method as the only entry point.
 */
package com.lanlevio.buyup.cusview.transition;

import android.transition.AutoTransition;
import android.transition.Transition;

public class FadeOutTransition extends AutoTransition {
  private static final int FADE_OUT_DURATION = 250;

  private FadeOutTransition() {
  }

  public static Transition withAction(Transition.TransitionListener transitionListener) {
    Transition transition = new AutoTransition();
    transition.setDuration(FADE_OUT_DURATION);
    transition.addListener(transitionListener);
    return transition;
  }
}
