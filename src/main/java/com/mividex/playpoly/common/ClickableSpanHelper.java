/*
 * Clickable span base whose subclasses supply onClick; linked text is painted in one fixed blue.
 */
package com.mividex.playpoly.common;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 文件描述：富文本，改变颜色
 */
public abstract class ClickableSpanHelper extends ClickableSpan {
  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setColor(Color.parseColor("#1E93FF"));
  }
}
