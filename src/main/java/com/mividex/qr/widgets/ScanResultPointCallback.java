/*
 * Forwards each candidate point that ZXing reports through ResultPointCallback to
 * ScanCodeView.addPossibleResultPoint, which queues it for the view's next drawn frame.
 */
package com.mividex.qr.widgets;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ScanResultPointCallback implements ResultPointCallback {

  private final ScanCodeView svScanCode;

  public ScanResultPointCallback(ScanCodeView svScanCode) {
    this.svScanCode = svScanCode;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    svScanCode.addPossibleResultPoint(point);
  }
}
