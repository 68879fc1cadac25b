/*
 * Shows a bottom sheet where the user picks a schedule type from a dropdown list and a day from a
 * calendar, then hands both back through ScheduleFragmentCallBack. newInstance puts the type and
 * an optional server-format date into the arguments. onCreate reads them into scheduleType,
 * scheduleDate and date, and onCreateView feeds them to the data-binding layout. The list popup
 * and the calendar each update these shared fields. onExtraActionClicked with code 2 passes
 * scheduleType and scheduleDate, plus template when one was set, to the callback and then closes
 * the sheet.
 */
package com.mivavik.skysitewidgets.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.enumannotation.ScheduleType;
import com.mivavik.skysitewidgets.R;
import com.mivavik.skysitewidgets.databinding.ScheduleLayoutBinding;
import com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked;
import com.mivavik.skysitewidgets.equipmentdata.ScheduleFragmentCallBack;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class BottomSheetScheduleFragment extends BottomSheetDialogFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, CalendarView.OnDateChangeListener, OnAdditionalActionClicked {

    /**
     * Epoch milliseconds of the first day shown, set only in onCreate. scheduleDate holds the same
     * moment as a "yyyy-MM-dd HH:mm:ss" string, and later picks update only scheduleDate, which is
     * the value saved.
     */
    private long date;
    private String scheduleDate;
    private Context context;
    private PopupWindow myPopupWindow;
    /**
     * Index into scheduleStrings. onItemClick assigns the tapped list position directly, so the
     * array order defines the type values.
     */
    private int scheduleType;
    private ScheduleFragmentCallBack scheduleFragmentCallBack;
    private ScheduleLayoutBinding scheduleLayoutBinding;
    private String[] scheduleStrings = ScheduleType.GET_SCHEDULE.getScheduleTypeArray();
    /**
     * Optional object passed back on save; it is kept only in this field, not in the arguments
     * bundle.
     */
    private Object template;

    /**
     * Puts the type and date into the arguments that onCreate reads; scheduleDate may be null or
     * empty to start from the current time.
     */
    public static BottomSheetScheduleFragment newInstance(int typeValue, String scheduleDate) {
        Bundle bundle = new Bundle();
        bundle.putString("key_schedule_date", scheduleDate);
        bundle.putInt("key_schedule_type", typeValue);
        BottomSheetScheduleFragment fragment = new BottomSheetScheduleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BottomSheetScheduleFragment newInstance(int typeValue, String scheduleDate, Object template) {
        Bundle bundle = new Bundle();
        bundle.putString("key_schedule_date", scheduleDate);
        bundle.putInt("key_schedule_type", typeValue);
        BottomSheetScheduleFragment fragment = new BottomSheetScheduleFragment();
        fragment.setArguments(bundle);
        // Once a template is set, a save calls the three-argument onScheduleSave.
        fragment.setTemplate(template);
        return fragment;
    }
    
    public void setTemplate(Object template) {
        this.template = template;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments must be present, as newInstance provides; without them getArguments returns
        // null here.
        scheduleType = args.getInt("key_schedule_type");
        scheduleDate = args.getString("key_schedule_date");
        // A given server-format date is parsed for the calendar's millis and re-formatted, so
        // scheduleDate always has the "yyyy-MM-dd HH:mm:ss" shape. Otherwise both values default
        // to now.
        if(scheduleDate!=null && !TextUtils.isEmpty(scheduleDate)) {
            date = DateTimeUtil.getDateFromServerString(scheduleDate).getTime();
            scheduleDate = DateTimeUtil.parseDateToServerFormat(DateTimeUtil.getDateFromServerString(scheduleDate),"yyyy-MM-dd HH:mm:ss");
        }
        else {
            date = Calendar.getInstance().getTimeInMillis();
            scheduleDate = getFormattedDate(Calendar.getInstance());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context must be assigned before getPopupWindow below, which builds the popup and its
        // adapter from it.
        context = getContext();
        scheduleLayoutBinding = ScheduleLayoutBinding.inflate(inflater);
        // Passes the current moment as the layout's minimum date, along with the initial type
        // name, the listeners and the starting date.
        scheduleLayoutBinding.setSetMinDate(Calendar.getInstance().getTimeInMillis());
        scheduleLayoutBinding.setTypeName(ScheduleType.GET_SCHEDULE.getScheduleTypeName(scheduleType));
        scheduleLayoutBinding.setOnAdditionalActionClicked(this);
        scheduleLayoutBinding.setOnClickListener(this);
        scheduleLayoutBinding.setOnDateChangeListener(this);
        scheduleLayoutBinding.setDate(date);
        myPopupWindow = getPopupWindow();
        return scheduleLayoutBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener removes itself on the first layout pass, when the dialog's
        // design_bottom_sheet container exists. It then opens the sheet fully expanded with a peek
        // height of 0.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
            }
        });
    }

    /**
     * Builds the type dropdown: a ListView over scheduleStrings whose taps come back to
     * onItemClick.
     */
    public PopupWindow getPopupWindow() {
        PopupWindow popupWindow = new PopupWindow(context, null, R.style.popup_listView);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = new ListView(context);
        listView.setOnItemClickListener(this);
        listView.setAdapter(getTypeAdapter());
        popupWindow.setContentView(listView);
        return popupWindow;
    }

    private ArrayAdapter<String> getTypeAdapter() {
        return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, scheduleStrings) {
            // Each row is inflated fresh from schedule_type_layout, ignoring convertView, and
            // shows scheduleStrings[position].
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                @SuppressLint("ViewHolder")
                View view = LayoutInflater.from(context).inflate(R.layout.schedule_type_layout, parent, false);
                TextView textView = view.findViewById(com.mivavik.skysitewidgets.R.id.schedule_type_name);
                textView.setText(scheduleStrings[position]);
                return view;
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only the schedule_spinner view opens the list, anchored under it and shifted 5 pixels
        // left.
        if (v.getId() == com.mivavik.skysitewidgets.R.id.schedule_spinner)
            myPopupWindow.showAsDropDown(v, -5, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // notifyChange refreshes every bound field so the new type name appears, and then the list
        // closes.
        scheduleType = position;
        scheduleLayoutBinding.setTypeName(ScheduleType.GET_SCHEDULE.getScheduleTypeName(scheduleType));
        scheduleLayoutBinding.notifyChange();
        myPopupWindow.dismiss();
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // Starts from now and overwrites only year, month and day, so the saved string keeps the
        // current time of day. The month is zero-based, so 2 means March.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        setScheduleDate(calendar);
    }

    private void setScheduleDate(Calendar calendar) {
        scheduleDate = getFormattedDate(calendar);
    }

    private String getFormattedDate(Calendar calendar) {
        // Converts through epoch millis into a Date for DateTimeUtil's formatter.
        Date date = new Date();
        date.setTime(calendar.getTimeInMillis());
        return DateTimeUtil.parseDateToServerFormat(date,"yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void onExtraActionClicked(int actionCode) {

        // Code 1 closes without saving, code 2 saves and then closes, and any other code returns
        // with the sheet left open.
        switch (actionCode) {

            case 1:
                break;

            case 2:

                // setScheduleFragmentCallBack must have been called before code 2 arrives.
                if (template == null) {
                    scheduleFragmentCallBack.onScheduleSave(scheduleType, scheduleDate);
                } else {
                    scheduleFragmentCallBack.onScheduleSave(scheduleType, scheduleDate, template);
                }
                break;

            default:
                return;

        }
        // The popup is dismissed as well, in case it is still showing over the sheet.
        myPopupWindow.dismiss();
        this.dismiss();
    }

    @Override
    public void openTemplateCreation() {

    }

    public void setScheduleFragmentCallBack(ScheduleFragmentCallBack scheduleFragmentCallBack) {
        this.scheduleFragmentCallBack = scheduleFragmentCallBack;
    }
}
