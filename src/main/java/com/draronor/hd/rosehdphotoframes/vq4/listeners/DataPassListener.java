/*
 * Callback that picker fragments use to return a drawable resource id and a kind tag.
 */
package com.draronor.hd.rosehdphotoframes.vq4.listeners;

public interface DataPassListener {
    void onItemPicked(int resId, String id);
}
