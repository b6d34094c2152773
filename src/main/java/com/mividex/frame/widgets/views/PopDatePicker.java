/*
 * Shows a bottom dialog with three non-looping wheels for year, month and day, and hands back the
 * picked date as a year-month-day string. The wheels start at a given Date, or at the first month
 * and day of 1990. Each wheel's selection callback updates a string field, and the month and year
 * callbacks swap the day list for the 28-, 29-, 30- or 31-day list from DatePickerUtils. Confirm
 * dismisses the dialog and, 100 ms later, passes the zero-padded date to the OnClickOkListener set
 * through setClickOkListener.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.mividex.base.widgets.baseview.BaseDialog;
import com.mividex.frame.R;
import com.mividex.frame.widgets.interfaces.LoopListener;
import com.mividex.frame.widgets.utils.DatePickerUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 描述：时间选择器弹窗
 */

public class PopDatePicker extends BaseDialog {

    /**
     * These are the wheels' item lists; mListDay is replaced whenever the month or year calls for
     * another day count.
     */
    private List<String> mListYear, mListMonth, mListDay;
    /**
     * Picked values are held as plain numbers in text, such as "1990", "3" and "5", and each stays
     * null until its wheel's first selection callback.
     */
    private String mYear, mMonth, mDay;
    private OnClickOkListener mClickOkListener;
    /**
     * Start date, or null for the 1990 default.
     */
    private Date mDate;
    private Context mContext;

    public PopDatePicker(@NonNull Context context)
    {
        super(context);
        mContext = context;
        customViewStyle(context);
    }

    public PopDatePicker(@NonNull Context context, Date date)
    {
        super(context);
        mDate = date;
        mContext = context;
        customViewStyle(context);
    }

    @Override
    public void customViewStyle(Context context)
    {
        // The lists are built before the content view goes in, so initView can hand them to the
        // wheels.
        initData();
        Window view = putContentView(context, R.layout.dialog_date_picker_layout);
        setTouch(true);
        setCancel(true);
        setParams(view, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns a field for the start values. With no date the year is 1990, month and day are 0 and
     * other fields are 1. With a date the field comes from mDate, where Calendar.MONTH counts from
     * 0, so March gives 2.
     */
    private int getDateField(int type, Date date)
    {
        int value = 0;
        if (date == null)
        {
            switch (type){
                case Calendar.YEAR:
                    value = 1990;
                    break;
                case Calendar.MONTH:
                    break;
                case Calendar.DAY_OF_MONTH:
                    break;
                default:
                    value = 1;
                    break;
            }
        } else
        {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(mDate);
            switch (type)
            {
                case Calendar.YEAR:
                    value = calendar.get(Calendar.YEAR);
                    break;
                case Calendar.MONTH:
                    value = calendar.get(Calendar.MONTH);
                    break;
                case Calendar.DAY_OF_MONTH:
                    value = calendar.get(Calendar.DAY_OF_MONTH);
                    break;
                default:
                    value = 1;
                    break;
            }
        }
        return value;
    }

    @Override
    public void initView(Window view)
    {
        Button confirm = view.findViewById(R.id.pop_date_picker_confirm);
        LoopView loopYear = view.findViewById(R.id.pop_date_picker_year);
        LoopView loopMonth = view.findViewById(R.id.pop_date_picker_month);
        final LoopView loopDay = view.findViewById(R.id.pop_date_picker_day);
        loopYear.setList(mListYear);
        loopYear.setNotLoop();
        Calendar c = Calendar.getInstance();
        loopMonth.setList(mListMonth);
        loopMonth.setNotLoop();
        loopDay.setList(mListDay);
        loopDay.setNotLoop();
        if (mDate != null)
        {
            // The year wheel index counts back from 99 by the gap to the current year, so a date
            // 20 years back gives 99 - 20 = 79.
            int year = getDateField(Calendar.YEAR, mDate);
            int month = getDateField(Calendar.MONTH, mDate);
            // Day wheel indexes start at 0, so the 15th becomes 14. The month needs no shift
            // because Calendar months already count from 0.
            int day = getDateField(Calendar.DAY_OF_MONTH, mDate) - 1;
            //默认设置为当前编辑的时间
            loopYear.setCurrentItem(99 - (c.get(Calendar.YEAR) - year));//初始化时显示的数据
            loopMonth.setCurrentItem(month);//初始化时显示的数据
            loopDay.setCurrentItem(day);
        } else
        {
            //默认显示1990年
            loopYear.setCurrentItem(99 - (c.get(Calendar.YEAR) - 1990));//初始化时显示的数据
            // With no date the wheels start at the first month and the first day, and the year
            // index counts back from 99 by the gap between now and 1990.
            loopMonth.setCurrentItem(0);//初始化时显示的数据
            loopDay.setCurrentItem(0);
        }

        loopYear.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item)
            {
                String select_item = mListYear.get(item);
                // The first callback takes the year from getDateField (1990 without a date). Later
                // ones parse the item text minus "年".
                if (TextUtils.isEmpty(mYear))
                {
                    mYear = "" + getDateField(Calendar.YEAR, mDate);
                } else
                    mYear = select_item.replace("年", "");
                // Only February depends on the year: a leap year needs the 29-day list and others
                // the 28-day list. After a swap the day wheel goes back to its first item.
                if (!TextUtils.isEmpty(mMonth) && mMonth.equals("2"))
                {
                    if (DatePickerUtils.isLeapYear(mYear) && mListDay.size() != 29)
                    {
                        mListDay = DatePickerUtils.getBirthDay29List();
                        loopDay.setList(mListDay);
                        loopDay.setCurrentItem(0);
                    } else if (!DatePickerUtils.isLeapYear(mYear) && mListDay.size() != 28)
                    {
                        mListDay = DatePickerUtils.getBirthDay28List();
                        loopDay.setList(mListDay);
                        loopDay.setCurrentItem(0);
                    }
                }
            }
        });


