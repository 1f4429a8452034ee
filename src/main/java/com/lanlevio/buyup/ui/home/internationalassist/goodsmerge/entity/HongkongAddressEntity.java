/*
 * Models a two-level address list. Each top-level entry has a display index, a name, an enabled
 * flag and a list of secondary entries, and each secondary entry has only its own index and name.
 * toString prints the nested list by calling each secondary entry's toString.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.entity;

import java.util.List;

public class HongkongAddressEntity {

    /**
     * This is a plain int, so an entry that was never set reads as 0, with nothing to tell it
     * apart from an index of 0.
     */
    private int showindex;
    private String name;
    /**
     * A boolean that defaults to false, so entries are disabled until set otherwise.
     */
    private boolean enable;
    /**
     * This is null until assigned, and toString then prints "secondaryList=null".
     */
    private List<HongkongSecondaryAddressArrayObject> secondaryList;

    public int getShowindex() {
        return showindex;
    }

    public void setShowindex(int showindex) {
        this.showindex = showindex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<HongkongSecondaryAddressArrayObject> getSecondaryList() {
        return secondaryList;
    }

    public void setSecondaryList(List<HongkongSecondaryAddressArrayObject> secondaryList) {
        this.secondaryList = secondaryList;
    }

    /**
     * Name is wrapped in single quotes, so "A" prints as name='A'.
     */
    @Override
    public String toString() {
        return "HongkongAddressEntity{" +
                "showindex=" + showindex +
                ", name='" + name + '\'' +
                ", enable=" + enable +
                ", secondaryList=" + secondaryList +
                '}';
    }

    /**
     * A non-static inner class, so code that builds one directly needs an enclosing
     * HongkongAddressEntity instance.
     */
    public class HongkongSecondaryAddressArrayObject{

        private int showindex;
        private String name;

        public int getShowindex() {
            return showindex;
        }

        public void setShowindex(int showindex) {
            this.showindex = showindex;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "HongkongSecondaryAddressArrayObject{" +
                    "showindex=" + showindex +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
