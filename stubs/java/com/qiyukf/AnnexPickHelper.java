// Stand-in for the customer-service chat SDK's annex (attachment) picker of the leave-message form: its host screen,
// the files picked so far, and the hooks the pick button calls.
package com.qiyukf;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.ArrayList;
import java.util.List;

public class AnnexPickHelper {
    public Activity activity;
    public Fragment fragment;
    public AnnexSelector annexSelector;
    public PositionListener positionListener;
    public final List<Object> annexList = new ArrayList<>();

    public static void requestPermission(AnnexPickHelper helper, UnicornEventBase event, RequestPermissionEventEntry entry) {
    }

    public interface AnnexSelector {
        void jumpSelectAnnexActivity(int maxCount);
    }

    public interface PositionListener {
        void clickPosition(AnnexPickHelper helper);
    }
}
