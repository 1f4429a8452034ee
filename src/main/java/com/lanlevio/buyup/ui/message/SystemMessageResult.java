package com.lanlevio.buyup.ui.message;

import java.util.List;

/**
 * 推送消息列表；readed 为 "1" 表示已读，"0" 或 "" 为未读
 */
public class SystemMessageResult {
    private List<PushMessageInfo> info;

    public List<PushMessageInfo> getInfo() {
        return info;
    }

    public static class PushMessageInfo {
        private String id;
        private String readed;

        public String getId() {
            return id;
        }

        public String getReaded() {
            return readed;
        }
    }
}
