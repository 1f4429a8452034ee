/*
 * Holds a success flag and a list of link entries, each with three numbered pplink/ppamount pairs
 * kept as strings. Neither class is Serializable. The entry type is an inner class, so each entry
 * needs an enclosing TaobaoLinkResult and is created as outer.new TaobaoLinkBean().
 */
package com.lanlevio.buyup.domain;

import java.util.List;

public class TaobaoLinkResult {

    /**
     * Unlike the other result wrappers there is no msg field. success is text and is null when
     * unset.
     */
    private String success;

    private List<TaobaoLinkBean> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<TaobaoLinkBean> getInfo() {
        return info;
    }

    public void setInfo(List<TaobaoLinkBean> info) {
        this.info = info;
    }

    public class TaobaoLinkBean {

        private String pplink;
        private String pplink2;
        private String pplink3;
        private String ppamount;
        private String ppamount2;
        private String ppamount3;

        public String getPplink() {
            return pplink;
        }

        public void setPplink(String pplink) {
            this.pplink = pplink;
        }

        public String getPplink2() {
            return pplink2;
        }

        public void setPplink2(String pplink2) {
            this.pplink2 = pplink2;
        }

        public String getPplink3() {
            return pplink3;
        }

        public void setPplink3(String pplink3) {
            this.pplink3 = pplink3;
        }

        public String getPpamount() {
            return ppamount;
        }

        public void setPpamount(String ppamount) {
            this.ppamount = ppamount;
        }

        public String getPpamount2() {
            return ppamount2;
        }

        public void setPpamount2(String ppamount2) {
            this.ppamount2 = ppamount2;
        }

        public String getPpamount3() {
            return ppamount3;
        }

        public void setPpamount3(String ppamount3) {
            this.ppamount3 = ppamount3;
        }

        /**
         * Prints the six fields under the label TaobaoLinkResult{ rather than TaobaoLinkBean{,
         * with unset values as quoted null text, for example pplink2='null' when only the first
         * pair is filled.
         */
        @Override
        public String toString() {
            return "TaobaoLinkResult{" +
                    "pplink='" + pplink + '\'' +
                    ", pplink2='" + pplink2 + '\'' +
                    ", pplink3='" + pplink3 + '\'' +
                    ", ppamount='" + ppamount + '\'' +
                    ", ppamount2='" + ppamount2 + '\'' +
                    ", ppamount3='" + ppamount3 + '\'' +
                    '}';
        }
    }
}
