/*
 * Draws a scanning overlay above a camera preview: a mask around the framing rectangle from
 * CameraManager, a bordered frame with corner bars, a bouncing scan-line bitmap, two hint lines,
 * and torch and zoom buttons in one row below the frame. Nothing is drawn until setCameraManager
 * is called and both framing rectangles are non-null. Candidate points arrive through
 * addPossibleResultPoint, and each frame swaps them out, keeping the previous batch for a
 * smaller-dot pass. drawResultBitmap freezes the overlay on a captured image, and drawScanFrame
 * resumes it. Taps are hit-tested against button positions recorded while drawing.
 */
package com.mividex.qr.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.mividex.qr.R;
import com.mividex.qr.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 *<pre>
 *这个类绘制了一个扫描框:包含
 *1:<br>外层的translucent mask阴影
 *2:<br>扫描框
 *3:<br>扫描线(横移)--扫码图片
 *这个类也绘制两组矫正点:
 * 当前接收到的所有可能的点
 * 先前接收到的点(半透明,半径减半)
 *</pre>
 */
public final class ScanCodeView extends View {

    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    /** 刷新界面的时间 */
    private static final long ANIMATION_DELAY = 80L;
    private static final int CURRENT_POINT_OPACITY = 0xA0;
    /**
     * Cap on queued candidate points; once the list grows past 20, addPossibleResultPoint trims it
     * to the newest 10.
     */
    private static final int MAX_RESULT_POINTS = 20;
    /**
     * Radius in pixels of current points; the previous batch uses half of it, 3.0f, and the
     * delayed redraw region is padded by it on every side.
     */
    private static final int POINT_SIZE = 6;
    private CameraManager mCameraManager;
    //mask阴影颜色
    private int mMaskColor;
    private boolean isDown = true;
    /*扫描框属性*/
    //扫描框颜色
    private int mFrameColor;
    //扫描框厚度
    private float mFrameSize;
    /*扫描角属性*/
    private int mAngleColor;
    private float mAngleSize;
    /*扫描线属性*/
    private int mScanLineColor;
    private int mScanLineTop = 0;//用来记录上/下移动结束的位置
    //扫描线高度
    private float mScanLineSize;
    //扫描线运行时的线性渐变透明度
    private int mScannerAlpha;
    /**
     * Applied once per onDraw, so speed depends on the 80 ms redraw interval: a step of 6 gives
     * about 75 pixels per second.
     */
    private int mScanVelocity;//扫描线步长
    private Bitmap mScanLine;//扫描线图片
    //绘制内容字体大小
    private float mTextSize;
    //绘制内容颜色
    private int mTextColor;
    //扫描时可能的点颜色
    private int mScanPointColor;
    /*手电筒:Light*/
    private Drawable mOpenTorch;
    private Drawable mCloseTorch;
    private Bitmap mTorchBitmap;//open/close
    /**
     * mTorchStart holds the left x and mTorchEnd the top y of the torch icon from its last draw;
     * both stay -1 until it is drawn.
     */
    private int mTorchStart = -1;//open/close
    private int mTorchEnd = -1;//open/close
    private boolean isOpenTorch = false;//open/close
    /*放大/缩小:Zoom*/
    private Drawable mZoomIn;
    private Drawable mZoomOut;
    private Bitmap mZoomOutBitmap;//放大/缩小
    private Bitmap mZoomInBitmap;//放大/缩小
    private int mZoomOutStart = -1;//放大/缩小
    private int mZoomOutEnd = -1;//放大/缩小
    private int mZoomInStart = -1;//放大/缩小
    private int mZoomInEnd = -1;//放大/缩小
    /**
     * Re-read from the camera manager on every onDraw; when false, neither zoom button is drawn.
     */
    private boolean isSupportZoom = false;//放大/缩小
    private int mMaxZoom = 0;
    //扫描结果界面背景色
    private int mResultColor;
    private Paint mPaint;
    /**
     * A non-null value switches onDraw into result mode: the mask uses mResultColor, this bitmap
     * fills the frame, and the animation loop stops.
     */
    private Bitmap mResultBitmap;
    /**
     * Filled by addPossibleResultPoint and swapped for a fresh list in onDraw; both sides lock on
     * the list instance itself, not on the field.
     */
    private List<ResultPoint> mPossibleResultPoints;
    private List<ResultPoint> mLastPossibleResultPoints;
    /*提示文本--两行*/
    private String mTitle;//提示1
    private String mContent;//提示2

