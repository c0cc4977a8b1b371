/*
 * Models one menu node with an id, names in three languages, two int codes, a top5 string and a
 * list of child MenuInfo nodes, so nested menus form a tree. Each level's children are reached
 * through getChildMenus.
 */
package com.mobile.neng.apps.vo;

import java.util.ArrayList;

/**
 * 某一级菜单的信息
 */
public class MenuInfo {
    private static final long serialVersionUID = -8741390419677945611L;

    // 菜单编号
    private String id;

    // 简体中文
    private String nameSc;

    // 英文
    private String nameEn;

    // 繁体中文
    private String nameTc;

    /**
     * isDefaultCode and menuTypeCode are ints that default to 0. This class attaches no meaning to
     * their values.
     */
    private int isDefaultCode;

    private String top5;

    // 菜单类型
    private int menuTypeCode;

    // 下一子级菜单
    private ArrayList<MenuInfo> childMenus;

    /**
     * Returns the child list itself, which is null for a node whose children were never set, so
     * code walking the tree must check for null before recursing.
     */
    public ArrayList<MenuInfo> getChildMenus() {
        return childMenus;
    }

    public String getId() {
        return id;
    }

    public int getIsDefaultCode() {
        return isDefaultCode;
    }

    public int getMenuTypeCode() {
        return menuTypeCode;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameSc() {
        return nameSc;
    }

    public String getNameTc() {
        return nameTc;
    }

    public String getTop5() {
        return top5;
    }

    public void setChildMenus(ArrayList<MenuInfo> childMenus) {
        this.childMenus = childMenus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefaultCode(int isDefaultCode) {
        this.isDefaultCode = isDefaultCode;
    }

    public void setMenuTypeCode(int menuTypeCode) {
        this.menuTypeCode = menuTypeCode;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameSc(String nameSc) {
        this.nameSc = nameSc;
    }

    public void setNameTc(String nameTc) {
        this.nameTc = nameTc;
    }

    public void setTop5(String top5) {
        this.top5 = top5;
    }
}
