/*
 * Holds a check result made of a code, a message and a nested Data whose expressList carries
 * per-item change records. toString chains through the levels: the outer string embeds Data's,
 * which embeds the list's, which calls each ChangeEntity's own toString. Data and ChangeEntity are
 * non-static inner classes, so code that builds them needs an enclosing result instance, as in
 * result.new Data().
 */
package com.lanlevio.buyup.domain;

import java.util.List;

/**
 * EL智能箱物流驗證結果
 */
public class ElLockerLogisticsCheckResult {

    /**
     * code and msg are strings with no fixed set of values here; callers decide how to read them.
     */
    private String code;
    private String msg;
    /**
     * Null until setData runs; toString then prints data=null.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ElLockerLogisticsCheckResult{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public class Data{
        /**
         * Stored as given by the setter; an empty list prints as expressList=[] and an unset one
         * as expressList=null.
         */
        private List<ChangeEntity> expressList;

        public List<ChangeEntity> getExpressList() {
            return expressList;
        }

        public void setExpressList(List<ChangeEntity> expressList) {
            this.expressList = expressList;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "expressList=" + expressList +
                    '}';
        }
    }

    public class ChangeEntity {
        private String edCode; // EL會員號
        private String throwareaType; // 資料類型
        private String errorCode; // 錯誤代碼
        private String opCode; // 操作類型
        /**
         * Kept as raw text; no date parsing happens in this class.
         */
        private String barScanDt; // 錯誤時間

        public String getEdCode() {
            return edCode;
        }

        public void setEdCode(String edCode) {
            this.edCode = edCode;
        }

        public String getThrowareaType() {
            return throwareaType;
        }

        public void setThrowareaType(String throwareaType) {
            this.throwareaType = throwareaType;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getOpCode() {
            return opCode;
        }

        public void setOpCode(String opCode) {
            this.opCode = opCode;
        }

        public String getBarScanDt() {
            return barScanDt;
        }

        public void setBarScanDt(String barScanDt) {
            this.barScanDt = barScanDt;
        }

        @Override
        public String toString() {
            // Each value is wrapped in single quotes, so a null errorCode prints as
            // errorCode='null', the same as the literal text null.
            return "ChangeEntity{" +
                    "edCode='" + edCode + '\'' +
                    ", throwareaType='" + throwareaType + '\'' +
                    ", errorCode='" + errorCode + '\'' +
                    ", opCode='" + opCode + '\'' +
                    ", barScanDt='" + barScanDt + '\'' +
                    '}';
        }
    }
}