        loopMonth.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item)
            {
                String select_item = mListMonth.get(item);
                // The first callback takes the month from getDateField plus one, so no date gives
                // "1" and a March date gives "3".
                if (TextUtils.isEmpty(mMonth))
                {
                    mMonth = "" + (getDateField(Calendar.MONTH, mDate) + 1);//月份是从1开始的
                } else
                    mMonth = select_item.replace("月", "");
                if (mDate == null)//没有初始值才随着月份变化日期数
                {
                    // February checks the year only once mYear is set. The 31- and 30-day months
                    // swap lists only when the current list has another size.
                    if (mMonth.equals("2"))
                    {
                        if (!TextUtils.isEmpty(mYear) && DatePickerUtils.isLeapYear(mYear)
                                && mListDay.size() != 29)
                        {
                            mListDay = DatePickerUtils.getBirthDay29List();
                            loopDay.setList(mListDay);
                            loopDay.setCurrentItem(0);
                        } else if (!TextUtils.isEmpty(mYear)
                                && !DatePickerUtils.isLeapYear(mYear) && mListDay.size() != 28)
                        {
                            mListDay = DatePickerUtils.getBirthDay28List();
                            loopDay.setList(mListDay);
                            loopDay.setCurrentItem(0);
                        }

                    } else if (mMonth.equals("1") || mMonth.equals("3")
                            || mMonth.equals("5") || mMonth.equals("7")
                            || mMonth.equals("8") || mMonth.equals("10")
                            || mMonth.equals("12"))
                    {
                        if (mListDay.size() != 31)
                        {
                            mListDay = DatePickerUtils.getBirthDay31List();
                            loopDay.setList(mListDay);
                            loopDay.setCurrentItem(0);
                        }
                    } else if (mMonth.equals("4") || mMonth.equals("6")
                            || mMonth.equals("9") || mMonth.equals("11"))
                    {
                        if (mListDay.size() != 30)
                        {
                            mListDay = DatePickerUtils.getBirthDay30List();
                            loopDay.setList(mListDay);
                            loopDay.setCurrentItem(0);
                        }
                    }
                }

            }
        });

        loopDay.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item)
            {
                String select_item = mListDay.get(item);
                if (TextUtils.isEmpty(mDay))
                {
                    // The first callback uses getDateField: "1" with no date. With a date on the
                    // 15th it gives "15".
                    mDay = "" + (getDateField(Calendar.DAY_OF_MONTH, mDate) == 0 ? 1 : getDateField(Calendar.DAY_OF_MONTH, mDate));
                } else
                    mDay = select_item.replace("日", "");
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The dialog closes first, and the listener runs 100 ms later through a Handler on
                // the current thread's looper.
                dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        // Single digits get a leading zero, so month "3" becomes "03" while "12"
                        // stays, and the parts are joined with hyphens. setClickOkListener must
                        // have been called first, because the listener is used without a check.
                        mMonth = mMonth.length() > 1 ? mMonth : "0" + mMonth;
                        mDay = mDay.length() > 1 ? mDay : "0" + mDay;
                        mClickOkListener.onClickOk(mYear + "-" + mMonth + "-" + mDay);
                    }
                }, 100);

            }
        });
    }

    /**
     * The day list starts as the 31-day list.
     */
    private void initData()
    {
        mListYear = DatePickerUtils.getBirthYearList();
        mListMonth = DatePickerUtils.getBirthMonthList();
        mListDay = DatePickerUtils.getBirthDay31List();
    }

    public void setClickOkListener(OnClickOkListener listener)
    {
        mClickOkListener = listener;
    }

    /**
     * Receives the picked date as the zero-padded string built on confirm.
     */
    public interface OnClickOkListener
    {
        void onClickOk(String date);
    }

}
