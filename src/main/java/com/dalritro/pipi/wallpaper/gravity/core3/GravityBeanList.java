/*
 * Plain holder passed to GravityPreviewActivity.start, which reads listData for its adapter and
 * scrolls to position. An unset holder has an empty list and position 0.
 */
package com.dalritro.pipi.wallpaper.gravity.core3;

import com.dalritro.pipi.wallpaper.home.bean.GravityBean;

import java.util.ArrayList;

/** The list a gravity preview pages through and the item it opens at. */
public class GravityBeanList {
    private ArrayList<GravityBean> listData = new ArrayList<>();
    private int position;

    public ArrayList<GravityBean> getListData() {
        return listData;
    }

    public void setListData(ArrayList<GravityBean> listData) {
        this.listData = listData;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
