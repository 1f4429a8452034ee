/*
 * Serializable holder that pairs a name and an id with a list of inner entries, each carrying its
 * own name and id. The fields are public and also have getters and setters.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

public class ChargeTw implements Serializable {
    public String name;
    public String id;
    public List<chargeInfo_Two> chargeInfo_one;
    /**
     * Because this class is not static, each instance keeps a reference to an enclosing ChargeTw
     * and is created through one, e.g. outer.new chargeInfo_Two(). Serializing an entry serializes
     * that outer object as well.
     */
    public class chargeInfo_Two implements Serializable {
        public String nei_name;
        public String nei_id;

        public String getNei_id() {
            return nei_id;
        }

        public void setNei_id(String nei_id) {
            this.nei_id = nei_id;
        }

        public String getNei_name() {
            return nei_name;
        }

        public void setNei_name(String nei_name) {
            this.nei_name = nei_name;
        }
    }
    public List<chargeInfo_Two> getChargeInfo_one() {
        return chargeInfo_one;
    }

    public void setChargeInfo_one(List<chargeInfo_Two> chargeInfo_one) {
        this.chargeInfo_one = chargeInfo_one;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
