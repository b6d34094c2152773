package com.mividex.playpoly.bean.entities;

//提交意见反馈信息
public class ItemFeedback {
}