    public ScanCodeView(Context context) {
        this(context, null);
    }

    public ScanCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.ScanCodeStyle);
    }

    public ScanCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //解析属性
        parseStyle(context, attrs, defStyleAttr);
        // One anti-aliased Paint is shared by every draw step, so each step sets the color, style
        // or alpha it needs before drawing.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPossibleResultPoints = new ArrayList<>(5);
        mLastPossibleResultPoints = null;
    }

    /**
     * 解析自定义属性
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void parseStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes come from the XML set first, then from the style the theme assigns to
        // ScanCodeStyle; scanCodeViewDefAttrs is used only when the theme provides no such style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.scan, defStyleAttr, R.style.scanCodeViewDefAttrs);
        mMaskColor = typedArray.getColor(R.styleable.scan_mask_color, defStyleAttr);
        mFrameColor = typedArray.getColor(R.styleable.scan_frame_color, defStyleAttr);
        mFrameSize = typedArray.getDimension(R.styleable.scan_frame_size, defStyleAttr);
        mScanLineSize = typedArray.getDimension(R.styleable.scan_scan_line_size, defStyleAttr);
        mScanLineColor = typedArray.getColor(R.styleable.scan_scan_line_color, defStyleAttr);
        mAngleSize = typedArray.getDimension(R.styleable.scan_angle_size, defStyleAttr);
        mAngleColor = typedArray.getColor(R.styleable.scan_angle_color, defStyleAttr);
        mResultColor = typedArray.getColor(R.styleable.scan_result_color, defStyleAttr);
        mScanPointColor = typedArray.getColor(R.styleable.scan_point_color, defStyleAttr);
        mTextColor = typedArray.getColor(R.styleable.scan_text_color, defStyleAttr);
        mTextSize = typedArray.getDimension(R.styleable.scan_text_size, defStyleAttr);
        mScannerAlpha = typedArray.getInt(R.styleable.scan_scanner_alpha, defStyleAttr);
        mScanVelocity = typedArray.getInt(R.styleable.scan_velocity, defStyleAttr);
        Drawable infoLight = typedArray.getDrawable(R.styleable.scan_light);
        mZoomOut = typedArray.getDrawable(R.styleable.scan_zoom_out);
        mZoomIn = typedArray.getDrawable(R.styleable.scan_zoom_in);
        mOpenTorch = typedArray.getDrawable(R.styleable.scan_open_torch);
        mCloseTorch = typedArray.getDrawable(R.styleable.scan_close_torch);
        // The scan_light drawable is required, because drawable2Bitmap dereferences it and sizes
        // the bitmap from its intrinsic dimensions.
        mScanLine = drawable2Bitmap(infoLight);
        mTitle = typedArray.getString(R.styleable.scan_title);
        mContent = typedArray.getString(R.styleable.scan_content);
        typedArray.recycle();
    }

    /**
     * Drawable 转 Bitmap
     * @param drawable
     * @return
     */
    public android.graphics.Bitmap drawable2Bitmap(Drawable drawable) {
        // Rasterises at intrinsic size, using RGB_565 only for drawables that report themselves
        // opaque and ARGB_8888 otherwise. A drawable without an intrinsic size reports -1, which
        // createBitmap rejects. A new bitmap is made on each call.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap
                .createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? android.graphics.Bitmap.Config.ARGB_8888
                                : android.graphics.Bitmap.Config.RGB_565);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Must be set before the view can draw anything or react to button taps, since both read
     * framing rectangles, zoom support and the torch through it.
     */
    public void setCameraManager(CameraManager cameraManager) {
        this.mCameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //未设置相机Manager时不绘制
        if (mCameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }
        Rect frame = mCameraManager.getFramingRect();
        Rect previewFrame = mCameraManager.getFramingRectInPreview();
        if (frame == null || previewFrame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        isSupportZoom = mCameraManager.isSupportedZoom();//是否是支持缩放
        // Example: a maximum zoom of 30 gives (30 + 1) * 0.8 = 24.8, truncated to 24, the level
        // the left button zooms to.
        mMaxZoom = (int) ((mCameraManager.getMaxZoom() + 1) * 0.8);//放大的最大值:(最大缩放值+1)*0.8
        //********************扫描框绘制Part*****************//
        // box mask绘制
        mPaint.setColor(mResultBitmap != null ? mResultColor : mMaskColor);
        // The four rectangles tile everything outside the frame: a full-width band above it,
        // strips to its left and right at frame height, and a full-width band below it.
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);
        // Only the scanning branch ends by scheduling a delayed partial redraw, so each frame
        // queues the next; result mode schedules none and stays still until invalidated.
        if (mResultBitmap != null) {
            //绘制展示获取到的条形码
            mPaint.setAlpha(CURRENT_POINT_OPACITY);
            canvas.drawBitmap(mResultBitmap, null, frame, mPaint);
        } else {
            // 绘制扫描框
            drawFrameBounds(canvas, frame);

            //绘制放大缩小图片
            drawZoomOut(canvas, frame);
            drawTorch(canvas, frame);
            drawZoomIn(canvas, frame);

            //提示文字
            drawStatusText(canvas, frame, width);
            drawScanLight(canvas, frame);

            //扫描点绘制
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();
            List<ResultPoint> currentPossible = mPossibleResultPoints;
            List<ResultPoint> currentLast = mLastPossibleResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            // A non-empty batch is replaced by a fresh list before it is drawn, so later points go
            // to the next frame and this batch becomes that frame's smaller-dot pass.
            if (currentPossible.isEmpty()) {
                mLastPossibleResultPoints = null;
            } else {
                mPossibleResultPoints = new ArrayList<>(5);
                mLastPossibleResultPoints = currentPossible;
                mPaint.setAlpha(CURRENT_POINT_OPACITY);
                mPaint.setColor(mScanPointColor);
                synchronized (currentPossible) {//将外部扫描到的点按预览比例重绘到该view
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frameLeft
                                + (int) (point.getX() * scaleX), frameTop
                                + (int) (point.getY() * scaleY), POINT_SIZE, mPaint);
                    }
                }
            }
            if (currentLast != null) {
                mPaint.setAlpha(CURRENT_POINT_OPACITY / 2);
                mPaint.setColor(mScanPointColor);
                synchronized (currentLast) {
                    float radius = POINT_SIZE / 2.0f;
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frameLeft
                                + (int) (point.getX() * scaleX), frameTop
                                + (int) (point.getY() * scaleY), radius, mPaint);
                    }
                }
            }

            // Request another update at the animation interval,
            // but only repaint the scan frame area,
            // not the entire viewfinder mask.

            postInvalidateDelayed(ANIMATION_DELAY, frame.left - POINT_SIZE,
                    frame.top - POINT_SIZE, frame.right + POINT_SIZE,
                    frame.bottom + POINT_SIZE);
        }
    }


    /**
     *绘制手电筒
     * @param canvas
     * @param frame
     */
    private void drawTorch(Canvas canvas, Rect frame) {
        // Both torch drawables must be present. The icon bitmap is rebuilt from the current state
        // on every frame, so a toggle shows on the next redraw.
        if (mOpenTorch == null || mCloseTorch == null) {
            return;
        }
        if (isOpenTorch) {
            mTorchBitmap = drawable2Bitmap(mOpenTorch);
        } else {
            mTorchBitmap = drawable2Bitmap(mCloseTorch);
        }
        if (mTorchBitmap != null) {
            // The icon is centered within the frame's width, 105 pixels below its bottom. For a
            // frame from x 100 to 500 and an 80-pixel icon, left is 100 + (400 - 80) / 2 = 260.
            // The zoom icons share this row, aligned to the frame's left and right edges.
            int left = frame.left + (frame.right - frame.left - mTorchBitmap.getWidth()) / 2;
            int top = frame.bottom + 105;
            mTorchStart = left;
            mTorchEnd = top;
            canvas.drawBitmap(mTorchBitmap, left, top, mPaint);
        }
    }

    /**
     *绘制左侧缩放按钮(点击放大到最大值)
     * @param canvas
     * @param frame
     */
    private void drawZoomOut(Canvas canvas, Rect frame) {
        if (mZoomOut == null || !isSupportZoom) {
            return;
        }
        mZoomOutBitmap = drawable2Bitmap(mZoomOut);
        int left = frame.left;
        int top = frame.bottom + 105;
        mZoomOutStart = left;
        mZoomOutEnd = top;
        canvas.drawBitmap(mZoomOutBitmap, left, top, mPaint);
    }

    /**
     *绘制右侧缩放按钮(点击恢复原始大小)
     * @param canvas
     * @param frame
     */
    private void drawZoomIn(Canvas canvas, Rect frame) {
        if (mZoomIn == null || !isSupportZoom) {
            return;
        }
        mZoomInBitmap = drawable2Bitmap(mZoomIn);
        int left = frame.right - mZoomInBitmap.getWidth();
        int top = frame.bottom + 105;
        mZoomInStart = left;
        mZoomInEnd = top;
        canvas.drawBitmap(mZoomInBitmap, left, top, mPaint);
    }


    /**
     *绘制扫描框的边框
     * @param canvas
     * @param frame
     */
    private void drawFrameBounds(Canvas canvas, Rect frame) {
        //绘制扫描框边框
        mPaint.setColor(mFrameColor);
        // The border is stroked at mFrameSize. Each corner then gets two filled bars, 45 pixels
        // long and mAngleSize / 2 thick, laid just outside the frame edges.
        mPaint.setStrokeWidth(mFrameSize);//设置线宽
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(frame, mPaint);
        //绘制扫描角
        mPaint.setColor(mAngleColor);
        mPaint.setStyle(Paint.Style.FILL);
        //四个角绘制,长度45,宽度为角厚度的一半
        float weight = 45;
        // Example: mAngleSize 10 gives corWidth 5, so the top-left vertical bar spans x left-5 to
        // left and y top to top+45, and its horizontal bar spans x left-5 to left+45 above the top
        // edge.
        int corWidth = (int) (mAngleSize / 2);
        //左上角
        canvas.drawRect(frame.left - corWidth, frame.top, frame.left,
                frame.top + weight, mPaint);
        canvas.drawRect(frame.left - corWidth, frame.top - corWidth, frame.left
                + weight, frame.top, mPaint);
        //右上角
        canvas.drawRect(frame.right, frame.top, frame.right + corWidth,
                frame.top + weight, mPaint);
        canvas.drawRect(frame.right - weight, frame.top - corWidth, frame.right
                + corWidth, frame.top, mPaint);
        //左下脚
        canvas.drawRect(frame.left - corWidth, frame.bottom - weight, frame.left,
                frame.bottom, mPaint);
        canvas.drawRect(frame.left - corWidth, frame.bottom, frame.left + weight,
                frame.bottom + corWidth, mPaint);
        //右下角
        canvas.drawRect(frame.right, frame.bottom - weight, frame.right
                + corWidth, frame.bottom, mPaint);
        canvas.drawRect(frame.right - weight, frame.bottom, frame.right + corWidth,
                frame.bottom + corWidth, mPaint);
    }

    /**
     *绘制文字
     * @param canvas
     * @param frame
     * @param width
     */
    private void drawStatusText(Canvas canvas, Rect frame, int width) {
        // Lines are centered on the canvas width, not the frame. With a text size of 40 the
        // padding is 75, which puts the baselines at frame.bottom + 75 and + 150; an empty string
        // skips only its own line.
        float statusPadding = mTextSize + 35;
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        int statusTextWidth;
        //绘制提示文本
        if (!TextUtils.isEmpty(mTitle)) {
            statusTextWidth = (int) mPaint.measureText(mTitle);
            canvas.drawText(mTitle, (width - statusTextWidth) / 2, frame.bottom
                    + statusPadding, mPaint);
        }
        //绘制提示文本
        if (!TextUtils.isEmpty(mContent)) {
            statusTextWidth = (int) mPaint.measureText(mContent);
            canvas.drawText(mContent, (width - statusTextWidth) / 2, frame.bottom
                    + (statusPadding * 2), mPaint);
        }
    }

    /**
     *移动并绘制扫描线
     * @param canvas
     * @param frame
     */
    private void drawScanLight(Canvas canvas, Rect frame) {
        // The line bounces inside the frame with a margin of offsety = 1.5 line heights. For a
        // frame top of 200, a bottom of 800 and a line height of 10, offsety is 15: the line
        // starts near 215, turns up once its top reaches 785, and turns down again at 200.
        int offsety = (int) (mScanLineSize * 1.5);
        //此处的mScanLineTop相当于：startY
        if (mScanLineTop == 0) {
            mScanLineTop = frame.top + offsety;//将扫描线移动到frame的内顶部
        }
        if (mScanLineTop + offsety >= frame.bottom) {
            isDown = false;
        } else if (mScanLineTop <= frame.top) {
            isDown = true;
        }
        if (isDown) {
            mScanLineTop += mScanVelocity;
        } else {
            mScanLineTop -= mScanVelocity;
        }
        // Reaching an edge clamps the position and skips drawing for that frame: at the top it
        // pins to frame.top, and past the bottom it returns to frame.bottom - offsety.
        if (mScanLineTop <= frame.top) {
            mScanLineTop = frame.top;//将扫描线移动到frame的内顶部
        } else if (mScanLineTop >= frame.bottom) {
            mScanLineTop = frame.bottom - offsety;//将扫描线移动到frame的内底部
        } else {
            drawScanLine(canvas, frame);
        }
    }

    private void drawScanLine(Canvas canvas, Rect frame) {
        //画出扫描线
        Rect rect = new Rect(frame.left, mScanLineTop, frame.right,
                (int) (mScanLineTop + mScanLineSize));
        mPaint.setColor(mScanLineColor);
        canvas.drawBitmap(mScanLine, null, rect, mPaint);
    }

    /**
     * Leaves result mode. The held bitmap is recycled, so the caller must not use the one it
     * passed to drawResultBitmap afterwards, and the invalidate restarts the animation loop.
     */
    public void drawScanFrame() {
        Bitmap tmp = mResultBitmap;
        mResultBitmap = null;
        if (tmp != null) {
            tmp.recycle();
        }
        invalidate();
    }

    /**
     *实时展示摄像头获取到的条形码
     * @param barcode 保存外部获取到二维码Bitmap
     */
    public void drawResultBitmap(Bitmap barcode) {
        // The view keeps this reference until drawScanFrame recycles it; passing null returns to
        // scanning without recycling anything.
        mResultBitmap = barcode;
        invalidate();
    }

    /**
     * The field is read into a local because onDraw may swap it, and locking that list matches
     * onDraw's lock. A point added to a list that was just swapped out appears only in the next
     * frame's smaller-dot pass.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = mPossibleResultPoints;//该变量会改变
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // Example: the 21st point makes the size 21, so indices 0 to 10 are cleared and the
            // newest 10 remain.
            if (size > MAX_RESULT_POINTS) {
                // trim it，按照先进先出原则移除最早添加的点，保留最新的一半
                points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
            }
        }
    }

    /**
     * Only ACTION_DOWN is checked, against the torch, left zoom and right zoom icons in that
     * order, using inclusive bounds from their last draw. The first hit consumes the event and
     * returns true. A miss falls into default, so other actions and downs that miss every icon
     * return View.onTouchEvent's result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {//不能放在onDraw进行判断的
        boolean isSuccess = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float startX = event.getX();
                float startY = event.getY();
                //添加手电筒
                if (mTorchBitmap != null) {
                    // The torch is set to the opposite of isOpenTorch before the flag flips, and
                    // the invalidate makes the next frame rebuild the icon from the new state.
                    if (mTorchStart <= startX && startX <= mTorchStart + mTorchBitmap.getWidth()) {
                        if (mTorchEnd <= startY && startY <= mTorchEnd + mTorchBitmap.getHeight()) {
                            if (isOpenTorch) {
                                mCameraManager.setTorch(false);
                            } else {
                                mCameraManager.setTorch(true);
                            }
                            isOpenTorch = !isOpenTorch;
                            invalidate();
                            break;
                        }
                    }
                }
                //**************************************---放大/缩小----*************************************************//
                if (mZoomOutBitmap != null) {
                    // The left icon zooms to the mMaxZoom computed in the last onDraw; the right
                    // icon below resets zoom to 0.
                    if (mZoomOutStart <= startX && startX <= mZoomOutStart + mZoomOutBitmap.getWidth()) {
                        if (mZoomOutEnd <= startY && startY <= mZoomOutEnd + mZoomOutBitmap.getHeight()) {
                            mCameraManager.onZoom(mMaxZoom);
                            break;
                        }
                    }
                }
                if (mZoomInBitmap != null) {
                    if (mZoomInStart <= startX && startX <= mZoomInStart + mZoomInBitmap.getWidth()) {
                        if (mZoomInEnd <= startY && startY <= mZoomInEnd + mZoomInBitmap.getHeight()) {
                            mCameraManager.onZoom(0);
                            break;
                        }
                    }
                }
                //未点中按钮时交给父类处理
            default:
                isSuccess = super.onTouchEvent(event);
        }
        return isSuccess;
    }
}
