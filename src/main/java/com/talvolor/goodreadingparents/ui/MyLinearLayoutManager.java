/*
 * Adds no behaviour of its own: the only constructor hands context, orientation and the
 * reverse-layout flag straight to LinearLayoutManager.
 */
package com.talvolor.goodreadingparents.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The linear layout manager of the child home page list.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
