/*
 * Gson-style holder for the push-message list response: an overall success flag and message plus a
 * list of entries, each with id, type, title, date, content and read flag. All fields are strings
 * and have only getters, so they are filled from outside, typically by reflection.
 */
package com.lanlevio.buyup.ui.message;

import java.util.List;

/**
 * 推送消息列表；readed 为 "1" 表示已读，"0" 或 "" 为未读
 * type："1" 最新消息，"2" 推送消息（与推送带来的 newsid、type 相同）
 */
public class SystemMessageResult {
    private String success;
    private String msg;
    private List<PushMessageInfo> info;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<PushMessageInfo> getInfo() {
        return info;
    }

    public static class PushMessageInfo {
        private String id;
        private String type;
        private String newstitle;
        private String newsdate;
        private String content;
        /**
         * Compare against "1" with "1".equals(...) as the adapter does, since the value may be
         * null or empty.
         */
        private String readed;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getNewstitle() {
            return newstitle;
        }

        public String getNewsdate() {
            return newsdate;
        }

        public String getContent() {
            return content;
        }

        public String getReaded() {
            return readed;
        }
    }
}
