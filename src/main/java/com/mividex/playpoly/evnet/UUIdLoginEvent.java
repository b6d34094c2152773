package com.mividex.playpoly.evnet;

/**
 * uuid登录的event
 */
public class UUIdLoginEvent {

}
