/*
 * Empty model for the My screen; it adds nothing to the contract's Model role.
 */
package com.bravavio.keepjung.ui.my.mvp.model;

import com.bravavio.keepjung.ui.my.mvp.contract.MyFragmentContract;

public class MyFragmentModel implements MyFragmentContract.Model {

}
