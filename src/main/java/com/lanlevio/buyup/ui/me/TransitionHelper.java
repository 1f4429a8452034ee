package com.lanlevio.buyup.ui.me;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper class to create the array of transition participants
 *
 */
class TransitionHelper {

  /**
   * Builds shared-element pairs, adding the status bar and navigation bar backgrounds so they do
   * not flicker during the transition.
   */
  public static Pair<View, String>[] createSafeTransitionParticipants(@NonNull Activity activity,
      boolean includeStatusBar, @Nullable Pair... otherParticipants) {
    // Include the system bars so they take part in the transition
    View decor = activity.getWindow().getDecorView();
    View statusBar = null;
    if (includeStatusBar) {
      statusBar = decor.findViewById(android.R.id.statusBarBackground);
    }
    // May be null on devices without a navigation bar view; the helper below skips nulls.
    View navBar = decor.findViewById(android.R.id.navigationBarBackground);

    // Create pair of transition participants.
    List<Pair> participants = new ArrayList<>(3);
    addNonNullViewToTransitionParticipants(statusBar, participants);
    addNonNullViewToTransitionParticipants(navBar, participants);
    // only add transitions for other participants if we actually have other participants
    if (otherParticipants != null && !(otherParticipants.length == 1
        && otherParticipants[0] == null)) {
      participants.addAll(Arrays.asList(otherParticipants));
    }
    //noinspection unchecked
    return participants.toArray(new Pair[participants.size()]);
  }

  private static void addNonNullViewToTransitionParticipants(View view, List<Pair> participants) {
    if (view == null) {
      return;
    }
    // The pair uses the view's transition name, which can be null when none was set.
    participants.add(new Pair<>(view, view.getTransitionName()));
  }
}
