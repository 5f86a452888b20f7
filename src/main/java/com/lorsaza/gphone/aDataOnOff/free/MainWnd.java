/*
 * Declares the free build's start activity, which inherits all behaviour from BaseStartActivity.
 */
package com.lorsaza.gphone.aDataOnOff.free;

import unnamed.BaseStartActivity;

public class MainWnd extends BaseStartActivity {}
