/*
 * Holds just the two camera sides as constants, with no fields or methods.
 */
package com.mividex.qr.camera.open;

/**
 *@function: 前后摄像头
 */
public enum CameraFacing {

    BACK,
    FRONT
}
