/*
 * Filter screen for order history that lets the user pick exactly one kind of condition and
 * returns it to the caller as an activity result. The kind is an order number typed in the search
 * field, a week or month period, or a start and end date. Clicks and search-field focus go through
 * resetViewState, which records the chosen kind in currentEventFrom and clears the widgets of the
 * other kinds. On confirm, getSelectsConditions reads only the active kind's widgets into an
 * Intent. Missing or invalid input throws IllegalArgumentException, whose message is toasted while
 * the screen stays open.
 */
package com.solronex.staffLtd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.solronex.staffLtd.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class HistoryOrderFileterActivity extends AppCompatActivity {


    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.et_search_order_num)
    EditText etSearchOrderNum;
    @BindView(R.id.iv_search)
    ImageView ivSearch;


    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;


    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * These values tag which condition kind is active, and only their distinctness matters. Zero,
     * the field's starting value, matches none of them, so confirming before any choice fails with
     * the select-a-condition message.
     */
    private static final int EVENT_FROM_SEARCH = 24;
    private static final int EVENT_FROM_DEAL_TIME = 25;
    private static final int EVENT_FROM_START_END_TIME = 32;
    private static final int EVENT_FROM_RESET = 33;

    private int currentEventFrom;  //标志事件源

    /**
     * Extra keys for the result Intent; each result carries exactly one of them, chosen by the
     * active kind.
     */
    public static final String INTENT_RESULT_ORDER_NUM = "orderNum";
    public static final String INTENT_RESULT_DEAL_TIME = "dealTime";
    public static final String INTENT_RESULT_START_END_TIME = "start_EndTime";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_fileter);
        ButterKnife.bind(this);

        //搜索框获取焦点时 重置其它筛选状态
        etSearchOrderNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus switches to the search kind. The loss of focus caused by
                // clearSearchState does not call back into resetViewState.
                if (b) { //获取焦点
                    resetViewState(EVENT_FROM_SEARCH);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_week, R.id.tv_month, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_reset, R.id.tv_confirm})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //关闭界面
                finish();
                break;
            case R.id.iv_search: //搜索框
                // The search icon acts only once the search field has taken focus; otherwise the
                // click is ignored.
                if (currentEventFrom == EVENT_FROM_SEARCH) {
                    //点击搜索，与确定按钮相同
                    try {
                        Intent intent = getSelectsConditions();

                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (IllegalArgumentException e) {
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_week: //一周时间
                selectDealTime(view);
                break;
            case R.id.tv_month: //一月时间
                selectDealTime(view);
                break;
            case R.id.tv_start_time: //开始时间
                selectStartOrEndTime((TextView) view);
                break;
            case R.id.tv_end_time: //结束时间
                selectStartOrEndTime((TextView) view);
                break;
            case R.id.tv_reset: //重置按钮
                resetViewState(EVENT_FROM_RESET);
                break;
            case R.id.tv_confirm: //确定按钮

                //去传值，返回搜索列表

                try {
                    Intent intent = getSelectsConditions();

                    setResult(RESULT_OK, intent);
                    finish();
                } catch (IllegalArgumentException e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    //获取筛选条件
    private Intent getSelectsConditions() {
        // Reads only the widgets of the kind recorded in currentEventFrom, so stale values in
        // other widgets cannot leak into the result. After a reset the kind is EVENT_FROM_RESET,
        // and this throws just as in the unset case.
        Intent intent = new Intent();
        switch (currentEventFrom) {
            case EVENT_FROM_SEARCH:

                intent.putExtra(INTENT_RESULT_ORDER_NUM, getSearchCondition());
                break;

            case EVENT_FROM_DEAL_TIME: //交易时间

                intent.putExtra(INTENT_RESULT_DEAL_TIME, getDealTimeCondition());
                break;

            case EVENT_FROM_START_END_TIME: //起始结束时间

                HashMap<String, Long> startAndEndTimeCondition = getStartAndEndTimeCondition();

                // Both values are epoch milliseconds joined by an underscore. For example, a start
                // of 1000 with the same day chosen as end usually gives 1000_86401000 after the
                // one-day shift.
                String start_EndTime = startAndEndTimeCondition.get("startTime") + "_" + startAndEndTimeCondition.get("endTime");

                intent.putExtra(INTENT_RESULT_START_END_TIME, start_EndTime);
                break;

            default:
                throw new IllegalArgumentException("请选择筛选条件");
        }

        return intent;
    }

    //获取输入框的条件
    private String getSearchCondition() {

        String searchStr = etSearchOrderNum.getText().toString();

        // An empty field is rejected, but text made only of spaces passes because it is not
        // trimmed.
        if (TextUtils.isEmpty(searchStr)) {
            throw new IllegalArgumentException(getString(R.string.请输入单号));
        }

        return searchStr;
    }

    //获取交易时间
    private String getDealTimeCondition() {

        String dealTime = "week";

        // A selection is recorded by disabling the chosen label. If either label is disabled,
        // tvWeek still being enabled means month was chosen; otherwise the default week stands.
        // With both labels enabled, nothing was picked.
        if (!tvWeek.isEnabled() || !tvMonth.isEnabled()) {
            dealTime = tvWeek.isEnabled() ? "month" : dealTime;
        } else {
            throw new IllegalArgumentException("请选择交易时间");
        }

        return dealTime;
    }


    //获取起始结束时间
    // 判断结束时间是否小于开始时间
    private HashMap<String, Long> getStartAndEndTimeCondition() {

        // The picked Date objects live in the labels' tags, set by the picker callback; the
        // displayed text is only for the user.
        Date startTime = (Date) tvStartTime.getTag();

        Date endDate = (Date) tvEndTime.getTag();

        if (startTime == null || endDate == null) {
            throw new IllegalArgumentException("请选择时间");
        }

        //比较结束时间不能比开始时间早
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(endDate);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startTime);

        if (calendarEnd.before(startCalendar)) {
            throw new IllegalArgumentException("结束时间要大于开始时间");
        }


        //结束时间自加一天,包括选中的当天

        calendarEnd.add(Calendar.DAY_OF_MONTH,1);

        // Shifting the end one calendar day forward makes the range cover the whole chosen end
        // day. Equal start and end dates pass the check above and yield a one-day range.
        endDate = calendarEnd.getTime();

        HashMap<String, Long> map = new HashMap<>();

        map.put("startTime", startTime.getTime());

        map.put("endTime", endDate.getTime());

        return map;
    }



    //选择交易时间
    private void selectDealTime(View view) {
        // Resetting first re-enables both labels; then the clicked label is disabled to mark it as
        // chosen.
        resetViewState(EVENT_FROM_DEAL_TIME);
        view.setEnabled(false); //选中状态
        if (view.getId() == R.id.tv_week) {

            tvMonth.setEnabled(true);
        } else {

            tvWeek.setEnabled(true);
        }
    }



    //选择开始和结束时间
    private void selectStartOrEndTime(final TextView textView) {

        resetViewState(EVENT_FROM_START_END_TIME);
        // The picker opens on the current date with year, month and day columns. It can be
        // dismissed without a choice, in which case the label keeps its previous text and tag,
        // since this reset does not clear the date labels.
        TimePickerView picker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);//此处设置选择器显示类型
        picker.setTime(new Date());
        picker.setCyclic(false);
        picker.setCancelable(true);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                //TextView展示时间
                textView.setText(formatDate(date));
                //将date 时间存入tag，如果是结束时间需判断是否小于开始时间
                textView.setTag(date);
            }
        });
        picker.show();
    }



    //初始化点击状态
    private void resetViewState(int eventFrom) {
        // The kind is stored before clearing so that later reads see the new choice. Each listed
        // branch clears the two other kinds and leaves the chosen kind's widgets as they are;
        // EVENT_FROM_RESET and any unlisted value fall to default and clear all three.
        currentEventFrom = eventFrom;
        switch (eventFrom) {
            case EVENT_FROM_SEARCH:
                cleanDealTimeState();
                cleanStartAndEndTimeState();
                break;

            case EVENT_FROM_DEAL_TIME:
                clearSearchState();
                cleanStartAndEndTimeState();
                break;

            case EVENT_FROM_START_END_TIME:
                clearSearchState();
                cleanDealTimeState();
                break;

            default:    //重置  清空所有状态
                clearSearchState();
                cleanDealTimeState();
                cleanStartAndEndTimeState();
                break;
        }
    }



    //清空搜索框
    private void clearSearchState() {

        etSearchOrderNum.setText("");///清空 文本

        // Dropping focus matters, because a later focus gain is what re-selects the search kind.
        etSearchOrderNum.clearFocus();//移除搜索框焦点

        // The keyboard is hidden through the field's window token, and a null service is skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) { //隐藏系统键盘

            imm.hideSoftInputFromWindow(etSearchOrderNum.getWindowToken(), 0);

        }
    }




    //初始化交易  状态
    private void cleanDealTimeState() {
        tvWeek.setEnabled(true);
        tvMonth.setEnabled(true);
    }



    //初始化开始结束时间文本
    private void cleanStartAndEndTimeState() {
        // Clearing the tags, not just the text, is what makes getStartAndEndTimeCondition reject a
        // range after another kind was chosen.
        tvStartTime.setText("");
        tvStartTime.setTag(null);
        tvEndTime.setText("");
        tvEndTime.setTag(null);
    }



    private String formatDate(@NonNull Date date) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return simpleDateFormat.format(date);
    }





}
