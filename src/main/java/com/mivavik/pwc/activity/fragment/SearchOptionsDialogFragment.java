/*
 * Builds a search-filter form from custom properties loaded off the main thread, adding one row
 * per property whose layout and condition list follow its property type and data type. Every edit
 * in a row goes through createJsonObject, which stores the value and condition code on the
 * CustomProperty and files it in mapCustomProperty by ID. Lookup rows open a second tooltip of
 * attributes fetched through searchAttributeData and onResult, and its Done button writes the
 * joined selection back into the row. On Search, createJsonArray saves and validates the map into
 * a "CustomSearchOption" array, and onClick hands that array to SearchActivity.
 */
package com.mivavik.pwc.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.CustomProperty;
import com.mivavik.businessobject.models.LookupDatum;
import com.mivavik.businessobject.models.PercelableJsonClass;
import com.mivavik.businessobject.models.SearchAttribute;
import com.mivavik.businessobject.models.SearchLocation;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.SearchActivity;
import com.mivavik.pwc.activity.adapters.SearchAttributeAdapter;
import com.mivavik.pwc.activity.adapters.SearchLocationAdapter;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.SearchHelper;
import com.mivavik.pwc.utils.TaskResult;
import com.mivavik.tileviewer.Utils.ResizeDialogUtils;
import com.fenchtose.tooltip.Tooltip;
import com.fenchtose.tooltip.TooltipAnimation;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance plays four roles. It is the click listener for the dialog and popup buttons, the
 * query listener of the attribute search box, the callback of the attribute fetch task and the
 * check listener of the attribute adapter. All of those flows therefore read and write the same
 * fields: the current row index, the attribute list and the text view that receives the selection.
 */
public class SearchOptionsDialogFragment extends DialogFragment implements View.OnClickListener, SearchView.OnQueryTextListener, Callback<Object>, SearchAttributeAdapter.OnItemChechkUnCheckListener {

    /**
     * Set only on phones, in onCreateView, and used there as the anchor of the attribute tooltip.
     * On tablets it stays null, and slideUpDown anchors on imvArrowGlobal instead.
     */
    private View anchor;
    private RelativeLayout main;
    /**
     * Assigned from getActivity() in onCreateView, or from the caller in searchOptionsPopup.
     * Inflation, resources and the casts to InfolinkMainActivity or SearchActivity in onClick all
     * go through it, so it must be set before init runs.
     */
    public Context mcontext;
    Animation slide_down, slide_up;
    private LinearLayout llBody;
    private TextView searchOk;
    /**
     * Container that both tooltip builders draw into. In dialog mode onCreateView points it at
     * main, so the attribute popup is drawn inside the dialog's own root layout.
     */
    private ViewGroup into;
    /**
     * Attribute-picker popup built by slideUpDown. The tv_cancel and tv_done buttons dismiss it
     * only when it is non-null and shown.
     */
    public Tooltip tooltip;
    /**
     * Whole-form tooltip built by searchOptionsPopup, used when the form is shown as a tooltip
     * rather than as a dialog.
     */
    public Tooltip customTooltip;
    /**
     * Made visible in onPreExecute and hidden again only after every row has been added to llBody.
     */
    private TextView progress;
    private ImageView cancel;
    /**
     * Static, so the flag outlives the dialog and other classes can read it through the getter.
     * The Search button sets it to true, and nothing in this class sets it back to false.
     */
    public static boolean isSearchDialogFragmentTaped;
    /**
     * Condition names offered for string properties, paired index by index with STRING_img.
     * CustomSpinnerAdapter counts items by the image array and labels them from this one, so each
     * name array and its image array must have the same length.
     */
    String[] STRING = {InfolinkEnums.SearchFilterCondition.EqualTo.getName(),
            InfolinkEnums.SearchFilterCondition.Containing.getName()};
    int[] STRING_img = {R.drawable.equal,
            R.drawable.containing_with};
    /**
     * Numeric rows also offer Between. Choosing it shows the second input, and the value is then
     * stored as "from^to".
     */
    String[] NUMERIC = {InfolinkEnums.SearchFilterCondition.EqualTo.getName(),
            InfolinkEnums.SearchFilterCondition.GreaterThan.getName(),
            InfolinkEnums.SearchFilterCondition.LessThan.getName(),
            InfolinkEnums.SearchFilterCondition.Between.getName()};
    int[] NUMERIC_img = {R.drawable.equal, R.drawable.greater_than, R.drawable.less_than, R.drawable.between};
    /**
     * Currency rows have no Between, so a currency value is always the single text of the first
     * input field.
     */
    String[] CURRENCY = {InfolinkEnums.SearchFilterCondition.EqualTo.getName(),
            InfolinkEnums.SearchFilterCondition.GreaterThan.getName(),
            InfolinkEnums.SearchFilterCondition.LessThan.getName()};
    int[] CURRENCY_img = {R.drawable.equal, R.drawable.greater_than, R.drawable.less_than};
    /**
     * Date rows offer the same four conditions as numeric rows. Between makes a tap on the date
     * open the two-tab range picker instead of a single-date picker.
     */
    String[] DATE = {InfolinkEnums.SearchFilterCondition.EqualTo.getName(),
            InfolinkEnums.SearchFilterCondition.GreaterThan.getName(),
            InfolinkEnums.SearchFilterCondition.LessThan.getName(),
            InfolinkEnums.SearchFilterCondition.Between.getName()};
    int[] DATE_img = {R.drawable.equal, R.drawable.greater_than, R.drawable.less_than, R.drawable.between};
    /**
     * Text view of the lookup row whose arrow was tapped last. The tv_done handler writes the
     * joined selection into it, which fires the watchers added on that tap.
     */
    TextView propertytype2;
    /**
     * Written by filterAttribute and passed to the adapter's animateTo. It is true only when the
     * query is non-blank, at least one lookup row matches it, and every matching row is checked.
     */
    boolean allCheck = false;

    int key = 0;
    private TextView reset;
    private TextView resetOk;
    private LinearLayout llupdown;
    private RecyclerView listVw;
    private TextView searhHdrTxt;
    private SearchView search;
    private TextView tv_cancel;
    private TextView tv_done;
    private SearchLocationAdapter mSearchLocationAdapter;
    private ArrayList<SearchLocation> mlist = null;
    /**
     * Replaced on each successful fetch in onResult. slideUpDown then puts Select All at index 0
     * and None at index 1, and onItemChechkUnCheck, filterAttribute and tv_done all rely on those
     * two fixed positions.
     */
    private ArrayList<SearchAttribute> mlistAttribute = null;
    private SearchAttributeAdapter mSearchAttributeAdapter;
    /**
     * Index into customPropertyList of the row whose attribute popup is open. It stays -1 until
     * the first arrow tap and supplies both the stored value and the multi-selection flag of that
     * row.
     */
    private int currentAttributePositionClick = -1;
    /**
     * Arrow of the lookup row tapped last, used as the tooltip anchor on tablets.
     */
    ImageView imvArrowGlobal;
    private List<CustomProperty> customPropertyList;
    /**
     * Keyed by the custom property ID as an int. The background load fills it with every property,
     * and createJsonObject overwrites an entry on each edit, so a reload replaces entries that
     * have the same ID. It is saved on Cancel and Search, reset by resetOk, and read as the source
     * of createJsonArray.
     */
    private HashMap<Integer, CustomProperty> mapCustomProperty = new HashMap<>();
    /**
     * Text view of the date row tapped last. Each picker callback writes into it and then sets it
     * to null, so a result lands only in the row that opened the picker.
     */
    private TextView dateView;
    /**
     * Header text of the attribute popup. It is set on the arrow tap, before the fetch starts, and
     * read when onResult opens the popup.
     */
    private String searchPopupName = "Select";
    /**
     * Zero-padded day of the last month-year pick, for example "07", written by monthYearListener.
     */
    private String dayStr;

    public static boolean isSearchDialogFragmentTaped() {
        return isSearchDialogFragmentTaped;
    }

    public static void setIsSearchDialogFragmentTaped(boolean isSearchDialogFragmentTaped) {
        SearchOptionsDialogFragment.isSearchDialogFragmentTaped = isSearchDialogFragmentTaped;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the form and sets up the dialog window: no title, no close on an outside tap while
     * Back still cancels, a transparent background, and panning for the soft keyboard. mcontext is
     * assigned before init because init loads animations with it and starts the background load,
     * which later inflates rows with it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_options, container, false);
        Dialog dialog = getDialog();
        // A window feature must be requested before the window's content is set, and the dialog
        // only gets this view as its content after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mcontext = getActivity();
        init(view);

        // On tablets anchor stays null, because the attribute popup is anchored on the tapped
        // row's arrow instead.
        if (!InfolinkUtils.isTablet(mcontext)) {
            anchor = view.findViewById(R.id.anchor);
        }
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        into = main;

        // Only phones run popupResize. There the dialog fills the screen in onStart, so its root
        // has to shrink when the soft keyboard covers the lower part.
        if (!InfolinkUtils.isTablet(mcontext)) {
            popupResize(view);
        }

