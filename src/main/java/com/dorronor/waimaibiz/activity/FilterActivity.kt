/*
 * Lets the user pick an order type and an optional date range, and returns them to the caller as
 * an activity result. The four type views act as a single-choice group through their selected
 * state. Each date view keeps its picked day as text and its timestamp in its tag. On completion
 * the timestamps are compared, the date texts are added only when both are set and in order, and
 * the type is mapped to one of three codes, or null for all.
 */
package com.dorronor.waimaibiz.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bigkoo.pickerview.TimePickerView
import com.dorronor.waimaibiz.R
import kotlinx.android.synthetic.main.activity_filter.*
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 功能：订单筛选页面
 */
class FilterActivity : AppCompatActivity() {

    companion object {
        /**
         * The caller reads these keys from the result intent; the time extras hold "yyyy-MM-dd"
         * text, not timestamps.
         */
        const val INTENT_PARAM_START_TIME = "startTime"
        const val INTENT_PARAM_END_TIME = "endTime"
        const val INTENT_PARAM_ORDER_TYPE = "orderType"
        private const val ORDER_TYPE_WAI_MAI = "waimai"
        private const val ORDER_TYPE_TANG_SHI = "dinein"
        private const val ORDER_TYPE_SAN_FANG = "other"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        title_back.setOnClickListener { finish() }
        title_name.setText(R.string.编辑标签)

        tv_type_all.setOnClickListener(this::onOrderTypeClick)
        tv_type_waimai.setOnClickListener(this::onOrderTypeClick)
        tv_type_tangshi.setOnClickListener(this::onOrderTypeClick)
        tv_type_other.setOnClickListener(this::onOrderTypeClick)
        // Reset clears both text and tag, so a cleared date counts as unset when completing.
        tvReset.setOnClickListener {
            tv_type_all.performClick()
            tvStartTime.text = null
            tvStartTime.tag = null
            tvEndTime.text = null
            tvEndTime.tag = null
        }
        // Runs once at startup, so the screen opens with "all" selected and no dates.
        tvReset.performClick()

        tvStartTime.setOnClickListener(::showTimePicker)
        tvEndTime.setOnClickListener(::showTimePicker)

        tvComplete.setOnClickListener {
            val intent = Intent()
            // A cleared tag casts to null, so the range is sent only when both dates are picked; a
            // single date is dropped without notice.
            val startTime = tvStartTime.tag as? Long
            val endTime = tvEndTime.tag as? Long
            if (startTime != null && endTime != null) {
                // A start later than the end shows the toast and keeps the screen open with no
                // result set.
                if (startTime > endTime) {
                    Toast.makeText(this@FilterActivity, R.string.请选择正确到时间, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                intent.putExtra(INTENT_PARAM_START_TIME, tvStartTime.text.toString())
                intent.putExtra(INTENT_PARAM_END_TIME, tvEndTime.text.toString())
            }
            // Other is the fallback: when all, waimai and tangshi are unselected, "other" is sent.
            val orderType = if (!tv_type_all.isSelected) {
                if (tv_type_waimai.isSelected) {
                    ORDER_TYPE_WAI_MAI
                } else if (tv_type_tangshi.isSelected) {
                    ORDER_TYPE_TANG_SHI
                } else {
                    ORDER_TYPE_SAN_FANG
                }
            } else {
                null
            }
            // A null extra means no type filter.
            intent.putExtra(INTENT_PARAM_ORDER_TYPE, orderType)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun showTimePicker(v: View) {
        val timePickerView = TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY)
        timePickerView.setCyclic(false)
        // 选中的日期显示在被点击的控件上，时间戳存入 tag 供完成时比较
        timePickerView.setOnTimeSelectListener { date ->
            (v as TextView).text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
            v.tag = date.time
        }
        timePickerView.show()
    }

    /**
     * Each flag is set from an id comparison, so only the clicked view ends up selected.
     */
    private fun onOrderTypeClick(v: View) {
        tv_type_all.isSelected = v.id == com.wmyun.biz.R.id.tv_type_all
        tv_type_waimai.isSelected = v.id == com.wmyun.biz.R.id.tv_type_waimai
        tv_type_tangshi.isSelected = v.id == com.wmyun.biz.R.id.tv_type_tangshi
        tv_type_other.isSelected = v.id == com.wmyun.biz.R.id.tv_type_other
    }
}
