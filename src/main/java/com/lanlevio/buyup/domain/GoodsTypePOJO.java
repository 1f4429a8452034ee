/*
 * A goods category with its name and list of subtypes; it is Serializable together with those
 * subtypes, and toString prints both.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 海外申报货物大类（OS_goodstype.xml 的 goodstype）及其子类
 */
public class GoodsTypePOJO implements Serializable {
    /**
     * A fixed version id keeps serialized forms readable for as long as the class stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private List<Subtype> subtypeList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Subtype> getSubtypeList() {
        return subtypeList;
    }

    public void setSubtypeList(List<Subtype> subtypeList) {
        this.subtypeList = subtypeList;
    }

    @Override
    public String toString() {
        return "GoodsTypePOJO{" +
                "name='" + name + '\'' +
                ", subtypeList=" + subtypeList +
                '}';
    }

    /**
     * Inner and not static, so each Subtype holds a reference to its GoodsTypePOJO, has to be
     * created through an outer instance, and serializes that outer object along with itself.
     */
    public class Subtype implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * showindex can only be set; toString is the only place that reads it.
         */
        private int showindex;
        private String content;

        public void setShowindex(int showindex) {
            this.showindex = showindex;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "Subtype{" +
                    "showindex=" + showindex +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
