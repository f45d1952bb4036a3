// Stand-in for mosby 2's MvpView: the marker interface of every MVP view.
package com.hannesdorfmann.mosby.mvp;

public interface MvpView {
}
