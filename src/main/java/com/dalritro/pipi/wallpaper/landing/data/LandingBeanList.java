/*
 * Mutable holder of a list and a start index. The list starts empty and the index at zero. Neither
 * setter checks that the index lies inside the list.
 */
package com.dalritro.pipi.wallpaper.landing.data;

import com.dalritro.pipi.wallpaper.home.bean.LandingBean;

import java.util.ArrayList;

/** The list a landing preview pages through and the item it opens at. */
public class LandingBeanList {
    private ArrayList<LandingBean> listData = new ArrayList<>();
    private int position;

    public ArrayList<LandingBean> getListData() {
        return listData;
    }

    public void setListData(ArrayList<LandingBean> listData) {
        this.listData = listData;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
