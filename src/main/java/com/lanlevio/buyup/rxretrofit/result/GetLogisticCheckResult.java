/*
 * Holds a reply with a success string, separate error and msg strings, and a list of entries, each
 * with a state, a state time, an id, a remark and an end flag. Neither the holder nor its inner
 * entry class implements Serializable, and every field is filled only through setters.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.util.List;

public class GetLogisticCheckResult {

    private String success;
    private String error;
    private String msg;
    private List<Logistic> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Logistic> getInfo() {
        return info;
    }

    public void setInfo(List<Logistic> info) {
        this.info = info;
    }

    public class Logistic {
        private String statetime;
        private String nowstate;
        /**
         * A primitive boolean, so it reads false until setEnd(true) runs; its bean accessors are
         * isEnd and setEnd, which name the property end rather than isEnd.
         */
        private boolean isEnd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Declared after its accessors; the order of members in a class body does not change how
         * they resolve.
         */
        private String id;

        public String getNowstate() {
            return nowstate;
        }

        public void setNowstate(String nowstate) {
            this.nowstate = nowstate;
        }

        public String getStatetime() {
            return statetime;
        }

        public void setStatetime(String statetime) {
            this.statetime = statetime;
        }

        private String remark; // 備註

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }
    }
}
