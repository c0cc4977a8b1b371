/*
 * Describes a menu by its id, name, star rating, image path and remark. It also holds one page of
 * apps grouped by string key in a LinkedHashMap and a second ordered map of string pairs. The menu
 * icon is kept through a SoftReference, so getIcon returns null when the icon was never set or has
 * been cleared by the collector. Maps are stored and returned by reference.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.List;

public class MenuAppsPageVO {
    private static final long serialVersionUID = 4475992479703597810L;
    private String menuId;
    private String menuName;
    private double menuStar;
    private String menuImg;
    private String remark;
    private SoftReference<Bitmap> icon;
    private int pageNO;// 当前页
    private int pageSize;// 每页条数
    private int total;// 总页数
    /**
     * A LinkedHashMap keeps the groups in insertion order, so iteration follows the order in which
     * they were added. It is null until setResults runs.
     */
    private LinkedHashMap<String, List<AppsInfo>> results;
    private LinkedHashMap<String, String> otherResults;

    public Bitmap getIcon() {
        return icon==null ? null:icon.get();
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuImg() {
        return menuImg;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * A double with no range enforced here, defaulting to 0.0 when unset.
     */
    public double getMenuStar() {
        return menuStar;
    }

    public LinkedHashMap<String,String> getOtherResults() {
        return otherResults;
    }

    public int getPageNO() {
        return pageNO;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRemark() {
        return remark;
    }

    public LinkedHashMap<String, List<AppsInfo>> getResults() {
        return results;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Each call wraps the bitmap in a new SoftReference. A null argument stores a reference whose
     * get() returns null.
     */
    public void setIcon(Bitmap icon) {
        this.icon = new SoftReference<Bitmap>(icon);
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setMenuImg(String menuImg) {
        this.menuImg = menuImg;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuStar(double menuStar) {
        this.menuStar = menuStar;
    }

    public void setOtherResults(LinkedHashMap<String,String> otherResults) {
        this.otherResults = otherResults;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResults(LinkedHashMap<String, List<AppsInfo>> results) {
        this.results = results;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
