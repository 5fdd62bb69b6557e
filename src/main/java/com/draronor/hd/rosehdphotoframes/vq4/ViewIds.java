package com.draronor.hd.rosehdphotoframes.vq4;

import java.util.Arrays;
import java.util.List;

/**
 * Ids of the filter views in fragment_filters, in strip order.
 */
public class ViewIds {

    public static List<Integer> getIds() {
        return Arrays.asList(R.id.normal, R.id.gray, R.id.sepia);
    }
}
