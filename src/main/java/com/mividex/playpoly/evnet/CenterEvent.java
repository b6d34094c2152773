package com.mividex.playpoly.evnet;

/**
 * 主页面点击相册或者拍照了
 */
public class CenterEvent {

}
