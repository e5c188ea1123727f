package com.drarovia.slcarmanager.Activity;

/**
 * Records a car leaving: the entry screen with the exit flag.
 */
public class XJ_CarActivity_Out extends XJ_CarActivity_In {
    @Override
    protected boolean isCarIn() {
        return false;
    }
}
