/*
 * Serializable bean for one tip, holding an int enable value and String fields for title, content,
 * image, detail page, type and user group, each exposed through a getter and setter.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

public class StartTipBean implements Serializable {
//	Tipsenable   是否启用
//	Tipstitle	标题
//  Tipcontent	内容简介
//  Tipimage	图片
//  Tipdetailpage  详细地址
//  Tips_UserGroup 用户分组

    private static final long serialVersionUID = 8223632978047564069L;
    /**
     * The only int field, so it defaults to 0 when never set, while the String fields default to
     * null.
     */
    private int Tipsenable;

    private String Tipstitle;

    private String Tipcontent;

    private String Tipimage;

    private String Tipdetailpage;
    private String Tiptype;
    private String Tips_UserGroup;

    public String getTiptype() {
        return Tiptype;
    }

    public void setTiptype(String tiptype) {
        // Setters assign without this. because the parameter names differ from the capitalized
        // fields in case, and Java names are case-sensitive. Bean property names come from the
        // accessors, for example tiptype and tips_UserGroup.
        Tiptype = tiptype;
    }

    public int getTipsenable() {
        return Tipsenable;
    }

    public void setTipsenable(int tipsenable) {
        Tipsenable = tipsenable;
    }

    public String getTipstitle() {
        return Tipstitle;
    }

    public void setTipstitle(String tipstitle) {
        Tipstitle = tipstitle;
    }


    public String getTipcontent() {
        return Tipcontent;
    }

    public void setTipcontent(String tipcontent) {
        Tipcontent = tipcontent;
    }

    public String getTipimage() {
        return Tipimage;
    }

    public void setTipimage(String tipimage) {
        Tipimage = tipimage;
    }

    public String getTipdetailpage() {
        return Tipdetailpage;
    }

    public void setTipdetailpage(String tipdetailpage) {
        Tipdetailpage = tipdetailpage;
    }

    public String getTips_UserGroup() {
        return Tips_UserGroup;
    }

    public void setTips_UserGroup(String tips_UserGroup) {
        Tips_UserGroup = tips_UserGroup;
    }

}