        return view;
    }

    /**
     * Shows the same form inside a Tooltip anchored on the given view and drawn into the given
     * container, without any dialog. init must run before changeOrientation because
     * changeOrientation sizes main, which init looks up. The tooltip has a visible tip only on
     * tablets; phones get a zero-size, transparent tip.
     */
    public void searchOptionsPopup(Context context, View anchor, ViewGroup into) {
        mcontext = context;
        this.into = into;
        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.search_options, null);
        init(view);
        changeOrientation();
        int color = mcontext.getResources().getColor(R.color.app_header);
        int transparentColor = mcontext.getResources().getColor(R.color.transparent);
        final int smallPixel = mcontext.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
        final int radius = mcontext.getResources().getDimensionPixelOffset(R.dimen.tip_radius);
        Tooltip.Builder builder = new Tooltip.Builder(mcontext);
        builder.anchor(anchor, 3);
        builder.animate(new TooltipAnimation(0, 400));
        builder.autoAdjust(true);
        builder.content(view);
        builder.cancelable(true);
        builder.withTip(InfolinkUtils.isTablet(this.mcontext)? new Tooltip.Tip(smallPixel, smallPixel, color, radius) : new Tooltip.Tip(0, 0, transparentColor, 0));
        builder.into(into);
        builder.debug(true);
        builder.withListener(new Tooltip.Listener() {
            @Override
            public void onDismissed() {

            }
        });
        // The handle is kept so the caller can dismiss the form tooltip later.
        customTooltip = builder.show();
    }

    /**
     * Sizes main for tooltip mode. On a tablet it is half of each screen side with the longer side
     * as the width, so a 1920x1200 and a 1200x1920 screen both give 960x600. On a phone it fills
     * the width, and its height is the screen height minus the header and the status bar.
     */
    public void changeOrientation() {
        WindowManager wm = (WindowManager) this.mcontext.getSystemService(this.mcontext.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        if(InfolinkUtils.isTablet(this.mcontext))
        {
            int width_y = point.x;
            int height_x = point.y;

            if (width_y > height_x) {
                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(width_y / 2, height_x / 2);
                main.setLayoutParams(linearLayout);
            } else {
                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(height_x / 2, width_y / 2);
                main.setLayoutParams(linearLayout);
            }
        }
        else
        {
            int height = 0;

            if(this.mcontext instanceof InfolinkMainActivity)
            {
                // Reads the toolbar's measured height, which is 0 until the toolbar has been laid
                // out. Any other host uses the fixed header_bar_height dimension instead.
                height = ((InfolinkMainActivity)this.mcontext).toolbar.getHeight();
            }
            else
            {
                height = (int)this.mcontext.getResources().getDimension(R.dimen.header_bar_height);
            }

            // For example, a screen height of 2000 px with a 150 px toolbar and a 60 px status bar
            // gives a 1790 px tall form.
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  point.y - height - getStatusBarHeight());
            main.setLayoutParams(linearLayout);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and in that case the method returns 0.
     */
    public int getStatusBarHeight()
    {
        int result = 0;
        int resourceId = this.mcontext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = this.mcontext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Looks up the fixed views, wires the Search and Reset buttons and starts the background
     * property load. Each call begins another load that appends rows to the llBody it found, so it
     * belongs right after a fresh inflate.
     */
    public void init(View view) {
        main = view.findViewById(R.id.main);
        searchOk = view.findViewById(R.id.searchOk);
        searchOk.setOnClickListener(this);
        resetOk = view.findViewById(R.id.resetOk);
        resetOk.setOnClickListener(this);
        llBody = view.findViewById(R.id.llBody);
        slide_down = AnimationUtils.loadAnimation(mcontext, R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(mcontext, R.anim.slide_up);
        progress = view.findViewById(R.id.progress);
        initDynamicView();
    }

    /**
     * Sizes the dialog window once it is showing. A 1920x1200 tablet in landscape gets
     * (int)(1920/1.75) x (int)(1200/1.50) = 1097x800. A 1200x1920 tablet in portrait gets 923x960,
     * since height / 2 is integer division before the cast. A square screen matches neither branch
     * and keeps the default size. Phones get a full-screen window with a styled status bar.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // getDialog() is null when the fragment is not being shown as a dialog, so sizing is
        // skipped then.
        if (dialog != null) {
            if (InfolinkUtils.isTablet(mcontext)) {
                if (width > height) {
                    dialog.getWindow().setLayout((int) (width / 1.75), (int) (height / 1.50));
                } else if (width < height) {
                    dialog.getWindow().setLayout((int) (width / 1.3), (int) (height / 2));
                }
            } else {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                FrameworkUtil.setStatusBarOfDialogFragment(dialog, Objects.requireNonNull(getActivity()));
            }
        }
    }

    /**
     * Loads the custom properties in doInBackground and builds the rows on the main thread
     * afterwards. customPropertyList and mapCustomProperty are written in the background step and
     * read only after it has finished, because AsyncTask runs onPostExecute after doInBackground
     * returns.
     */
    @SuppressLint("StaticFieldLeak")
    private void initDynamicView() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                progress.setVisibility(View.VISIBLE);
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... avoid) {
                long project_id = FrameworkUtil.getPINProjectId();
                FrameworkUtil.getAccountId();
                long account_id;

                // A project ID of 0 takes the account straight from FrameworkUtil. Otherwise the
                // shared project's account is looked up, falling back to the same FrameworkUtil
                // value when that lookup returns null.
                if(project_id == 0)
                {
                    account_id = FrameworkUtil.getAccountId();
                }
                else
                {
                    Long accId = JobOperationSQL.getAccountIdForShareProject(project_id);
                    account_id = (accId != null) ? accId : FrameworkUtil.getAccountId();
                }

                customPropertyList = SearchHelper.getCustomPropertyListFromDb(FrameworkUtil.getUserId(), account_id, -1L);
                if (customPropertyList != null && !customPropertyList.isEmpty()) {
                    for (CustomProperty customProperty : customPropertyList) {
                        // Converts the long ID to an int key through its decimal text. An ID
                        // outside int range makes parseInt throw NumberFormatException here, and
                        // again in createJsonObject and createJsonArray.
                        mapCustomProperty.put(Integer.parseInt("" + customProperty.getCustomPropertyID()), customProperty);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The Handler is created on the main thread inside onPostExecute, so the rows are
                // built on a later pass of the main loop.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Rows are appended to llBody in list order. A property whose type code is
                        // KEYBOARD_FALSE gets a lookup row whatever its data type. Every other
                        // property is dispatched on its data type, and an unknown data type maps
                        // to EMPTY and gets no row.
                        if (customPropertyList != null && !customPropertyList.isEmpty()) {
                            for (final CustomProperty e : customPropertyList) {
                                // Lookup row: a label, a checkbox, a one-option "Equal To" spinner
                                // and a read-only text view filled from the attribute popup.
                                if (e.getPropertyType() == InfolinkEnums.SearchFilterPropertyType.KEYBOARD_FALSE.getCode()) {// for Property Type 2
                                    LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.property_type_2, null);
                                    TextView tv = view.findViewById(R.id.tv);
                                    tv.setText(e.getPropertyName());
                                    final Spinner spinner = view.findViewById(R.id.spinner);
                                    final TextView tv1 = view.findViewById(R.id.tv1);
                                    CheckBox imv = view.findViewById(R.id.imv);
                                    // The stored check state is applied before the listener is
                                    // attached, so restoring it does not record anything.
                                    imv.setChecked(e.getIsChecked());
                                    imv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            e.setIsChecked(b);
                                            createJsonObject(e, spinner, tv1.getText().toString(), Property_2);
                                        }
                                    });
                                    final ImageView tv_arrow = view.findViewById(R.id.tv_arrow);
                                    adapterSet(spinner, Property_2, Property_2_img, null, null, e, null,tv1,null);
                                    tv1.setText(e.getValue());
                                    // The arrow tap sets the popup header and the tablet anchor,
                                    // starts the attribute fetch, and remembers which row and
                                    // which text view the later Done click must update.
                                    tv_arrow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            searchPopupName = "Select " + e.getPropertyName();

                                            imvArrowGlobal = tv_arrow;

                                            searchAttributeData(e.getCustomAttributeID(), e.getCustomPropertyID());
                                            currentAttributePositionClick = customPropertyList.indexOf(e);

                                            propertytype2 = tv1;

                                            // Each arrow tap adds one more watcher to the same
                                            // text view. Every one of them records the trimmed
                                            // text when the Done click changes it.
                                            propertytype2.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void afterTextChanged(Editable editable) {
                                                    String val = editable.toString().trim();
                                                    createJsonObject(e, spinner, val, Property_2);
                                                }
                                            });
                                        }
                                    });
                                    llBody.addView(view);
                                } else {
                                    // The data-type code is compared against each enum code in
                                    // turn. A code that matches none of the five falls to EMPTY.
                                    int dataType = Integer.parseInt("" + e.getDataType());
                                    InfolinkEnums.SearchFilterDataType type;
                                    if (dataType == InfolinkEnums.SearchFilterDataType.STRING.getCode()) {
                                        type = InfolinkEnums.SearchFilterDataType.STRING;
                                    } else if (dataType == InfolinkEnums.SearchFilterDataType.NUMERIC.getCode()) {
                                        type = InfolinkEnums.SearchFilterDataType.NUMERIC;
                                    } else if (dataType == InfolinkEnums.SearchFilterDataType.DATE_TIME.getCode()) {
                                        type = InfolinkEnums.SearchFilterDataType.DATE_TIME;
                                    } else if (dataType == InfolinkEnums.SearchFilterDataType.BOOLEAN.getCode()) {
                                        type = InfolinkEnums.SearchFilterDataType.BOOLEAN;
                                    } else if (dataType == InfolinkEnums.SearchFilterDataType.CURRENCY.getCode()) {
                                        type = InfolinkEnums.SearchFilterDataType.CURRENCY;
                                    } else {
                                        type = InfolinkEnums.SearchFilterDataType.EMPTY;
                                    }

                                    switch (type) {
                                        // String row: an Equal To/Containing spinner and a
                                        // free-text field. Each keystroke records the trimmed
                                        // text.
                                        case STRING:
                                            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            View view = inflater.inflate(R.layout.data_type_string, null);
                                            TextView tvName = view.findViewById(R.id.tv);
                                            tvName.setText(e.getPropertyName());
                                            final Spinner spinnerSTRING = view.findViewById(R.id.spinner);
                                            final EditText etSTRING = view.findViewById(R.id.et);
                                            CheckBox imv = view.findViewById(R.id.imv);
                                            imv.setChecked(e.getIsChecked());
                                            imv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    e.setIsChecked(b);
                                                    createJsonObject(e, spinnerSTRING, etSTRING.getText().toString().trim(), STRING);
                                                }
                                            });
                                            adapterSet(spinnerSTRING, STRING, STRING_img, null, null, e, etSTRING, null,null);
                                            llBody.addView(view);
                                            final CustomProperty finalE = e;
                                            // The stored value is restored before the watcher is
                                            // attached, so restoring it does not call
                                            // createJsonObject.
                                            etSTRING.setText(finalE.getValue());
                                            etSTRING.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }
                                                @Override
                                                public void afterTextChanged(Editable editable) {
                                                    createJsonObject(finalE, spinnerSTRING, etSTRING.getText().toString().trim(), STRING);
                                                }
                                            });
                                            break;//for String
                                        // Numeric row: the currency layout with both fields in
                                        // use. et is the lower bound, or the whole value, and
                                        // et_to is the upper bound used only under Between.
                                        case NUMERIC:
                                            final CustomProperty finalE1 = e;
                                            LayoutInflater inflater1 = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            View view1 = inflater1.inflate(R.layout.data_type_currency, null);
                                            TextView tv = view1.findViewById(R.id.tvName);
                                            tv.setText(finalE1.getPropertyName());
                                            final Spinner spinnerNUMERIC = view1.findViewById(R.id.spinner);
                                            final EditText etNUMERIC = view1.findViewById(R.id.et);
                                            final EditText etNUMERICTo = view1.findViewById(R.id.et_to);
                                            CheckBox imv1 = view1.findViewById(R.id.imv);
                                            imv1.setChecked(finalE1.getIsChecked());
                                            imv1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    finalE1.setIsChecked(b);
                                                    // With an empty upper field the value is the lower
                                                    // text alone, for example "10". Otherwise both are
                                                    // joined, so "10" and "50" give "10^50".
                                                    if (etNUMERICTo.getText().toString().trim().equals("")) {
                                                        createJsonObject(finalE1, spinnerNUMERIC, etNUMERIC.getText().toString().trim(), NUMERIC);
                                                    } else {
                                                        createJsonObject(finalE1, spinnerNUMERIC, etNUMERIC.getText().toString().trim() + "^" + etNUMERICTo.getText().toString().trim(), NUMERIC);
                                                    }
                                                }
                                            });
                                            adapterSet(spinnerNUMERIC, NUMERIC, NUMERIC_img, null, null, finalE1, etNUMERIC, null,null);
                                            llBody.addView(view1);

                                            // A stored "10^50" puts "10" in the lower field. For
                                            // "^50" the split gives an empty first element, so the
                                            // lower field is left blank.
                                            if (!finalE1.getValue().trim().equals("") && finalE1.getValue().trim().contains("^")) {
                                                String values[] = finalE1.getValue().split("\\^");
                                                etNUMERIC.setText(values[0]);
                                            } else {
                                                etNUMERIC.setText(finalE1.getValue());
                                            }
                                            final EditText finalEditText = etNUMERIC;
                                            final Spinner finalSpinner3 = spinnerNUMERIC;
                                            etNUMERIC.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void afterTextChanged(Editable editable) {
                                                    // Clearing the lower field under Between records "^"
                                                    // plus the upper text, for example "^50", and shows
                                                    // the lower-range toast. createJsonArray later
                                                    // rejects a value that starts with "^". Any other
                                                    // edit records the lower text alone or "from^to",
                                                    // depending on whether the upper field is empty.
                                                    if (finalEditText.getText().toString().trim().isEmpty() && finalE1.getSpinnerSelectedItem() == InfolinkEnums.SearchFilterCondition.Between.getCode()) {
                                                        createJsonObject(finalE1, finalSpinner3, finalEditText.getText().toString().trim() + "^" + etNUMERICTo.getText().toString().trim(), NUMERIC);
                                                        if (finalE1.getSpinnerSelectedItem() == InfolinkEnums.SearchFilterCondition.Between.getCode()) {
                                                            Toast.makeText(mcontext, "Please enter lower range in " + finalE1.getPropertyName(), Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            finalEditText.setText("");
                                                            etNUMERICTo.setText("");
                                                            finalEditText.requestFocus();
                                                        }
                                                    } else {
                                                        if (etNUMERICTo.getText().toString().trim().equals("")) {
                                                            createJsonObject(finalE1, finalSpinner3, finalEditText.getText().toString().trim(), NUMERIC);
                                                        } else {
                                                            createJsonObject(finalE1, finalSpinner3, finalEditText.getText().toString().trim() + "^" + etNUMERICTo.getText().toString().trim(), NUMERIC);
                                                        }
                                                    }
                                                }
                                            });
                                            final EditText finalEditText1 = etNUMERIC;
                                            if (!finalE1.getValue().trim().equals("") && finalE1.getValue().trim().contains("^")) {
                                                etNUMERICTo.setVisibility(View.VISIBLE);
                                                // The -1 limit keeps a trailing empty string, so a
                                                // stored "10^" still has a values[1] ("") for the
                                                // upper field.
                                                String values[] = finalE1.getValue().split("\\^", -1);
                                                etNUMERICTo.setText(values[1]);
                                            } else {
                                                if (!NUMERIC[finalSpinner3.getSelectedItemPosition()].equals("Between")) {
                                                    etNUMERICTo.setText(finalE1.getValue());
                                                }
                                            }
                                            final EditText finalEditText2 = etNUMERICTo;
                                            etNUMERICTo.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void afterTextChanged(Editable editable) {
                                                    // Clearing the upper field under Between records
                                                    // "from^" and shows the upper-range toast. Any other
                                                    // change records "from^to", with the caret even when
                                                    // the upper text is empty.
                                                    if (finalEditText2.getText().toString().trim().isEmpty() && finalE1.getSpinnerSelectedItem() == InfolinkEnums.SearchFilterCondition.Between.getCode()) {
                                                        createJsonObject(finalE1, finalSpinner3, finalEditText1.getText().toString().trim() + "^" + finalEditText2.getText().toString().trim(), NUMERIC);
                                                        if (finalE1.getSpinnerSelectedItem() == InfolinkEnums.SearchFilterCondition.Between.getCode()) {
                                                            Toast.makeText(mcontext, "Please enter upper range in " + finalE1.getPropertyName(), Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            finalEditText1.setText("");
                                                            finalEditText2.setText("");
                                                            finalEditText1.requestFocus();
                                                        }
                                                    } else {
                                                        createJsonObject(finalE1, finalSpinner3, finalEditText1.getText().toString().trim() + "^" + finalEditText2.getText().toString().trim(), NUMERIC);
                                                    }
                                                }
                                            });
                                            // A Spinner holds one item-selected listener, so this
                                            // one replaces the listener adapterSet installed for
                                            // numeric rows. Choosing Between only reveals the
                                            // upper field. Any other choice hides and clears it
                                            // and records the lower value alone.
                                            spinnerNUMERIC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                    if (NUMERIC[i].equals("Between")) {
                                                        finalEditText2.setVisibility(View.VISIBLE);
                                                    } else {
                                                        // Clearing the upper field fires its watcher, which
                                                        // records "from^". The createJsonObject call that
                                                        // follows overwrites that with the plain lower
                                                        // value.
                                                        finalEditText2.setText("");
                                                        finalEditText2.setVisibility(View.GONE);
                                                        createJsonObject(finalE1, finalSpinner3, finalEditText1.getText().toString().trim(), NUMERIC);
                                                    }
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> adapterView) {

                                                }
                                            });
                                            break;//for Numeric from>to
                                        // Date row: tv1 shows either one date or "start - end",
                                        // and tv2 is kept hidden. Values are stored with "^"
                                        // between the range ends.
                                        case DATE_TIME:
                                            final CustomProperty finalE2 = e;
                                            LayoutInflater inflater2 = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            View view2 = inflater2.inflate(R.layout.data_type_date, null);
                                            TextView tvName1 = view2.findViewById(R.id.tvName);
                                            tvName1.setText(finalE2.getPropertyName());
                                            final Spinner spinnerDATE_TIME = view2.findViewById(R.id.spinner);
                                            final TextView tv1DATE_TIME = view2.findViewById(R.id.tv1);
                                            tv1DATE_TIME.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Keeps the tapped view so that the picker's
                                                    // callback writes its result back into this row.
                                                    dateView = (TextView) view;
                                                    // Under Between the two-tab range picker opens. A
                                                    // property named exactly "Month and year" gets the
                                                    // year/month picker, and any other property gets the
                                                    // single-date picker.
                                                    if (finalE2.getSpinnerSelectedItem() == InfolinkEnums.SearchFilterCondition.Between.getCode()) {
                                                        showDatePickerView(tv1DATE_TIME.getText().toString());
                                                    } else {
                                                        if (finalE2.getPropertyName().equals("Month and year")) {
                                                            showMonthYearPicker(tv1DATE_TIME.getText().toString());
                                                        } else {
                                                            showDatePicker(tv1DATE_TIME.getText().toString());
                                                        }
                                                    }
                                                }
                                            });
                                            final TextView tv2DATE_TIME = view2.findViewById(R.id.tv2);
                                            tv2DATE_TIME.setVisibility(View.GONE);
                                            CheckBox imvDATE_TIME = view2.findViewById(R.id.imv);
                                            imvDATE_TIME.setChecked(finalE2.getIsChecked());
                                            imvDATE_TIME.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    finalE2.setIsChecked(b);
                                                    String val = "";
                                                    // A range text "MM/dd/yyyy - MM/dd/yyyy" is split on
                                                    // "-" and trimmed into "MM/dd/yyyy^MM/dd/yyyy", the
                                                    // stored form. A single date is recorded as it is.
                                                    if (!tv1DATE_TIME.getText().toString().trim().isEmpty()) {
                                                        val = tv1DATE_TIME.getText().toString().trim();
                                                        if (val.contains("-")) {
                                                            val = val.split("-")[0].trim() + "^" + val.split("-")[1].trim();
                                                        }
                                                    } else if (!tv2DATE_TIME.getText().toString().trim().isEmpty() && !tv1DATE_TIME.getText().toString().trim().isEmpty()) {
                                                        val = tv2DATE_TIME.getText().toString().trim() + "^" + tv1DATE_TIME.getText().toString().trim();
                                                    }
                                                    createJsonObject(finalE2, spinnerDATE_TIME, val, DATE);
                                                }
                                            });
                                            // tv1 and tv2 are passed so that the spinner listener
                                            // in adapterSet can redraw the stored date for the
                                            // newly chosen condition.
                                            adapterSet(spinnerDATE_TIME, DATE, DATE_img, tv1DATE_TIME, tv2DATE_TIME, finalE2, null, null,null);
                                            // A stored "A^B" is shown as "A - B". A value without
                                            // a caret is shown as it is.
                                            if (!finalE2.getValue().isEmpty()) {
                                                if (finalE2.getValue().contains("^")) {
                                                    String[] val = finalE2.getValue().split("\\^");
                                                    tv1DATE_TIME.setText(val[0].trim() + " - " + val[1].trim());
                                                } else {
                                                    tv1DATE_TIME.setText(finalE2.getValue());
                                                }
                                            }
                                            llBody.addView(view2);

                                            final Spinner finalSpinner = spinnerDATE_TIME;

                                            final TextView finalTv2DATE_TIME = tv2DATE_TIME;
                                            tv2DATE_TIME.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void afterTextChanged(Editable editable) {
                                                    if (!finalTv2DATE_TIME.getText().toString().trim().isEmpty() && !tv1DATE_TIME.getText().toString().trim().isEmpty()) {
                                                        String val = finalTv2DATE_TIME.getText().toString().trim() + "^" + tv1DATE_TIME.getText().toString().trim();
                                                        createJsonObject(finalE2, finalSpinner, val, DATE);
                                                    }
                                                }
                                            });
                                            final TextView finalTv1DATE_TIME = tv1DATE_TIME;
                                            // The pickers write their result into tv1, so this
                                            // watcher is where a picked date becomes the stored
                                            // value. Empty text is skipped, so nothing is recorded
                                            // until a date has been picked.
                                            tv1DATE_TIME.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void afterTextChanged(Editable editable) {
                                                    if (!finalTv1DATE_TIME.getText().toString().trim().isEmpty()) {
                                                        String val = "";
                                                        if (finalTv1DATE_TIME.getText().toString().trim().contains("-")) {
                                                            String[] values = finalTv1DATE_TIME.getText().toString().trim().split("\\-");
                                                            val = values[0].trim() + "^" + values[1].trim();
                                                        } else {
                                                            val = finalTv1DATE_TIME.getText().toString().trim();
                                                        }
                                                        createJsonObject(finalE2, finalSpinner, val, DATE);
                                                    }
                                                }
                                            });
                                            break;//for Date
                                        // Boolean row: two radio buttons and a one-option spinner.
                                        // The first button stores "1" and the second stores "0".
                                        case BOOLEAN:
                                            final CustomProperty finalE3 = e;
                                            LayoutInflater inflater3 = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            View view3 = inflater3.inflate(R.layout.data_type_boolean, null);
                                            TextView tvName2 = view3.findViewById(R.id.tvName);
                                            tvName2.setText(finalE3.getPropertyName());
                                            final Spinner spinnerBOOLEAN = view3.findViewById(R.id.spinner);

                                            final RadioGroup radioGroup = view3.findViewById(R.id.y_n_radioGroup);
                                            final RadioButton radioButton_y_n_1BOOLEAN = view3.findViewById(R.id.radioButton_y_n_1);
                                            final RadioButton radioButton_y_n_2BOOLEAN = view3.findViewById(R.id.radioButton_y_n_2);

                                            // The buttons are set from the stored value before the
                                            // group listener exists, so restoring them records
                                            // nothing. A value other than "0" or "1" leaves both
                                            // unchecked.
                                            if (finalE3.getValue().equalsIgnoreCase("0")) {
                                                radioButton_y_n_2BOOLEAN.setChecked(true);
                                                radioButton_y_n_1BOOLEAN.setChecked(false);
                                            } else if (finalE3.getValue().equalsIgnoreCase("1")) {
                                                radioButton_y_n_2BOOLEAN.setChecked(false);
                                                radioButton_y_n_1BOOLEAN.setChecked(true);
                                            }

                                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(RadioGroup radioGroup, int i) {

                                                    // A checked ID that matches neither button, such as
                                                    // the -1 a cleared group reports, records "-1".
                                                    int index = -1;
                                                    if (i == radioButton_y_n_1BOOLEAN.getId()) {
                                                        index = 1;
                                                    } else if (i == radioButton_y_n_2BOOLEAN.getId()) {
                                                        index = 0;
                                                    }
                                                    createJsonObject(finalE3, spinnerBOOLEAN, index+"", Property_2);

                                                }
                                            });

                                            CheckBox imvBOOLEAN = view3.findViewById(R.id.imv);
                                            imvBOOLEAN.setChecked(finalE3.getIsChecked());
                                            imvBOOLEAN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    finalE3.setIsChecked(b);
                                                    // Toggling the checkbox records "1" only when the
                                                    // first button is checked, so with neither button
                                                    // checked it records "0".
                                                    int index = 0;
                                                    if (radioButton_y_n_1BOOLEAN.isChecked()) {
                                                        index = 1;
                                                    }
                                                    createJsonObject(finalE3, spinnerBOOLEAN, index+"", Property_2);
                                                }
                                            });

                                            // The radio group is passed so that the spinner
                                            // listener can read which button is checked.
                                            adapterSet(spinnerBOOLEAN, Property_2, Property_2_img, null, null, finalE3, null, null,radioGroup);
                                            llBody.addView(view3);
                                            break;//for boolean
                                        // Currency row: the same layout as numeric, but only the
                                        // first field is read. Without Between there is never a
                                        // range.
                                        case CURRENCY:
                                            final CustomProperty finalE4 = e;
                                            LayoutInflater inflater4 = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            View view4 = inflater4.inflate(R.layout.data_type_currency, null);
                                            TextView tvName3 = view4.findViewById(R.id.tvName);
                                            tvName3.setText(finalE4.getPropertyName());
                                            final Spinner spinnerCURRENCY = view4.findViewById(R.id.spinner);
                                            final EditText etCURRENCY = view4.findViewById(R.id.et);
                                            CheckBox imvCURRENCY = view4.findViewById(R.id.imv);
                                            imvCURRENCY.setChecked(finalE4.getIsChecked());
                                            imvCURRENCY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    finalE4.setIsChecked(b);
                                                    createJsonObject(finalE4, spinnerCURRENCY, etCURRENCY.getText().toString().trim(), CURRENCY);
                                                }
                                            });
                                            adapterSet(spinnerCURRENCY, CURRENCY, CURRENCY_img, null, null, finalE4, etCURRENCY, null,null);
                                            llBody.addView(view4);
                                            etCURRENCY.setText(finalE4.getValue());
                                            etCURRENCY.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void afterTextChanged(Editable editable) {
                                                    createJsonObject(finalE4, spinnerCURRENCY, etCURRENCY.getText().toString().trim(), CURRENCY);
                                                }
                                            });
                                            break;//for currency
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                        progress.setVisibility(View.GONE);
                    }
                });
            }
        }.execute();
    }

    /**
     * Attaches the icon spinner and a listener that turns the chosen name into a condition code,
     * stores it, redraws a date row's text, reads the row's current value from whichever input it
     * has, and records it. It then selects the stored condition by name. An option array with one
     * entry makes the spinner a fixed label: touches are swallowed and the background removed.
     */
    private void adapterSet(Spinner sp, String[] str, int[] lsIntegers, final TextView tv1, final TextView tv2, final CustomProperty customProperty, final EditText editText, final TextView tvType2, final RadioGroup radio_grp_y_n) {
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(lsIntegers, str);
        sp.setDropDownVerticalOffset(mcontext.getResources().getDimensionPixelSize(R.dimen.spinner_height));
        sp.setAdapter(customSpinnerAdapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String title = str[i];
                // Stays 1 when the title matches none of the five condition names.
                int selectedItem1 = 1;

                if (title.equalsIgnoreCase(InfolinkEnums.SearchFilterCondition.EqualTo.getName())) {
                    selectedItem1 = InfolinkEnums.SearchFilterCondition.EqualTo.getCode();
                } else if (title.equalsIgnoreCase(InfolinkEnums.SearchFilterCondition.Containing.getName())) {
                    selectedItem1 = InfolinkEnums.SearchFilterCondition.Containing.getCode();
                } else if (title.equalsIgnoreCase(InfolinkEnums.SearchFilterCondition.GreaterThan.getName())) {
                    selectedItem1 = InfolinkEnums.SearchFilterCondition.GreaterThan.getCode();
                } else if (title.equalsIgnoreCase(InfolinkEnums.SearchFilterCondition.LessThan.getName())) {
                    selectedItem1 = InfolinkEnums.SearchFilterCondition.LessThan.getCode();
                } else if (title.equalsIgnoreCase(InfolinkEnums.SearchFilterCondition.Between.getName())) {
                    selectedItem1 = InfolinkEnums.SearchFilterCondition.Between.getCode();
                }

                customProperty.setSpinnerSelectedItem(selectedItem1);

                // Redraws a date row for the chosen condition. A stored "A^B" becomes "A - B"
                // under Between and "A" otherwise. A stored "A" without a caret becomes "A - A"
                // under Between.
                if (tv2 != null && customProperty.getDataType() == InfolinkEnums.SearchFilterDataType.DATE_TIME.getCode()) {
                    tv2.setVisibility(View.GONE);
                    if (!customProperty.getValue().isEmpty()) {
                        String tv1Text, tv2Text;
                        if (customProperty.getValue().contains("^")) {
                            tv1Text = customProperty.getValue().split("\\^")[0];
                            tv2Text = customProperty.getValue().split("\\^")[1];
                        } else {
                            tv1Text = customProperty.getValue().trim();
                            tv2Text = customProperty.getValue();
                        }

                        if (title.equalsIgnoreCase(InfolinkEnums.SearchFilterCondition.Between.getName())) {
                            tv1.setText(tv1Text.trim() + " - " + tv2Text.trim());
                        } else {
                            tv1.setText(tv1Text);
                        }
                    }
                }

                // The value is read by row kind. The lookup-row check comes first, so a lookup
                // property with a date data type still reads its text view.
                String val = "";
                if (customProperty.getPropertyType() == InfolinkEnums.SearchFilterPropertyType.KEYBOARD_FALSE.getCode()) {
                    if (tvType2 != null) {
                        val = tvType2.getText().toString().trim();
                    }
                } else if (customProperty.getDataType() == InfolinkEnums.SearchFilterDataType.DATE_TIME.getCode()) {
                    if (tv1 != null && tv2 != null) {
                        if (!tv1.getText().toString().trim().isEmpty()) {
                            // tv2 was hidden just above, so the else branch runs and turns tv1's
                            // "start - end" into "start^end".
                            if (tv2.getVisibility() == View.VISIBLE) {
                                if (!tv2.getText().toString().trim().isEmpty()) {
                                    val = tv2.getText().toString().trim() + "^" + tv1.getText().toString().trim();
                                }
                            } else {
                                if (tv1.getText().toString().trim().contains("-")) {
                                    String[] values = tv1.getText().toString().trim().split("\\-");
                                    val = values[0].trim() + "^" + values[1].trim();
                                } else {
                                    val = tv1.getText().toString().trim();
                                }
                            }
                        }
                    }
                } else if (customProperty.getDataType() == InfolinkEnums.SearchFilterDataType.BOOLEAN.getCode()) {
                    if (radio_grp_y_n != null) {
                        if (radio_grp_y_n.getCheckedRadioButtonId() == R.id.radioButton_y_n_1) {
                            val = "1";
                        } else if (radio_grp_y_n.getCheckedRadioButtonId() == R.id.radioButton_y_n_2) {
                            val = "0";
                        }
                    }
                } else {
                    if (editText != null) {
                        val = editText.getText().toString().trim();
                    }
                }
                createJsonObject(customProperty, sp, val, str);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Maps the stored code back to a name. An unknown code falls back to Equal To, and the
        // spinner is then moved to that name's position in the array.
        int selected = (int) customProperty.getSpinnerSelectedItem();
        String selectedStr = InfolinkEnums.SearchFilterCondition.EqualTo.getName();
        if (selected == InfolinkEnums.SearchFilterCondition.EqualTo.getCode()) {
            selectedStr = InfolinkEnums.SearchFilterCondition.EqualTo.getName();
        } else if (selected == InfolinkEnums.SearchFilterCondition.Containing.getCode()) {
            selectedStr = InfolinkEnums.SearchFilterCondition.Containing.getName();
        } else if (selected == InfolinkEnums.SearchFilterCondition.GreaterThan.getCode()) {
            selectedStr = InfolinkEnums.SearchFilterCondition.GreaterThan.getName();
        } else if (selected == InfolinkEnums.SearchFilterCondition.LessThan.getCode()) {
            selectedStr = InfolinkEnums.SearchFilterCondition.LessThan.getName();
        } else if (selected == InfolinkEnums.SearchFilterCondition.Between.getCode()) {
            selectedStr = InfolinkEnums.SearchFilterCondition.Between.getName();
        }

        sp.setSelection(Arrays.asList(str).indexOf(selectedStr));
        sp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so a one-option spinner never opens its
                // dropdown.
                if (str.length == 1)
                    return true;
                return false;
            }
        });
        if (str.length == 1) {
            sp.setBackground(null);
        }
    }

    /**
     * One-option condition list shared by the lookup rows and the boolean rows.
     */
    String[] Property_2 = {InfolinkEnums.SearchFilterCondition.EqualTo.getName(),
    };
    int[] Property_2_img = {R.drawable.equal};

    /**
     * Opens a single-date picker seeded with today when the text is empty. Otherwise it parses
     * "MM/dd/yyyy" and subtracts one from the month because DatePickerDialog months start at 0, so
     * "03" becomes 2. A trailing space from the picker is trimmed first.
     */
    private void showDatePicker(String dateValue) {
        DatePickerDialog dialog;

        if (dateValue.isEmpty()) {
            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            dialog = new DatePickerDialog(mcontext, pickerListener, year, month, day);
        }
        else
        {
            dateValue = dateValue.trim();
            String dateValueArray[] = dateValue.split("/");
            int month = Integer.parseInt(dateValueArray[0].trim()) - 1;
            int day = Integer.parseInt(dateValueArray[1].trim());
            int year = Integer.parseInt(dateValueArray[2].trim());

            dialog = new DatePickerDialog(mcontext, pickerListener, year, month, day);
        }

        dialog.show();
    }

    /**
     * Opens the same DatePickerDialog for a "yyyy/MM" text. The year comes from the first part and
     * the zero-based month from the second.
     */
    private void showMonthYearPicker(String dateValue) {
        DatePickerDialog dialog;

        if (dateValue.isEmpty()) {
            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            dialog = new DatePickerDialog(mcontext, monthYearListener, year, month, day);
        }
        else
        {
            dateValue = dateValue.trim();
            String dateValueArray[] = dateValue.split("/");
            int month = Integer.parseInt(dateValueArray[1].trim()) - 1;
            // The month-year text holds only year and month. The day therefore comes from the last
            // month-year pick, held in dayStr, or is 1 when there has been none.
            int day = dayStr != null ? Integer.parseInt(dayStr) : 1;
            int year = Integer.parseInt(dateValueArray[0].trim());

            dialog = new DatePickerDialog(mcontext, monthYearListener, year, month, day);
        }

        dialog.show();
    }

    /**
     * Writes the picked date as zero-padded "MM/dd/yyyy " into the row that opened it, which fires
     * that row's tv1 watcher. Months arrive zero-based, so month 8 becomes "09" and month 9
     * becomes "10". Day 5 becomes "05". The trailing space is trimmed wherever the text is read
     * back.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        int year, month, day;

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
            String month1 = "";
            if (this.month > 8) {
                month1 = Integer.toString(this.month + 1);

            } else {
                month1 = "0" + (this.month + 1);
            }
            String day1 = "";
            if (this.day > 9) {
                day1 = Integer.toString(this.day);

            } else {
                day1 = "0" + this.day;
            }
            dateView.setText(month1 + "/" + day1 + "/" + this.year + " ");
            // Clearing the target means a later callback cannot write into a row that did not open
            // a picker.
            dateView = null;
        }
    };

    /**
     * Writes "yyyy/MM " into the tapped row and keeps the zero-padded day in dayStr, because the
     * text itself carries no day.
     */
    private DatePickerDialog.OnDateSetListener monthYearListener = new DatePickerDialog.OnDateSetListener() {

        int year, month, day;

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
            String month1 = "";
            if (this.month > 8) {
                month1 = Integer.toString(this.month + 1);

            } else {
                month1 = "0" + (this.month + 1);
            }
            dayStr = "";
            if (this.day > 9) {
                dayStr = Integer.toString(this.day);
            } else {
                dayStr = "0" + this.day;
            }
            dateView.setText(this.year + "/" + month1 + " ");
            dateView = null;
        }
    };

    /**
     * Shows a dialog with Start and End tabs, each holding a DatePicker. The end picker's minimum
     * follows the start date, so an end before the start can't be picked. An empty text seeds the
     * start with today. Otherwise the text "MM/dd/yyyy - MM/dd/yyyy" is parsed into both pickers.
     */
    private void showDatePickerView(String dateValue) {
        View view = (View) getActivity().getLayoutInflater().inflate(R.layout.custom_date_picker, null);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        TabLayout.Tab tab_start = tabLayout.newTab();
        tab_start.setText("Start");
        tabLayout.addTab(tab_start);
        TabLayout.Tab tab_end = tabLayout.newTab();
        tab_end.setText("End");
        tabLayout.addTab(tab_end);
        final DatePicker dpStartDate = (DatePicker) view.findViewById(R.id.dpStartDate);
        final DatePicker dpEndDate = (DatePicker) view.findViewById(R.id.dpEndDate);

        if (dateValue.isEmpty()) {
            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // With no stored range, the end picker cannot go earlier than the current moment.
            dpEndDate.setMinDate(calendar.getTimeInMillis());

            // Each change of the start date moves the end picker's minimum to the new start.
            DatePicker.OnDateChangedListener listener = new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker dpStartDate, int i, int i1, int i2) {
                    Calendar calStart = Calendar.getInstance();
                    calStart.set(Calendar.YEAR, dpStartDate.getYear());
                    calStart.set(Calendar.MONTH, dpStartDate.getMonth());
                    calStart.set(Calendar.DAY_OF_MONTH, dpStartDate.getDayOfMonth());

                    dpEndDate.setMinDate(0);
                    dpEndDate.setMinDate(calStart.getTimeInMillis());
                }
            };
            dpStartDate.init(year, month, day, listener);
        }
        else
        {
            // Splitting on "-" leaves a space at the end of the first part and at the start of the
            // second. The trim() on every number handles that.
            String dates[] = dateValue.split("\\-");

            String startDate = dates[0];
            String endDate = dates[1];

            String startDateArray[] = startDate.split("/");
            int startMonth = Integer.parseInt(startDateArray[0].trim()) - 1;
            int startDay = Integer.parseInt(startDateArray[1].trim());
            int startYear = Integer.parseInt(startDateArray[2].trim());

            String endDateArray[] = endDate.split("/");
            int endMonth = Integer.parseInt(endDateArray[0].trim()) - 1;
            int endDay = Integer.parseInt(endDateArray[1].trim());
            int endYear = Integer.parseInt(endDateArray[2].trim());


            Calendar calStart = Calendar.getInstance();
            calStart.set(Calendar.YEAR, startYear);
            calStart.set(Calendar.MONTH, startMonth);
            calStart.set(Calendar.DAY_OF_MONTH, startDay);

            // The end minimum is applied before init sets the stored end date. init gets no
            // listener because only the start picker has to react to changes.
            dpEndDate.setMinDate(0);
            dpEndDate.setMinDate(calStart.getTimeInMillis());
            dpEndDate.init(endYear, endMonth, endDay, null);

            DatePicker.OnDateChangedListener listener = new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker dpStartDate, int i, int i1, int i2) {
                    Calendar calStart = Calendar.getInstance();
                    calStart.set(Calendar.YEAR, dpStartDate.getYear());
                    calStart.set(Calendar.MONTH, dpStartDate.getMonth());
                    calStart.set(Calendar.DAY_OF_MONTH, dpStartDate.getDayOfMonth());

                    dpEndDate.setMinDate(0);
                    dpEndDate.setMinDate(calStart.getTimeInMillis());
                }
            };
            dpStartDate.init(startYear, startMonth, startDay, listener);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setTitle("Select start and end date");
        // Formats both dates with zero padding, the same way as the single picker. Writing "start
        // - end" into the row fires its tv1 watcher, which stores "start^end". Cancel leaves the
        // text untouched.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String startDate = "", endDate = "";
                int startYear = dpStartDate.getYear();
                int startMonth = dpStartDate.getMonth();
                int startDay = dpStartDate.getDayOfMonth();
                String startMonthString = "";
                int endYear = dpEndDate.getYear();
                int endMonth = dpEndDate.getMonth();
                int endDay = dpEndDate.getDayOfMonth();

                if (startMonth > 8) {
                    startMonthString = Integer.toString(startMonth + 1);

                } else {
                    startMonthString = "0" + (startMonth + 1);
                }
                String startDayString = "";
                if (startDay > 9) {
                    startDayString = Integer.toString(startDay);

                } else {
                    startDayString = "0" + startDay;
                }

                String endMonthString = "";
                if (endMonth > 8) {
                    endMonthString = Integer.toString(endMonth + 1);

                } else {
                    endMonthString = "0" + (endMonth + 1);
                }
                String endDayString = "";
                if (endDay > 9) {
                    endDayString = Integer.toString(endDay);

                } else {
                    endDayString = "0" + endDay;
                }

                startDate = startMonthString + "/" + startDayString + "/" + startYear;
                endDate = endMonthString + "/" + endDayString + "/" + endYear;

                dateView.setText(startDate + " - " + endDate);
                dateView = null;


                dialog.dismiss();
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Tab 0 shows only the start picker and tab 1 only the end picker.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        dpStartDate.setVisibility(View.VISIBLE);
                        dpEndDate.setVisibility(View.GONE);
                        break;
                    case 1:
                        dpEndDate.setVisibility(View.VISIBLE);
                        dpStartDate.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds the attribute popup around the fetched list. It adds the Select All and None rows,
     * pre-checks rows from the stored value, binds the adapter with the row's multi-selection
     * flag, and shows the popup as a tooltip. On tablets the popup is 300 px wide, since
     * LayoutParams sizes are pixels. On phones it fills its container.
     */
    public void slideUpDown(String value) {
        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.current_attribute_popup, null);
        llupdown = view.findViewById(R.id.llupdown);
        listVw = view.findViewById(R.id.list);
        search = view.findViewById(R.id.search);
        search.setOnQueryTextListener(this);
        listVw.setLayoutManager(new LinearLayoutManager(mcontext, RecyclerView.VERTICAL, false));
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        searhHdrTxt = view.findViewById(R.id.searhHdrTxt);
        tv_done = view.findViewById(R.id.tv_done);
        tv_done.setOnClickListener(this);
        reset = view.findViewById(R.id.reset);
        reset.setOnClickListener(this);
        searhHdrTxt.setText(value);

        SearchAttribute searchAttribute = new SearchAttribute();
        SearchAttribute searchAttribute_Header = new SearchAttribute();
        List<LookupDatum> lookupDataAll = new ArrayList<>();
        List<LookupDatum> lookupData_None = new ArrayList<>();
        LookupDatum lookupData = new LookupDatum();
        // Both helper rows carry ID -1, and that ID, together with index 0 or 1, is how the
        // selection code tells them apart from real attributes.
        lookupData.setCustomAttributeID(Long.valueOf(-1));
        lookupData.setLookupDataText("Select All");
        lookupDataAll.add(lookupData);

        LookupDatum lookupData_none = new LookupDatum();
        lookupData_none.setCustomAttributeID(Long.valueOf(-1));
        lookupData_none.setLookupDataText("None");
        lookupData_None.add(lookupData_none);

        searchAttribute.setLookupData(lookupDataAll);
        searchAttribute_Header.setLookupData(lookupData_None);

        mlistAttribute.add(0, searchAttribute);
        mlistAttribute.add(1, searchAttribute_Header);

        String attributeSelectedString = customPropertyList.get(currentAttributePositionClick).getValue();
        for (SearchAttribute searchAttribute1 : mlistAttribute) {
            // The match is by substring. A stored "Blue,Red" checks the rows "Blue" and "Red", and
            // also any row whose text appears inside that string, such as "Re".
            if (attributeSelectedString.contains(searchAttribute1.getLookupData().get(0).getLookupDataText())) {
                searchAttribute1.setCheck(true);
            }

            // "[ALL]" checks every row, then sets Select All on and None off. Because this runs on
            // every pass, the final state has everything checked except None.
            if (attributeSelectedString.contains("[ALL]")) {
                searchAttribute1.setCheck(true);
                mlistAttribute.get(0).setCheck(true);//for all
                mlistAttribute.get(1).setCheck(false);//for none
            }
        }

        mSearchAttributeAdapter = new SearchAttributeAdapter(mlistAttribute, this, customPropertyList.get(currentAttributePositionClick).getMultiSelectionEnabled());
        listVw.setAdapter(mSearchAttributeAdapter);

        WindowManager wm = (WindowManager) mcontext.getSystemService(mcontext.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        if (InfolinkUtils.isTablet(mcontext)) {
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT);
            llupdown.setLayoutParams(linearLayout);
        }
        else
        {
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            llupdown.setLayoutParams(linearLayout);
        }

        int color = mcontext.getResources().getColor(R.color.app_header);
        int transparentColor = mcontext.getResources().getColor(R.color.transparent);
        final int smallPixel = mcontext.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
        final int radius = mcontext.getResources().getDimensionPixelOffset(R.dimen.tip_radius);
        Tooltip.Builder builder = new Tooltip.Builder(mcontext);
        // Tablets anchor on the tapped row's arrow and phones on the fixed anchor view.
        builder.anchor(InfolinkUtils.isTablet(mcontext) ? imvArrowGlobal : anchor, 3);
        builder.animate(new TooltipAnimation(0, 400));
        builder.autoAdjust(true);
        builder.content(view);
        builder.cancelable(true);
        builder.withTip(InfolinkUtils.isTablet(this.mcontext)? new Tooltip.Tip(smallPixel, smallPixel, color, radius) : new Tooltip.Tip(0, 0, transparentColor, 0));
        builder.into(into);
        builder.debug(true);
        builder.withListener(new Tooltip.Listener() {
            @Override
            public void onDismissed() {
                // On tablets any dismissal acts as Done, so closing the popup still writes the
                // selection. On phones the selection is written only through tv_done.
                if(InfolinkUtils.isTablet(mcontext)) {
                    tv_done.performClick();
                }
            }
        });
        tooltip = builder.show();
    }

    /**
     * Handles the form's Cancel, Search and Reset buttons and the attribute popup's Cancel, Reset
     * and Done buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel still saves every recorded property through SearchHelper before closing, so
            // edits persist without a search.
            case R.id.cancel: {
                if (!mapCustomProperty.isEmpty() && mapCustomProperty.size() > 0) {
                    List<CustomProperty> list = new ArrayList<>();
                    list.addAll(mapCustomProperty.values());
                    SearchHelper.updateCustomPropertyData(list);
                }

                dismiss();
                break;
            }

            // createJsonArray returns either a "CustomSearchOption" array or an object without
            // one. In the second case getJSONArray throws, the search goes on with an empty array,
            // error is set, and msg takes the validation message when "error" is present.
            case R.id.searchOk:
                setIsSearchDialogFragmentTaped(true);
                JSONObject mJsonObject = new JSONObject();
                String msg = "";
                JSONArray docs = new JSONArray();
                // When no filled value was recorded, the returned object has no keys. getBoolean
                // then throws too, so msg stays empty and the generic toast is used.
                JSONObject jObj = createJsonArray();
                boolean error = false;
                try {
                    docs = jObj.getJSONArray("CustomSearchOption");
                    mJsonObject.put("CustomSearchOption", docs);
                } catch (JSONException e) {
                    try {
                        mJsonObject.put("CustomSearchOption", new JSONArray());
                        if (jObj.getBoolean("error")) {
                            msg = jObj.getString("message");
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                    error = true;
                }
                String currentActivityName = "";
                PercelableJsonClass mPersJson = new PercelableJsonClass();
                mPersJson.setjObj(mJsonObject);
                PackageManager packageManager = mcontext.getPackageManager();
                try {
                    // The host is told apart by its class name, read through PackageManager, which
                    // requires mcontext to be an Activity.
                    ActivityInfo activityInfo = packageManager.getActivityInfo(((Activity) mcontext).getComponentName(), 0);
                    currentActivityName = activityInfo.name;
                    Log.e("app", "Activity name:" + activityInfo.name);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (currentActivityName.equals("com.mivavik.pwc.activity.InfolinkMainActivity")) {
                    if (error) {
                        // Without a valid filter the search needs at least three trimmed
                        // characters. Otherwise a toast is shown, and break skips dismiss() so the
                        // form stays open.
                        if (((InfolinkMainActivity) mcontext).id_search_edittext.getText().toString().trim().length() < 3) {
                            if (msg.isEmpty()) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.enter_norethan_two_charachers_or_select_attr), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }

                            break;
                        } else {
                            Intent intent = new Intent(mcontext, SearchActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("JsonValue", mPersJson);
                            bundle.putString("searchKey", ((InfolinkMainActivity) mcontext).id_search_edittext.getText().toString());
                            // Records whether the main screen currently shows the project list in
                            // its fragment container.
                            bundle.putBoolean("isFromProjetList", ((InfolinkMainActivity) mcontext).getSupportFragmentManager().findFragmentById(R.id.frgment_container) instanceof ProjectListContainerFragment);

                            intent.putExtras(bundle);
                            ((InfolinkMainActivity) mcontext).startActivityForResult(intent, 12345);
                            ((InfolinkMainActivity) mcontext).resetSearchHeader();
                        }
                    } else {
                        Intent intent = new Intent(mcontext, SearchActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("JsonValue", mPersJson);
                        bundle.putString("searchKey", ((InfolinkMainActivity) mcontext).id_search_edittext.getText().toString());
                        bundle.putBoolean("isFromProjetList", ((InfolinkMainActivity) mcontext).getSupportFragmentManager().findFragmentById(R.id.frgment_container) instanceof ProjectListContainerFragment);

                        intent.putExtras(bundle);
                        ((InfolinkMainActivity) mcontext).startActivityForResult(intent, 12345);
                        ((InfolinkMainActivity) mcontext).resetSearchHeader();
                    }
                } else if (currentActivityName.equals("com.mivavik.pwc.activity.SearchActivity")) {
                    // Inside SearchActivity no new screen is started. The first fragment is cast
                    // to SearchFragment, its results are cleared and the new option array is
                    // passed in, and a fresh fetch runs.
                    if (error) {
                        if (SearchActivity.id_search_edittext.getText().toString().trim().length() < 3) {
                            if (msg.isEmpty()) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.enter_norethan_two_charachers_or_select_attr), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }

                            break;
                        } else {
                            SearchFragment searchFragment = (SearchFragment) (((SearchActivity) mcontext)).getSupportFragmentManager().getFragments().get(0);
                            searchFragment.id_search_result_details.setText("");
                            SearchActivity.mSearchString = SearchActivity.id_search_edittext.getText().toString().trim();
                            ((SearchActivity) mcontext).setmJsonCustomSearchOption(docs);
                            ((SearchActivity) mcontext).ClearCountForScroll(searchFragment);
                            searchFragment.mSearchNew = true;

                            searchFragment.fetchData();

                        }
                    } else {
                        SearchFragment searchFragment = (SearchFragment) (((SearchActivity) mcontext)).getSupportFragmentManager().getFragments().get(0);
                        searchFragment.id_search_result_details.setText("");
                        SearchActivity.mSearchString = SearchActivity.id_search_edittext.getText().toString().trim();
                        ((SearchActivity) mcontext).setmJsonCustomSearchOption(docs);
                        ((SearchActivity) mcontext).ClearCountForScroll(searchFragment);
                        searchFragment.mSearchNew = true;
                        searchFragment.fetchData();
                    }
                }

                // Either host path closes the form afterwards. A host with any other name is
                // simply closed.
                dismiss();
                break;

            // Resets the stored values through SearchHelper, rebuilds every row from the database,
            // and clears the option array held by SearchActivity. Nothing happens while the map is
            // empty.
            case R.id.resetOk: {
                if (!mapCustomProperty.isEmpty() && mapCustomProperty.size() > 0) {
                    List<CustomProperty> list = new ArrayList<>();
                    list.addAll(mapCustomProperty.values());
                    SearchHelper.resetCustomPropertyData(list);
                    llBody.removeAllViews();
                    initDynamicView();
                    if (getActivity() instanceof SearchActivity) {
                        ((SearchActivity) getActivity()).setmJsonCustomSearchOption(new JSONArray());

                    }
                }
                break;
            }
            case R.id.tv_cancel:
                if (tooltip != null && tooltip.isShown()) {
                    tooltip.dismiss();
                }
                break;

            // Unchecks both the adapter's list and the full list, since a filtered view may hold
            // only part of the rows. The row's text is left as it is until Done.
            case R.id.reset:
                ArrayList<SearchAttribute> finalList = mSearchAttributeAdapter.getUpdatedList();

                for (SearchAttribute searchAttribute : finalList) {
                    searchAttribute.setCheck(false);
                }

                for (SearchAttribute searchAttribute : mlistAttribute) {
                    searchAttribute.setCheck(false);
                }
                mSearchAttributeAdapter.notifyDataSetChanged();

                break;

            // Joins the checked rows into the row's text. A checked None gives "None" and stops. A
            // checked Select All gives "[ALL]" and stops, but only when the adapter shows the
            // whole list; under a filter it adds nothing and the loop goes on. Otherwise the texts
            // are joined, so checked "Red" and "Blue" give "Red,Blue,".
            case R.id.tv_done:
                ArrayList<SearchAttribute> updatedList = mSearchAttributeAdapter.getUpdatedList();

                StringBuilder stringBuilder = new StringBuilder();
                for (SearchAttribute searchAttribute : updatedList) {
                    if (searchAttribute.isCheck()) {
                        if (updatedList.indexOf(searchAttribute) == 1 && updatedList.get(updatedList.indexOf(searchAttribute)).getLookupData().get(0).getCustomAttributeID() == -1 && updatedList.get(updatedList.indexOf(searchAttribute)).getLookupData().get(0).getLookupDataText().equalsIgnoreCase("None")) {
                            stringBuilder.append("None").append(",");
                            break;
                        } else if (updatedList.indexOf(searchAttribute) == 0 && updatedList.get(updatedList.indexOf(searchAttribute)).getLookupData().get(0).getCustomAttributeID().equals(-1L)) {
                            if (updatedList.size() == mlistAttribute.size()) {
                                stringBuilder.append("[ALL]").append(",");
                                break;
                            }
                        } else {
                            stringBuilder.append(searchAttribute.getLookupData().get(0).getLookupDataText()).append(",");
                        }
                    }

                }

                // Drops the trailing comma, so "Red,Blue," becomes "Red,Blue". With nothing
                // checked the row keeps its old text.
                if (stringBuilder.length() != 0) {
                    propertytype2.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
                }

                if (tooltip != null && tooltip.isShown()) {
                    tooltip.dismiss();
                }
                break;
        }
    }

    /**
     * Keeps locations whose name or location contains the query, ignoring case.
     */
    private List<SearchLocation> filter(List<SearchLocation> list, String text) {
        final String lowerCaseQuery = text.toLowerCase();

        final List<SearchLocation> filteredModelList = new ArrayList<>();
        for (SearchLocation model : list) {
            if ((model.getName().toLowerCase().contains(lowerCaseQuery))
                    || model.getLocation().toLowerCase().contains(lowerCaseQuery)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * With a non-blank query it keeps Select All, drops None and keeps rows whose text contains
     * the query, ignoring case. A blank query returns the whole list, None included. The function
     * also sets allCheck as a side result.
     */
    private List<SearchAttribute> filterAttribute(List<SearchAttribute> list, String text) {
        allCheck = true;
        final String lowerCaseQuery = text.toLowerCase();

        final List<SearchAttribute> filteredModelList = new ArrayList<>();
        if (!lowerCaseQuery.trim().isEmpty()) {
            for (SearchAttribute model : list) {
                if (list.indexOf(model) == 0) {
                    filteredModelList.add(model);
                } else if (list.indexOf(model) == 1) {
                    // "None" entry is left out of filtered results
                } else if (model.getLookupData().get(0).getLookupDataText().toLowerCase().contains(lowerCaseQuery)) {
                    if(allCheck) {
                        allCheck = model.isCheck();
                    }
                    filteredModelList.add(model);
                }
            }
        } else {
            filteredModelList.clear();
            filteredModelList.addAll(list);
            allCheck = false;
        }

        // Only Select All is left when nothing matched, and then it must not show as checked.
        if(filteredModelList.size() == 1) {
            allCheck = false;
        }

        return filteredModelList;
    }

    /**
     * Filters from the full list on each keystroke, so deleting characters brings rows back, then
     * scrolls to the top.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        List<SearchAttribute> filteredModelList = filterAttribute(mlistAttribute, newText);
        mSearchAttributeAdapter.animateTo(filteredModelList, allCheck);
        listVw.scrollToPosition(0);
        return true;
    }

    /**
     * Packs the attribute ID under key 1 and the property ID under key 2 and runs SearchHelper's
     * "fetchCustomAttributesIndividual" operation through ArcBaseAsyncTask. The result comes back
     * to onResult, and the popup opens only on success.
     */
    private void searchAttributeData(long attribute_id, long pPropId) {
        HashMap<Integer, Object> hashMap = new HashMap<>();
        hashMap.put(1, attribute_id);
        hashMap.put(2, pPropId);

        ArcBaseAsyncTask task = new ArcBaseAsyncTask<>(TaskResult.class, new SearchHelper(mcontext), this,
                new HashMap<Object, Object>(), "fetchCustomAttributesIndividual");
        task.setContext(mcontext);
        task.execute(new HashMap[]{hashMap});
    }

    /**
     * Takes the first element of the collection as the TaskResult, so an empty collection makes
     * next() throw NoSuchElementException. Only the attribute fetch is handled, and a failed fetch
     * opens nothing.
     */
    @Override
    public void onResult(Collection<?> collection, int i) {
        TaskResult taskResult = (TaskResult) collection.iterator().next();
        switch (taskResult.getTaskType()) {
            case FETCH_CUSTOM_PROPERTY_ATTRIBUTE:
                if (taskResult.isSuccess()) {
                    mlistAttribute = (ArrayList<SearchAttribute>) taskResult.getData();
                    slideUpDown(searchPopupName);
                }
                break;
        }
    }

    /**
     * Keeps Select All, None and the real rows consistent after a tap. Checking None unchecks
     * everything else. Select All sets every row to its state and None to the opposite. A real row
     * clears None, clears the other rows when the property is single-select, and then decides
     * Select All.
     */
    @Override
    public void onItemChechkUnCheck(SearchAttribute bean, int pos, boolean check) {
        int indexofSearchAtt = mlistAttribute.indexOf(bean);

        listVw.scrollToPosition(pos);
        final SearchAttribute data = mlistAttribute.get(indexofSearchAtt);
        String searchAtt_none = data.getLookupData().get(0).getLookupDataText();
        long searchAtt_id = data.getLookupData().get(0).getCustomAttributeID();
        if (indexofSearchAtt == 1 && searchAtt_id == -1 && searchAtt_none.equalsIgnoreCase("None")) {
            if (check) {
                for (SearchAttribute searchAttribute : mlistAttribute) {
                    searchAttribute.setCheck(!check);
                }
                data.setCheck(check);
            } else {
                data.setCheck(check);

            }

        } else if (indexofSearchAtt == 0 && searchAtt_id == -1) {

            for (SearchAttribute searchAttribute : mlistAttribute) {
                searchAttribute.setCheck(check);
            }
            if (mlistAttribute.get(1).getLookupData().get(0).getCustomAttributeID() == -1 && mlistAttribute.get(1).getLookupData().get(0).getLookupDataText().equalsIgnoreCase("None")) {
                mlistAttribute.get(1).setCheck(!check);
            }
        } else {
            // In single-select mode, checking a row first clears every row, so only that row ends
            // up checked.
            if (!customPropertyList.get(currentAttributePositionClick).getMultiSelectionEnabled()) {
                if(check) {
                    for (SearchAttribute searchAttribute : mlistAttribute) {
                        searchAttribute.setCheck(!check);
                    }
                }
            }

            data.setCheck(check);
            if (!customPropertyList.get(currentAttributePositionClick).getMultiSelectionEnabled()) {
                if(check) {
                    for (SearchAttribute searchAttribute : mlistAttribute){
                        searchAttribute.setCheck(!check);
                    }
                }
            }

            mlistAttribute.get(1).setCheck(false);//Set None to be false
            data.setCheck(check);

            // Select All ends up checked only if every row apart from the two ID -1 rows is
            // checked. With rows A, B and C, checking C while A and B are checked turns it on, and
            // unchecking B turns it off.
            boolean selectAll = true;
            for (SearchAttribute searchAttribute : mlistAttribute) {
                if (mlistAttribute.indexOf(searchAttribute) == 0) {
                    //itself All
                } else if (mlistAttribute.get(mlistAttribute.indexOf(searchAttribute)).getLookupData().get(0).getCustomAttributeID() == -1 && mlistAttribute.get(1).getLookupData().get(0).getLookupDataText().equalsIgnoreCase("None")) {
                    //None
                } else if (!searchAttribute.isCheck()) {
                    selectAll = false;
                    break;
                }
            }
            mlistAttribute.get(0).setCheck(selectAll);
        }
    }

    /**
     * Returning false lets the SearchView carry out its default submit action. Filtering already
     * happens on each text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Stores the value and the condition code on the property and files it in mapCustomProperty.
     * No JSON is built here. The condition comes from the spinner's current position in str, so
     * str must be the array the spinner was built from. For example, position 3 of NUMERIC is
     * "Between", which gives the Between code, and a name matching none of the five gives -1.
     */
    private void createJsonObject(CustomProperty customProperty, Spinner sp, String value, String str[]) {

        customProperty.setValue(value);

        String title = str[sp.getSelectedItemPosition()];
        int selectedItem = -1;
        if (title.equalsIgnoreCase(InfolinkEnums.SearchFilterCondition.EqualTo.getName())) {
            selectedItem = InfolinkEnums.SearchFilterCondition.EqualTo.getCode();
        } else if (title.equalsIgnoreCase(InfolinkEnums.SearchFilterCondition.Containing.getName())) {
            selectedItem = InfolinkEnums.SearchFilterCondition.Containing.getCode();
        } else if (title.equalsIgnoreCase(InfolinkEnums.SearchFilterCondition.GreaterThan.getName())) {
            selectedItem = InfolinkEnums.SearchFilterCondition.GreaterThan.getCode();
        } else if (title.equalsIgnoreCase(InfolinkEnums.SearchFilterCondition.LessThan.getName())) {
            selectedItem = InfolinkEnums.SearchFilterCondition.LessThan.getCode();
        } else if (title.equalsIgnoreCase(InfolinkEnums.SearchFilterCondition.Between.getName())) {
            selectedItem = InfolinkEnums.SearchFilterCondition.Between.getCode();
        }
        customProperty.setSpinnerSelectedItem(selectedItem);
        try {
            mapCustomProperty.put(Integer.parseInt("" + customProperty.getCustomPropertyID()), customProperty);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilt on each createJsonArray call with one entry per property ID, so a property appears
     * only once. HashMap gives no ordering, so the array order need not follow the rows.
     */
    private HashMap<Integer, JSONObject> map = new HashMap<>();

    //{"CustomSearchOption" :[{"Join": 1,"Condition": 1,"CusField": {"ID": 101,"SelectedValue": "ABC","CustFieldDataType": 0,"CustFieldType": 0}}]}
    private JSONObject createJsonArray() {
        // Saves every recorded property, then turns each one with a non-empty value into a search
        // entry. Between values are checked first, and a failed check puts "error" and "message"
        // into the result. The result carries "CustomSearchOption" only when at least one entry
        // was built, or as an empty array when nothing was recorded.
        boolean errorValidation = false;
        JSONObject jsonObject = new JSONObject();

        if (!mapCustomProperty.isEmpty() && mapCustomProperty.size() > 0) {
            List<CustomProperty> list = new ArrayList<>();
            list.addAll(mapCustomProperty.values());
            SearchHelper.updateCustomPropertyData(list);
            map.clear();
            try {
                for (final CustomProperty e : list) {
                    // Properties with an empty value are left out, so blank rows add no filter.
                    if (!e.getValue().isEmpty()) {
                        errorValidation = false;
                        //for between range
                        if (e.getSpinnerSelectedItem() == InfolinkEnums.SearchFilterCondition.Between.getCode()) {
                            // Only caret values without "/" are compared as numbers, because date
                            // ranges contain "/". "10^5" gives from 10 > to 5 and sets
                            // errorValidation. "10^50" passes. A value such as "a^b" fails to
                            // parse and leaves errorValidation false.
                            if (e.getValue().contains("^") && !e.getValue().contains("/")/*For datetime issue*/) {
                                String value[] = e.getValue().split("\\^", -1);
                                float from = 0.0f, to = 0.0f;
                                if (!value[0].trim().equals("") && !value[1].trim().equals("")) {
                                    try {
                                        from = Float.parseFloat(value[0]);
                                        to = Float.parseFloat(value[1]);
                                        if (from > to) {
                                            errorValidation = true;
                                        } else {
                                            errorValidation = false;
                                        }
                                    } catch (NumberFormatException exception) {
                                        exception.printStackTrace();
                                    }
                                }

                            }
                        } else {
                            errorValidation = false;
                        }


                        // Under Between, a value with no "^" or with an empty bound ("^50" or "10^")
                        // gets "Please enter range". A numeric pair whose from exceeds to gets
                        // "Please enter proper range". Either break stops processing all remaining
                        // properties.
                        if (e.getSpinnerSelectedItem() == InfolinkEnums.SearchFilterCondition.Between.getCode()) {
                            if (!e.getValue().contains("^") || e.getValue().startsWith("^") || e.getValue().endsWith("^")) {
                                jsonObject.put("error", true);
                                jsonObject.put("message", "Please enter range in " + e.getPropertyName());
                                break;
                            } else if (e.getValue().contains("^") && !e.getValue().startsWith("^") && !e.getValue().contains("/") && errorValidation) {
                                jsonObject.put("error", true);
                                jsonObject.put("message", "Please enter proper range in " + e.getPropertyName());
                                break;
                            }
                        }

                        JSONObject Obj = new JSONObject();
                        Obj.put("Join", 1);
                        Obj.put("Condition", e.getSpinnerSelectedItem());
                        JSONObject CusField = new JSONObject();
                        CusField.put("ID", e.getCustomPropertyID());
                        CusField.put("CustFieldDataType", e.getDataType());
                        CusField.put("CustFieldType", e.getPropertyType());
                        // For lookup rows, "[ALL]" sends SelectAllOption 1 with no value. Anything
                        // else, for example "Red,Blue" or "None", sends SelectAllOption 0 plus the
                        // text. Other rows send the raw value in SelectedValue, ranges still
                        // joined by "^".
                        if (e.getPropertyType() == InfolinkEnums.SearchFilterPropertyType.KEYBOARD_FALSE.getCode()) {
                            if(e.getValue().equalsIgnoreCase("[ALL]"))
                            {
                                CusField.put("SelectAllOption", 1);
                            }
                            else
                            {
                                CusField.put("SelectAllOption", 0);
                                CusField.put("SelectedAttributeValue", e.getValue());
                            }
                        } else {
                            CusField.put("SelectedValue", e.getValue());
                        }
                        Obj.put("CusField", CusField);
                        map.put(Integer.parseInt("" + e.getCustomPropertyID()), Obj);
                    }
                }
                // When no entry was built, the object returned is the one from the top of the
                // method, which is empty or carries only error and message. onClick treats that as
                // an error.
                if (!map.isEmpty() && map.size() > 0) {
                    List<JSONObject> list1 = new ArrayList<>();
                    list1.addAll(map.values());
                    JSONArray jsonArray = new JSONArray(list1);
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("CustomSearchOption", jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception ex) {
                // Any failure while building, including a parseInt of an oversized ID, is logged,
                // and the object is returned as it stands at that point.
                ex.printStackTrace();
            }
        } else {
            // Nothing recorded yet gives an empty array, which onClick accepts as a search without
            // filters.
            jsonObject = new JSONObject();
            try {
                jsonObject.put("CustomSearchOption", new JSONArray());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Spinner adapter that pairs each condition icon with its name. The item count comes from the
     * icon array, item objects are null and every ID is 0. The closed spinner shows only the icon,
     * and the open dropdown shows the icon with its text.
     */
    private class CustomSpinnerAdapter extends BaseAdapter {
        int[] flags;
        String[] options;
        LayoutInflater inflater;

        public CustomSpinnerAdapter(int[] flags, String[] options) {
            this.flags = flags;
            this.options = options;
            inflater = (LayoutInflater.from(mcontext));
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getCount() {
            return flags.length;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflater.inflate(R.layout.custom_spinner_items, null);
            return getCustomView(i, view, viewGroup, false);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.custom_spinner_items_dropdown, null);
            return getCustomView(position, convertView, parent, true);
        }

        /**
         * showText is false for the closed spinner and true for dropdown rows, so only the
         * dropdown labels each icon.
         */
        public View getCustomView(int i, View view, ViewGroup viewGroup, boolean showText) {
            ImageView imageView = view.findViewById(R.id.imageView);
            TextView textView = view.findViewById(R.id.textView);
            imageView.setImageResource(flags[i]);
            textView.setText(options[i]);

            if (showText)
                textView.setVisibility(View.VISIBLE);
            else
                textView.setVisibility(View.GONE);

            return view;
        }

    }

    /**
     * Shrinks the phone dialog's root when the soft keyboard covers the screen. On each layout
     * pass the full screen height from ResizeDialogUtils, index 1 of its result, is compared with
     * the bottom of the visible frame.
     */
    public void popupResize(View v) {

        final RelativeLayout rootLayout = (RelativeLayout) v.findViewById(R.id.main);
        // A one-element holder, so the anonymous listener can replace the screen size it reads on
        // every pass.
        final int[][] wh = {{0, 0}};
        // Params are set only when they change: setting them lays the view out again, which calls
        // this listener again.
        try {
            rootLayout
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    final Rect rect = new Rect();
                                    ResizeDialogUtils resizeDialogUtils = ResizeDialogUtils
                                            .getInstance();
                                    wh[0] = resizeDialogUtils.getScreenWidthHeight(getActivity());

                                    rootLayout
                                            .getWindowVisibleDisplayFrame(rect);
                                    // For a 2000 px screen with the visible frame ending at 1200
                                    // px and starting at 60 px, the difference is 800, above the
                                    // 300 px threshold. The root becomes 2000 - 800 - 60 = 1140 px
                                    // tall. A 100 px difference, below the threshold, restores
                                    // MATCH_PARENT.
                                    int heightDifference = wh[0][1]
                                            - rect.bottom;

                                    if (heightDifference > 0) {

                                        if (heightDifference > wh[0][1] * 0.15) { // too much height of keyboard, probably

                                            FrameLayout.LayoutParams p = null;

                                            int orientation = getActivity()
                                                    .getResources()
                                                    .getConfiguration().orientation;
                                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {// FOR PORTRAIT MODE
                                                p = new FrameLayout.LayoutParams(
                                                        rootLayout
                                                                .getWidth(),
                                                        (wh[0][1] - heightDifference) - rect.top);
                                            } else {// FOR LANDSCAPE MODE
                                                p = new FrameLayout.LayoutParams(
                                                        rootLayout
                                                                .getWidth(),
                                                        (wh[0][1] - heightDifference) - rect.top);
                                            }
                                            if (p.width != rootLayout.getLayoutParams().width || p.height != rootLayout.getLayoutParams().height) rootLayout.setLayoutParams(p);

                                        } else {
                                            // Below the threshold, or with no difference at all,
                                            // the root goes back to filling its parent.
                                            if (rootLayout.getLayoutParams().height != FrameLayout.LayoutParams.MATCH_PARENT) rootLayout
                                                    .setLayoutParams(new FrameLayout.LayoutParams(
                                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                                            FrameLayout.LayoutParams.MATCH_PARENT));
                                        }
                                    } else {
                                        if (rootLayout.getLayoutParams().height != FrameLayout.LayoutParams.MATCH_PARENT) rootLayout
                                                .setLayoutParams(new FrameLayout.LayoutParams(
                                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                                        FrameLayout.LayoutParams.MATCH_PARENT));
                                    }
                                }
                            });// END OF ADD_ON_GLOBALLAYOUT_LISTENER
        } catch (Exception e) {
        }

    }
}
