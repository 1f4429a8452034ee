// Stand-in for the chat SDK's album picker. Its album screen is not here: picking opens the system picker for images
// and videos, whose result carries the picked files in getData / getClipData (obtainResult gives null).
package com.qiyukf.unicorn.mediaselect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.qiyukf.MediaIntentUtil;

import java.util.List;
import java.util.Set;

public final class Matisse {
    private Matisse() {
    }

    public static void startSelectMediaFile(Activity activity, Set<MimeType> types, int maxCount, int requestCode) {
        activity.startActivityForResult(MediaIntentUtil.createPickIntent(false), requestCode);
    }

    public static void startSelectMediaFile(Fragment fragment, Set<MimeType> types, int maxCount, int requestCode) {
        fragment.startActivityForResult(MediaIntentUtil.createPickIntent(false), requestCode);
    }

    public static List<Uri> obtainResult(Intent data) {
        return null;
    }
}
