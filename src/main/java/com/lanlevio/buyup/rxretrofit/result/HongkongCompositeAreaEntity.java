/*
 * Mutable first-level node of a two-level list: a name and the child entries beneath it, both set
 * through setters.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.util.List;

/**
 * 统计弹窗的第一层：区名及其下面的第二层列表
 */
public class HongkongCompositeAreaEntity {
    private String name;
    /**
     * Children shown under this name; null until set, so readers must check before iterating.
     */
    private List<HongkongCompositeArea1Entity> hongkongCompositeArea1EntityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HongkongCompositeArea1Entity> getHongkongCompositeArea1EntityList() {
        return hongkongCompositeArea1EntityList;
    }

    public void setHongkongCompositeArea1EntityList(List<HongkongCompositeArea1Entity> hongkongCompositeArea1EntityList) {
        this.hongkongCompositeArea1EntityList = hongkongCompositeArea1EntityList;
    }
}
