// Stand-in for mosby 2's MvpPresenter: a presenter is attached to its view and detached again.
package com.hannesdorfmann.mosby.mvp;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView(boolean retainInstance);
}
