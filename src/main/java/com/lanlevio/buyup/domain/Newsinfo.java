/*
 * Holds one result made of a string success flag and a list of NewsItem entries, each with several
 * text fields plus an int read state. Both classes are Serializable and each inner item keeps a
 * reference to its Newsinfo, so an item serializes together with its parent. info and success are
 * public fields as well as having accessors.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

public class Newsinfo implements Serializable {

    private static final long serialVersionUID = -1944586501739037442L;
    public List<NewsItem> info;
    public String success;

    public List<NewsItem> getInfo() {
        return info;
    }


    public void setInfo(List<NewsItem> info) {
        this.info = info;
    }


    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Non-static inner class: items are created through a Newsinfo instance, as news.new
     * NewsItem(), and keep a reference to it.
     */
    public class NewsItem implements Serializable {
        /**
         * Declared explicitly, so the computed default does not apply and compatible edits keep
         * old serialized items loadable.
         */
        private static final long serialVersionUID = 26L;
        public String id;
        public String newsdate;
        public String newstitle;
        public String newstype;
        public String icontype;
        public String zhiding;
        /**
         * 0 //未读状态
         * 1 //已读状态
         */
        private int isRead;

        public String getNewstype() {
            return newstype;
        }

        public void setNewstype(String newstype) {
            this.newstype = newstype;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcontype() {
            return icontype;
        }

        public void setIcontype(String icontype) {
            this.icontype = icontype;
        }

        public String getNewsdate() {
            return newsdate;
        }

        public void setNewsdate(String newsdate) {
            this.newsdate = newsdate;
        }

        public String getNewstitle() {
            return newstitle;
        }

        public void setNewstitle(String newstitle) {
            this.newstitle = newstitle;
        }

        public String getZhiding() {
            return zhiding;
        }

        public void setZhiding(String zhiding) {
            this.zhiding = zhiding;
        }


        public int getIsRead() {
            return isRead;
        }

        /**
         * isRead is a primitive int, so a new item starts at 0, the unread value; the setter
         * accepts any int, not only 0 or 1.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }


}
