/*
 * A Toolbar that inflates a fixed layout with left, middle and right parts into itself and exposes
 * each child view through getters. Clicks on the two icons and the two side texts go to a single
 * OnTitlebarListener. Construction runs initView, which looks up the children, applies the XML
 * attributes in parseStyle and then wires the clicks, so every setter works straight after
 * construction.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.frame.R;
import com.mividex.frame.widgets.interfaces.OnTitlebarListener;

/**
 * 顶部titlebar
 *
 */
public class Titlebar extends Toolbar implements View.OnClickListener {
    /**
     * Holds the return of inflate with this as root, which is the Titlebar itself, so showTitlebar
     * and hideTitlebar change the whole toolbar's visibility.
     */
    private View titlebar;  // titlebar根布局

    private RelativeLayout titleLayout;
    private LinearLayout leftPart;
    private LinearLayout middlePart;
    private LinearLayout rightPart;

    private ImageView leftIcon;  // 左边返回的箭头图标
    private ImageView rightIcon; // 右边图标

    private TextView leftText;  // 左边文本
    private TextView middleTitle; // 中间title
    private TextView rightText; // 右边文本

    private View vLine;     //分割线

    /**
     * May be null; onClick checks it before each call, so clicks without a listener do nothing.
     */
    private OnTitlebarListener mListener; // titlebar点击监听
    /**
     * 18 is read in sp, like any value passed to setFontSize.
     */
    private static final int DEFAULT_FONT_SIZE = 18; // 默认字体大小
    /**
     * Read as pixels, because getDimension returns pixels; parseStyle applies an underline height
     * only when it is above this value.
     */
    private static final int DEFAULT_LINE_HEIGHT = 1; // 默认下划线高度


    public Titlebar(Context context) {
        this(context, null);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Titlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The getters hand out the live child views, so callers can change them beyond what the
     * setters cover.
     */
    public View getTitlebar(){
        return titlebar;
    }

    public RelativeLayout getTitleLayout(){
        return titleLayout;
    }

    public LinearLayout getLeftPart(){
        return leftPart;
    }

    public LinearLayout getMiddlePart(){
        return middlePart;
    }

    public LinearLayout getRightPart(){
        return rightPart;
    }

    public ImageView getLeftIcon(){
        return leftIcon;
    }

    public ImageView getRightIcon(){
        return rightIcon;
    }

    public TextView getLeftText(){
        return leftText;
    }

    public TextView getMiddleTitle(){
        return middleTitle;
    }

    public TextView getRightText(){
        return rightText;
    }

    public void setOnClickTitlebarListener(OnTitlebarListener listener) {
        mListener = listener;
    }


    public void initView(Context context, AttributeSet attrs) {
        // Passing this as root attaches the layout to the toolbar, so the findViewById calls below
        // search this view's own children.
        titlebar = LayoutInflater.from(context).inflate(R.layout.titlebar_common_layout, this);
        titleLayout = findViewById(R.id.titlebar_common_layout);
        leftPart = findViewById(R.id.titlebar_common_left_part);
        middlePart = findViewById(R.id.titlebar_common_middle_part);
        rightPart = findViewById(R.id.titlebar_common_right_part);

        leftIcon = findViewById(R.id.titlebar_common_left_icon);
        rightIcon = findViewById(R.id.titlebar_common_right_icon);

        leftText = findViewById(R.id.titlebar_common_left_title);
        middleTitle = findViewById(R.id.titlebar_common_middle_title);
        rightText = findViewById(R.id.titlebar_common_right_title);
        vLine = findViewById(R.id.titlebar_common_line);

        // Attributes are applied only after every child is found, since parseStyle writes to them;
        // listeners come last.
        parseStyle(context, attrs);
        setListener();
    }

    private void parseStyle(Context context, AttributeSet attrs) {
        // Without attributes, as with the one-argument constructor, the texts, icons and sizes
        // stay as the layout inflated them.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.titlebar);
            String leftStr = ta.getString(R.styleable.titlebar_left_title);
            if (leftStr != null) {
                leftText.setText(leftStr);
            }

            String title = ta.getString(R.styleable.titlebar_middle_title);
            if(title != null){
                middleTitle.setText(title);
            }

            String rightStr = ta.getString(R.styleable.titlebar_right_title);
            if (rightStr != null) {
                rightText.setText(rightStr);
            }

            Drawable leftDrawable = ta.getDrawable(R.styleable.titlebar_left_icon);
            if (leftDrawable != null) {
                leftIcon.setImageDrawable(leftDrawable);
            }

            Drawable rightDrawable = ta.getDrawable(R.styleable.titlebar_right_icon);
            if (rightDrawable != null) {
                rightIcon.setImageDrawable(rightDrawable);
                // The right icon becomes visible only when it is given in XML; setRightIcon does
                // not change visibility, so showRightIcon is needed in that case.
                rightIcon.setVisibility(View.VISIBLE);
            }

            // 0 is the default passed in, so it means the attribute is absent.
            int bgResId = ta.getResourceId(R.styleable.titlebar_root_background, 0);
            if(bgResId != 0){
                titleLayout.setBackgroundResource(bgResId);
            }

            // Without the attribute, the colour from R.color.titlebarFont is used, and
            // setFontColor applies it to all three texts.
            int fontColor = ta.getColor(R.styleable.titlebar_font_color, getResources().getColor(R.color.titlebarFont));
            setFontColor(fontColor);

            // getDimension returns pixels when the attribute is set, which are turned back into sp;
            // 18 sp applies when it is absent.
            float fontSize = ta.hasValue(R.styleable.titlebar_font_size)
                    ? ta.getDimension(R.styleable.titlebar_font_size, DEFAULT_FONT_SIZE) / getResources().getDisplayMetrics().scaledDensity
                    : DEFAULT_FONT_SIZE;
            // Example: an attribute of 20sp at scaledDensity 3 reads as 60 px, is divided back to
            // 20, and sp2px turns it into 60 px again.
            setFontSize(fontSize);

            // A value of 1 px or less, or no value, keeps the layout's own line height; 2dp at
            // density 3 gives 6 px and is applied.
            float lineHeight = ta.getDimension(R.styleable.titlebar_underline_height, DEFAULT_LINE_HEIGHT);
            if(lineHeight > DEFAULT_LINE_HEIGHT){
                setLineHeight(lineHeight);
            }

            // Used as a resource id for the line background, so either a colour or a drawable
            // resource works.
            int lineColorResId = ta.getResourceId(R.styleable.titlebar_underline_color, 0);
            if(lineColorResId != 0){
                setLineColor(lineColorResId);
            }

            // Frees the TypedArray, which must not be read after this.
            ta.recycle();
        }
    }

