/*
 * Lets the presenter hand a loaded row list to the fragment for display.
 */
package com.bravavio.keepjung.myintegral.get;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.myintegral.net_result.GetData;

import java.util.List;

interface GetView extends MvpView {
    void showData(List<GetData> datas);
}
