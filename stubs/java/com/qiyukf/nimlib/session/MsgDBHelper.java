// Stand-in for the chat SDK's local message database. There is none here: nothing is stored.
package com.qiyukf.nimlib.session;

import com.qiyukf.CollectInfo;

import java.util.List;

public final class MsgDBHelper {
    private MsgDBHelper() {
    }

    public static void saveCollectInfo(List<CollectInfo> infos) {
    }

    public static void deleteCollectInfo(List<Long> ids) {
    }

    public static void updateCollectInfo(CollectInfo info) {
    }
}
