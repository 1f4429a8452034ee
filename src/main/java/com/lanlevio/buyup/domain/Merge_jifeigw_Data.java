/*
 * Wraps a list of jifeiList entries, each holding two string values, for serialization.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

public class Merge_jifeigw_Data implements Serializable {
    public List<jifeiList> info;

    public List<jifeiList> getInfo() {
        return info;
    }

    public void setInfo(List<jifeiList> info) {
        this.info = info;
    }

    /**
     * Non-static inner class: each entry keeps a hidden reference to its enclosing
     * Merge_jifeigw_Data, is created as outer.new jifeiList(), and serializing an entry also
     * serializes that enclosing object.
     */
    public class jifeiList implements Serializable {
        public String tgw;
        public String tgw_collect;

        public String getTgw() {
            return tgw;
        }

        public void setTgw(String tgw) {
            this.tgw = tgw;
        }

        public String getTgw_collect() {
            return tgw_collect;
        }

        public void setTgw_collect(String tgw_collect) {
            this.tgw_collect = tgw_collect;
        }
    }
}
