/*
 * Dispatches collection responses by their concrete type, mirrors each successful result into the
 * local store through MsgDBHelper, then replies with a result object. A failed response of any
 * type replies with null and touches nothing. Remove and sync results need the outgoing request
 * that RequestManager returns for the response, to learn which IDs to delete or whether to save.
 */
package com.qiyukf;

import android.util.Pair;

import com.qiyukf.nimlib.session.MsgDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏信息同步的各种操作
 */
public class CollectSyncHandler extends ResponseHandler {

    public CollectSyncHandler() { }

    @Override
    public void handle(ProtocolResponse response) {
        if (!response.isSuccess()) {
            reply(response, null);

        } else if (response instanceof CollectAddResponse) {
            CollectAddResponse item = (CollectAddResponse) response;
            CollectInfo info = item.getCollectInfo();
            ArrayList<CollectInfo> list = new ArrayList<>(1);
            list.add(info);
            MsgDBHelper.saveCollectInfo(list);
            reply(item, info);

        } else if (response instanceof CollectRemoveResponse) {
            CollectRemoveResponse item = (CollectRemoveResponse) response;
            // The response itself does not carry the removed IDs, so they come from the request;
            // the first element of each pair is the ID deleted locally.
            CollectIdsPacket ids = (CollectIdsPacket) RequestManager.getInstance().findRequest(item);
            List<Pair<Long, Long>> pairs = ids.getPairs();
            if (pairs != null && !pairs.isEmpty()) {
                ArrayList<Long> list = new ArrayList<>(pairs.size());
                for (Pair<Long, Long> pair : pairs) {
                    list.add(pair.first);
                }
                MsgDBHelper.deleteCollectInfo(list);
            }
            reply(item, item.getCount());

        } else if (response instanceof CollectUpdateResponse) {
            CollectUpdateResponse item = (CollectUpdateResponse) response;
            MsgDBHelper.updateCollectInfo(item.getCollectInfo());
            reply(item, item.getCollectInfo());

        } else if (response instanceof CollectSyncResponse) {
            CollectSyncResponse item = (CollectSyncResponse) response;
            ArrayList<CollectInfo> info = item.getCollectInfoList();
            CollectSyncRequest ids = (CollectSyncRequest) RequestManager.getInstance().findRequest(item);
            // Received items are stored only when the request asked for it, but the reply carries
            // the total and the list either way.
            if (ids.shouldSave()) {
                MsgDBHelper.saveCollectInfo(info);
            }
            reply(item, new CollectInfoPage(item.getTotal(), info));
        }
    }
}
