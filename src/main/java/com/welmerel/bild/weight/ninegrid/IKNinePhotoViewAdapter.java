/*
 * Base adapter for the nine-photo grid, observable by the grid. Subclasses supply the item count,
 * view creation and per-position binding.
 */
package com.welmerel.bild.weight.ninegrid;

import android.view.ViewGroup;

import java.util.Observable;

public abstract class IKNinePhotoViewAdapter<T extends IKNinePhotoViewHolder> extends Observable{
    /**
     * 数据变动通知
     */
    public void notifyChanged() {
        // Observable only notifies after its changed flag is set, so this call must come first.
        setChanged();
        notifyObservers();
    }
    /**
     * 列表项的数量
     */
    public  int getItemCount(){
        return 0;
    }
    /**
     * 创建图片并交给某个viewGroup管理
     */
    public abstract T createView(ViewGroup viewGroup);
    /**
     * 数据改变时刷新视图
     */
    public abstract void displayView(T holder, int position);
}
