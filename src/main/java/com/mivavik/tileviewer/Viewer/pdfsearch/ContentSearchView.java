/*
 * Implements a collapsible search bar: it inflates a layout with a query field and search, next,
 * previous, clear and cancel buttons, and passes their taps, the keyboard search action and text
 * edits to listener interfaces that the host sets. The `expanded` flag decides whether the search
 * button opens the bar or submits the query. mOldQueryText holds the last submitted query. Next
 * and previous move through hits only while the field still shows that query; otherwise they
 * submit it again. Once a query has been submitted, next and previous call the navigation listener
 * with no null check, so it must be set by then.
 */
package com.mivavik.tileviewer.Viewer.pdfsearch;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.CollapsibleActionView;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;

public class ContentSearchView extends LinearLayout implements CollapsibleActionView{
    private ImageView search;
    private ImageView next;
    private ImageView previous;
    private TextView cancel;
    private EditText queryText;
    private ImageView clear;
    private LinearLayout expandedLayout;
    private OnQueryTextListener mOnQueryChangeListener;
    private OnCancelListener mOnCancelListener;
    private OnSearchNavigationListener mOnSearchNavigationListener;
    private ViewExpandedListener mOnViewExpandedListener;
    private SearchClickedListener mOnSearchClickedListener;
    private OnClearListener mOnClearListener;
    /**
     * Last submitted query, or "" after clear or cancel; compared with the field text to choose
     * between navigating and resubmitting, and to suppress change events.
     */
    private String mOldQueryText;
    /**
     * Set only by onActionViewExpanded and onActionViewCollapsed; when false, a tap on the search
     * button expands the bar instead of submitting.
     */
    private boolean expanded = false;
    private InputMethodManager imm;

