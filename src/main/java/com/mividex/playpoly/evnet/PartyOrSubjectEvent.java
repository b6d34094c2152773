package com.mividex.playpoly.evnet;

import com.mividex.playpoly.bean.params.EventParam;

/**
 * 活动或专题事件
 */
public class PartyOrSubjectEvent extends EventParam {

}
