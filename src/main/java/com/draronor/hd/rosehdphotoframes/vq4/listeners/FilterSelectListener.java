package com.draronor.hd.rosehdphotoframes.vq4.listeners;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
public interface FilterSelectListener {

    /**
     * id is the Android view id of the tapped filter view.
     */
    void onFilterSelected(int id);

}