    /**
     * middleTitle gets no listener, so the centre title does not report clicks.
     */
    private void setListener() {
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    /**
     * 设置titlebar的背景色
     *
     * @param bgResId titlebar的背景色,布局中的drawable,或者color下的资源名
     */
    public void setTitlebarBg(int bgResId) {
        titleLayout.setBackgroundResource(bgResId);
    }

    /**
     * 设置bg背景色
     *
     * @param color color str like #ffffff
     */
    public void setTitlebarBg(String color) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else.
        int colorInt = Color.parseColor(color);
        titleLayout.setBackgroundColor(colorInt);

    }

    /**
     * 设置左icon 资源
     *
     * @param imageResId
     */
    public void setLeftIcon(int imageResId) {
        leftIcon.setImageResource(imageResId);
    }

    /**
     * 设置左文本
     *
     * @param text
     */
    public void setLeftText(String text) {
        leftText.setText(text);
    }

    /**
     * 设置中间title
     *
     * @param text
     */
    public void setMiddleTitle(String text) {
        middleTitle.setText(text);
    }

    /**
     * 设置右文本
     *
     * @param text
     */
    public void setRightText(String text) {
        rightText.setText(text);
    }

    /**
     * 设置右icon资源
     *
     * @param imageResId
     */
    public void setRightIcon(int imageResId) {
        rightIcon.setImageResource(imageResId);
    }

    /**
     * 设置字体颜色
     *
     * @param color 颜色值
     */
    public void setFontColor(@ColorInt int color) {
        leftText.setTextColor(color);
        middleTitle.setTextColor(color);
        rightText.setTextColor(color);
    }

    /**
     * 设置字体大小,sp2px
     *
     * @param fontSize
     */
    public void setFontSize(float fontSize) {
        // The value is read in sp, converted by sp2px, and applied in pixels.
        fontSize = sp2px(fontSize);
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        // Side texts are 80% of the title size.
        float itemFontSize = fontSize / 10 * 8;
        // Example: 18 sp at scaledDensity 3 gives 54 px for the title and 54 / 10 * 8 = 43.2 px
        // for the side texts.
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemFontSize);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemFontSize);
    }

    /**
     * 设置下划线颜色
     * @param colorResId
     */
    public void setLineColor(int colorResId){
        vLine.setBackgroundResource(colorResId);
    }

    /**
     * 设置下划线高度
     * @param lineHeight
     */
    public void setLineHeight(float lineHeight){

        ViewGroup.LayoutParams params = vLine.getLayoutParams();
        // The cast truncates to whole pixels, so 2.7 px becomes 2.
        params.height = (int)lineHeight;
        vLine.setLayoutParams(params);
    }

    public void showTitlebar(){
        titlebar.setVisibility(View.VISIBLE);
    }

    public void hideTitlebar(){
        titlebar.setVisibility(View.GONE);
    }

    public void showLeftIcon() {
        leftIcon.setVisibility(View.VISIBLE);
    }

    public void hideLeftIcon() {
        leftIcon.setVisibility(View.GONE);
    }

    public void showLeftText() {
        leftText.setVisibility(View.VISIBLE);
    }

    public void hideLeftText() {
        leftText.setVisibility(View.GONE);
    }

    public void showTitleText() {
        middleTitle.setVisibility(View.VISIBLE);
    }

    public void hideTitleText() {
        middleTitle.setVisibility(View.GONE);
    }

    public void showRightIcon() {
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void hideRightIcon() {
        rightIcon.setVisibility(View.GONE);
    }

    public void showRightText() {
        rightText.setVisibility(View.VISIBLE);
    }

    public void hideRightText() {
        rightText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view id, so the ids checked here must match the ids used in initView;
        // any other id is ignored.
        int viewId = v.getId();
        if (viewId == R.id.titlebar_common_left_icon) {
            if (mListener != null) {
                mListener.onClickLeftIcon();
            }
        } else if (viewId == R.id.titlebar_common_left_title) {
            if (mListener != null) {
                mListener.onClickLeftText();
            }
        } else if(viewId == R.id.titlebar_common_right_title){
            if(mListener != null){
                mListener.onClickRightText();
            }
        } else if(viewId == R.id.titlebar_common_right_icon){
            if(mListener != null){
                mListener.onClickRightIcon();
            }
        }
    }

    private int sp2px(float sp){
        // The cast truncates, so 18 sp at scaledDensity 2.75 gives 49.5, which returns as 49.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }
}
