/*
 * Holds a reply with a success string and a list of express company records, each giving a company
 * name, a kuaidi100code value and an icon path as strings. Holder and items both implement
 * Serializable with fixed version ids, and the items are inner classes, so each is bound to a
 * holder instance. Unlike the other replies, this one has no message field.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.io.Serializable;
import java.util.List;

public class GetExpressCompanyResult implements Serializable {
    private static final long serialVersionUID=-869916732993554664L;

    private String success;
    private List<ExpressCompanyEntity> info;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<ExpressCompanyEntity> getInfo() {
        return info;
    }

    public void setInfo(List<ExpressCompanyEntity> info) {
        this.info = info;
    }

    /**
     * Inner, not static: code outside creates one with holder.new ExpressCompanyEntity(), and
     * serializing an item also writes the holder it refers to.
     */
    public class ExpressCompanyEntity implements Serializable {
        private static final long serialVersionUID=4922518112897912451L;

        private String companyname_cn;
        private String kuaidi100code;
        private String iconpath;

        public String getCompanyname_cn() {
            return companyname_cn;
        }

        public void setCompanyname_cn(String companyname_cn) {
            this.companyname_cn = companyname_cn;
        }

        public String getIconpath() {
            return iconpath;
        }

        public void setIconpath(String iconpath) {
            this.iconpath = iconpath;
        }

        public String getKuaidi100code() {
            return kuaidi100code;
        }

        public void setKuaidi100code(String kuaidi100code) {
            this.kuaidi100code = kuaidi100code;
        }
    }
}
