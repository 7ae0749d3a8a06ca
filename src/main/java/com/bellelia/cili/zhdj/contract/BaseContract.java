package com.bellelia.cili.zhdj.contract;

/**
 * Contract between a screen and its presenter. A screen returns its presenter from createPresenter().
 */
public interface BaseContract {

    interface View {
    }

    interface Presenter<V extends View> {
    }
}
