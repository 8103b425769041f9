/*
 * Immutable event whose flag is fixed when it is created; subscribers read it through isBind.
 */
package com.talvolor.goodreadingparents.entity;

/**
 * EventBus event posted after a WeChat bind reply; bind tells whether WeChat is now bound.
 */
public class WxBindEntity {

    private boolean bind;

    public WxBindEntity(boolean bind) {
        this.bind = bind;
    }

    public boolean isBind() {
        return bind;
    }
}