    /**
     * One listener serves all five buttons and tells them apart by identity. Haptic feedback runs
     * only on API 23+, because HapticFeedbackConstants.CONTEXT_CLICK was added at that level.
     */
    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == search) {
                onSearchClicked();
                if (Build.VERSION.SDK_INT >= 23) search.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            } else if (v == next) {
                onNextClicked();
                if (Build.VERSION.SDK_INT >= 23) next.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            } else if (v == previous) {
                onPreviousClicked();
                if (Build.VERSION.SDK_INT >= 23) previous.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            } else if (v == cancel) {
                onCancelClicked();
                if (Build.VERSION.SDK_INT >= 23) cancel.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            } else if (v == clear) {
                onClearClicked();
                if (Build.VERSION.SDK_INT >= 23) clear.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            }
        }
    };
    /**
     * Only IME_ACTION_SEARCH submits. Returning false lets the editor still run its default
     * handling of the action.
     */
    private final TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSubmitQuery();
            }
            return false;
        }
    };
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including programmatic setText calls, goes through the outer
                // onTextChanged, which drops text equal to the last submitted query.
                ContentSearchView.this.onTextChanged(s);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private final View.OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Utils.closeOrHideKeyboard(queryText);
        }
    };

    public ContentSearchView(Context context) {
        this(context, null);
    }

    public ContentSearchView(Context context, AttributeSet attrs) {
        // Supplies R.attr.contentSearch as the default style attribute, so theme styling applies
        // when the view is built from XML.
        this(context, attrs, R.attr.contentSearch);
    }

    public ContentSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ContentSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument LinearLayout constructor exists only from API 21.
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as root attaches the children, so the findViewById calls below must
        // come after it.
        inflate(context, R.layout.content_search_view, this);

        expandedLayout = findViewById(R.id.content_search_expanded);

        next = findViewById(R.id.content_search_next);
        previous = findViewById(R.id.content_search_previous);
        search = findViewById(R.id.content_search_button);
        clear = findViewById(R.id.content_search_clear);
        cancel = findViewById(R.id.content_search_cancel);
        queryText = findViewById(R.id.content_search_text);

        next.setOnClickListener(mOnClickListener);
        previous.setOnClickListener(mOnClickListener);
        cancel.setOnClickListener(mOnClickListener);

        search.setOnClickListener(mOnClickListener);
        clear.setOnClickListener(mOnClickListener);
        queryText.setOnEditorActionListener(mOnEditorActionListener);
        queryText.addTextChangedListener(textWatcher);

        // Starting with "" makes the first next or previous tap submit, because the length check
        // in onNextClicked and onPreviousClicked fails.
        this.mOldQueryText = "";
        imm = (InputMethodManager) queryText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    public void onActionViewExpanded() {
        expanded = true;
        // A translucent white background marks the search button as active while the bar is open;
        // collapse sets it back to transparent.
        search.setBackgroundColor(Color.parseColor("#22FFFFFF"));
        expandedLayout.setVisibility(VISIBLE);
        if (mOnViewExpandedListener != null) {
            mOnViewExpandedListener.onViewExpanded();
        }
        // SHOW_IMPLICIT is only a request, so the system may choose not to show the keyboard.
        imm.showSoftInput(queryText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onActionViewCollapsed() {
        expanded = false;
        expandedLayout.setVisibility(GONE);
        search.setBackgroundColor(Color.TRANSPARENT);
        if (mOnViewExpandedListener != null) {
            mOnViewExpandedListener.onViewCollapsed();
        }
        imm.hideSoftInputFromWindow(this.getRootView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * With no query listener set, nothing happens here, not even an update of mOldQueryText.
     */
    private void onSubmitQuery() {
        CharSequence query = queryText.getText();
        if (mOnQueryChangeListener != null) {
            mOnQueryChangeListener.onQueryTextSubmit(query.toString());
            mOldQueryText = query.toString();
            queryText.requestFocus();
        }
    }

    /**
     * mOldQueryText is updated before setText. The text watcher then sees text equal to the last
     * query, so onQueryTextChange is not raised for this programmatic change.
     */
    public void onSubmitQuery(String text) {
        if (mOnQueryChangeListener != null) {
            mOnQueryChangeListener.onQueryTextSubmit(text);
            mOldQueryText = text;
            queryText.setText(text);
            queryText.requestFocus();
        }
    }

    /**
     * Example: after "pipe" was submitted, retyping "pipe" raises no change event, while "pip"
     * does.
     */
    private void onTextChanged(CharSequence newText) {
        if (mOnQueryChangeListener != null && !TextUtils.equals(newText, mOldQueryText))
            mOnQueryChangeListener.onQueryTextChange(newText.toString());
    }

    private void onClearClicked(){
        // setText fires the watcher while mOldQueryText still holds the old query, so
        // onQueryTextChange("") is sent whenever a non-empty query had been submitted.
        queryText.setText("");
        mOldQueryText = "";
        if(mOnClearListener != null){
            mOnClearListener.onClear();
        }
    }

    /**
     * The field text is kept but mOldQueryText is emptied, so after reopening the bar the next
     * navigation tap resubmits instead of moving through stale hits.
     */
    private void onCancelClicked() {
        queryText.clearFocus();
        mOldQueryText = "";
        onActionViewCollapsed();
        Utils.closeOrHideKeyboard(queryText);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
    }

    private void onPreviousClicked() {
        String query = queryText.getText().toString();
        Utils.closeOrHideKeyboard(queryText);
        if (mOldQueryText.length() > 0 && TextUtils.equals(query, mOldQueryText)) {
            mOnSearchNavigationListener.onPrevious();
        } else {
            onSubmitQuery();
            // This assignment runs whether or not onSubmitQuery had a listener, so the next tap
            // with the same text navigates.
            mOldQueryText = query;
        }
    }

    /**
     * Mirrors onPreviousClicked and asks for the following hit instead.
     */
    private void onNextClicked() {
        String query = queryText.getText().toString();
        Utils.closeOrHideKeyboard(queryText);
        if (mOldQueryText.length() > 0 && TextUtils.equals(query, mOldQueryText)) {
            mOnSearchNavigationListener.onNext();
        } else {
            onSubmitQuery();
            mOldQueryText = query;
        }
    }

    /**
     * The first tap only opens the bar and later taps submit. The search-clicked listener is told
     * in both cases.
     */
    private void onSearchClicked() {
        if (!isExpanded()) {
            onActionViewExpanded();
        } else {
            onSubmitQuery();
        }
        if (mOnSearchClickedListener != null) {
            mOnSearchClickedListener.onSearch();
        }
    }

    public void setOnQueryChangeListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    public void setOnSearchNavigationListener(OnSearchNavigationListener listener) {
        mOnSearchNavigationListener = listener;
    }

    public void setOnViewExpandedListener(ViewExpandedListener listener) {
        mOnViewExpandedListener = listener;
    }

    public void setQueryTextWidth(int width){
        queryText.setWidth(width);
    }

    public void setQueryText(String query){
        queryText.setText(query);
    }

    public void setOnSearchClickedListener(SearchClickedListener onSearchClickedListener) {
        mOnSearchClickedListener = onSearchClickedListener;
    }

    public void setOnClearListener(OnClearListener onClearListener){
        mOnClearListener = onClearListener;
    }

    /**
     * Returns the last submitted query as a string, not the live field text.
     */
    public String getmOldQueryText() {
        return mOldQueryText + "";
    }

    public String getTextInView(){
        return queryText.getText().toString() + "";
    }
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The boolean results of onCancel and of OnQueryTextListener's methods are ignored by this
     * view.
     */
    public interface OnCancelListener {
        boolean onCancel();
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnClearListener{
        void onClear();
    }

    public interface OnSearchNavigationListener {
        void onPrevious();

        void onNext();

    }

    public interface ViewExpandedListener {
        void onViewExpanded();
        void onViewCollapsed();
    }

    public interface SearchClickedListener {
        void onSearch();
    }

}
