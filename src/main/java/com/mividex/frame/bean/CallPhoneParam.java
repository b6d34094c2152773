package com.mividex.frame.bean;

import java.io.Serializable;

/**
 *
 *
 *        作用：拨打电话的参数
 */

public class CallPhoneParam implements Serializable{

}
