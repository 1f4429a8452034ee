/*
 * One overseas courier company, with public fields for its id, name, code and icon path.
 */
package com.lanlevio.buyup.data;

/**
 * 海外快递公司（expresscomlist_cn.xml 的 company）
 */
public class ExpressData {
    public int id;
    public String name;
    public String code; // kuaidi100code
    public String iconpath;

    public String getName() {
        return name;
    }

    public String getIconpath() {
        return iconpath;
    }
}
