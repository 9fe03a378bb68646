/*
 * A horizontally swiped week strip for picking a day: setActivityDateList stores the dates to mark
 * and builds the view. Once the ViewPager has been laid out, each day cell's size is set from the
 * pager width and a DateAdapter is installed. The adapter shows 14 pages of seven consecutive
 * days, all counted from one fixed Monday start. Tapping a day makes it the selection, rebuilds
 * the pages so the highlight moves, and pushes the date to dateClicks subscribers. Swiping to a
 * page relabels the month-year header.
 */
package net.lanvotor.eyupkultursanat.components;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.lanvotor.eyupkultursanat.R;
import net.lanvotor.eyupkultursanat.misc.Util;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class DatePickerView extends FrameLayout {

    private static final int ITEM_COUNT = 7;
    public List<Date> activityDateList = null;

    private static final SimpleDateFormat DF_MONTH_YEAR = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    private static final SimpleDateFormat DF_WEEK_DAY_NAME = new SimpleDateFormat("EEE", Locale.getDefault());
    private static final SimpleDateFormat DF_DAY_NUMBER = new SimpleDateFormat("d", Locale.getDefault());

    private LayoutInflater inflater;
    private int itemSize;

    /**
     * Subscribers receive only the taps that happen after they subscribe; earlier taps are not
     * replayed.
     */
    private PublishSubject<Date> dateClicks = PublishSubject.create();

    public DatePickerView(Context context) {
        super(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from setActivityDateList, so the picker is built only once a list is set, and it is
     * built again for each later list.
     */
    private void init(AttributeSet attrs) {
        inflater = LayoutInflater.from(getContext());

        final View root = inflater.inflate(R.layout.date_picker, this, false);
        final TextView tvMonthYear = (TextView) root.findViewById(R.id.tv_month_year);
        final ViewPager vp = (ViewPager) root.findViewById(R.id.vp);

        Util.viewLayoutReadyObservable(vp)
                .subscribe(new Action1<View>() {
                    @Override
                    public void call(View view) {

                        // The cells are square and fill the width in sevens; for example, a 1080
                        // px pager gives 154 px cells and a 154 px pager height. The adapter is
                        // created only here, after itemSize is known, because instantiateItem
                        // sizes cells from it.
                        itemSize = view.getWidth() / ITEM_COUNT;
                        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
                        layoutParams.height = itemSize;
                        vp.setLayoutParams(layoutParams);

                        final DateAdapter adapter = new DateAdapter(tvMonthYear);
                        vp.setAdapter(adapter);
                        // The pager opens on the page that holds today rather than on page 0,
                        // which lies weeks earlier.
                        vp.setCurrentItem(adapter.getCurrentDayPage());
                        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                adapter.updateMonthYear(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                });

        removeAllViews();   // a list set again replaces the picker built before
        addView(root);
    }

    public Observable<Date> dateClicks() {
        return dateClicks;
    }

    /**
     * This replaces the list and rebuilds the whole picker, so the selection and page position
     * start again from today.
     */
    public void    setActivityDateList(List<Date> activityDateList) {
        this.activityDateList = activityDateList;
        init(null);

    }
    /**
     * Matches on calendar day, month and year only, so time of day is ignored. It scans the whole
     * list linearly and returns false when the list is null or empty.
     */
    private boolean isCalendarHasActivity(Calendar targetDate) {
        boolean result= false;
        if (activityDateList!= null) {

            int tgt_day = targetDate.get(Calendar.DATE);
            int tgt_month = targetDate.get(Calendar.MONTH);
            int tgt_year = targetDate.get(Calendar.YEAR);

            for (Date current_activityDate : activityDateList) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(current_activityDate);
                int date = cal.get(Calendar.DATE);
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);

                if (tgt_day == date && tgt_month == month && tgt_year == year) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    private class DateAdapter extends PagerAdapter {

        private final TextView tvMonthYear;
        /**
         * The start of page 0. It is fixed after construction, and every cell date is derived from
         * it by adding days.
         */
        private final Calendar calendar;
        private int month;

        private Date selectedDate;

        private DateAdapter(TextView tvMonthYear) {
            this.tvMonthYear = tvMonthYear;
            calendar = Calendar.getInstance();
            selectedDate = calendar.getTime();
            // The time of day is kept through these shifts. As a result, each cell's time matches
            // the current time, which is what lets the exact millisecond comparison in
            // instantiateItem find today.
            calendar.add(Calendar.DAY_OF_YEAR, -30);
            month = calendar.get(Calendar.MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            // step back to the first day of the week (Monday)
            int startingDay = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            // For example, a Wednesday gives (4 + 5) % 7 = 2 and steps back two days, while a
            // Sunday gives 6.
            calendar.add(Calendar.DAY_OF_YEAR, -startingDay);

            // The label first shows today's month, and later it follows the rule used in
            // updateMonthYear.
            tvMonthYear.setText(DF_MONTH_YEAR.format(selectedDate.getTime()));
        }

        @Override
        public int getCount() {
            // 14 pages of 7 days give a fixed window of 98 days.
            return 14;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final LinearLayout llWeek = new LinearLayout(getContext());
            llWeek.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < ITEM_COUNT; i++) {
                final View item = inflater.inflate(R.layout.datepicker_item, llWeek, false);
                final TextView tvDayName = (TextView) item.findViewById(R.id.tv_day_name);
                final TextView tvDayNumber = (TextView) item.findViewById(R.id.tv_day_number);
                final ImageView ivArrow = (ImageView) item.findViewById(R.id.iv_arrow);
                final ImageView ivIndicator = (ImageView) item.findViewById(R.id.iv_indicator);
                final Calendar thisCal = Calendar.getInstance();
                thisCal.setTime(calendar.getTime());
                // Cell i of page p is day p*7+i from the start; for example, page 2, cell 3 is day
                // 17.
                thisCal.add(Calendar.DATE, position * 7 + i);

                tvDayName.setText(DF_WEEK_DAY_NAME.format(thisCal.getTime()).toUpperCase(Locale.getDefault()));
                tvDayNumber.setText(DF_DAY_NUMBER.format(thisCal.getTime()));

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item.getLayoutParams();
                // A width of 0 with a weight of 1 shares the row equally among the seven cells,
                // each with a 2 px gap on its right.
                layoutParams.width = 0;
                layoutParams.height = itemSize;
                layoutParams.weight = 1;
                layoutParams.setMargins(0, 0, 2, 0);
                item.setLayoutParams(layoutParams);

                // The comparison is exact to the millisecond. It works because every cell keeps
                // the start's time of day and a tap stores the cell's own time.
                if (thisCal.getTime().getTime() == selectedDate.getTime()) {
                    item.setBackgroundColor(getResources().getColor(R.color.date_picker_selected_bg));
                    tvDayName.setTextColor(getResources().getColor(R.color.date_picker_weekday_selected_textcolor));
                    tvDayName.setPadding(0, 2, 0, 0);
                    tvDayNumber.setTextColor(getResources().getColor(R.color.date_picker_day_selected_textcolor));
                    tvDayNumber.setTypeface(tvDayNumber.getTypeface(), Typeface.BOLD);
                    tvDayNumber.setTextSize(18);
                    tvDayNumber.setPadding(0, 0, 0, 2);
                    ivArrow.setVisibility(View.VISIBLE);
                    ivIndicator.setImageLevel(2);
                } else {
                    // The selected highlight takes priority, so a selected day with activities
                    // shows indicator level 2 rather than 1.
                    if (isCalendarHasActivity(thisCal)) {
                        ivIndicator.setImageLevel(1);
                    }
                }
                thisCal.get(Calendar.MONTH);

                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own thisCal, so a tap selects exactly that
                        // cell's date.
                        selectedDate = thisCal.getTime();
                        // With getItemPosition returning POSITION_NONE, this rebuilds every live
                        // page so the old highlight is cleared and the new one is drawn.
                        notifyDataSetChanged();

                        dateClicks.onNext(selectedDate);
                    }
                });

                llWeek.addView(item);
            }

            container.addView(llWeek);

            return llWeek;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Without this, notifyDataSetChanged would keep the existing page views and the
            // highlight would not move.
            return POSITION_NONE;
        }

        public void updateMonthYear(int position) {
            final Calendar thisCal = Calendar.getInstance();
            thisCal.setTime(calendar.getTime());
            // Offset 5 from the Monday is that week's Saturday, and its month names the page. For
            // example, a week from Mon 28 to Sun 3 is labelled with the later month.
            thisCal.add(Calendar.DATE, position * 7 + 5);
            tvMonthYear.setText(DF_MONTH_YEAR.format(thisCal.getTime()));
        }

        public int getCurrentDayPage() {
            LocalDate localDateStart = LocalDate.fromDateFields(calendar.getTime());
            LocalDate localDateEnd = LocalDate.fromDateFields(selectedDate);
            Days daysBetween = Days.daysBetween(localDateStart, localDateEnd);

            // Integer division picks the page that contains the selected day. For example, a
            // selection 40 days after the start gives page 5, which covers days 35 to 41.
            return (daysBetween.getDays() / 7);
        }
    }
}
