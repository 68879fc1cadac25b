/*
 * Turns a list of SearchObject results into a two-level expandable list: each group row is one
 * result, shown with a document layout or a mail layout, and each child row is one match inside
 * it, with an optional page number. Group titles and child texts both go through the same
 * highlighting steps: WholeWordIndexFinder finds every whole-word hit of each keyword in
 * SearchActivity.mSearchHighlightToBe, and each hit gets a coloured ForegroundColorSpan. The
 * constructor makes the adapter the list's scroll listener. When the last row comes into view and
 * the activity reports more records than are loaded, the adapter sets the activity's busy flag and
 * asks the first fragment for the next page. Tapping the title of a group that has children
 * reports that group to the decision callback with child index -1.
 */
package com.mivavik.pwc.activity.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.mivavik.businessobject.models.SearchObject;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.SearchActivity;
import com.mivavik.pwc.activity.fragment.SearchFragment;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.WholeWordIndexFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SearchExpandableListAdapter extends BaseExpandableListAdapter implements SectionIndexer,
        AbsListView.OnScrollListener {


    /**
     * Receives taps on group titles; invoked from the listener set in getGroupView.
     */
    SearchActivity.OnClickMakeDecissionInterface mOnClickMakeDecissionInterface;
    /**
     * Holds the caller's list by reference, so the caller's later changes to it show up here after
     * the list is redrawn.
     */
    List<SearchObject> listDataTest;
    /**
     * Must be a SearchActivity, because onScroll casts it to read paging state and reach the
     * fragment manager.
     */
    private Context _context;
    private final ExpandableListView expListView;
    private Activity activity;

    /**
     * Registers this adapter as the list's scroll listener, which replaces any listener set on the
     * view before.
     */
    public SearchExpandableListAdapter(SearchActivity.OnClickMakeDecissionInterface mOnClickMakeDecissionInterface, Context context, List<SearchObject> listDataTest,
                                       ExpandableListView expListView, Activity activity) {
        this._context = context;
        this.listDataTest = listDataTest;
        this.expListView = expListView;
        this.expListView.setOnScrollListener(this);
        this.mOnClickMakeDecissionInterface = mOnClickMakeDecissionInterface;
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Both positions must be in range, otherwise List.get throws.
        return this.listDataTest.get(groupPosition).getNoOfObjectList().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    /**
     * Rebuilds every view property on each call because the view may be recycled from another
     * child, so each branch below sets both states of each toggle.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view,
                             ViewGroup parent) {

        View subChildView = view;
        final SearchObject.NoOfObject searchGroupChild = (SearchObject.NoOfObject) getChild(groupPosition, childPosition);

        if (subChildView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            subChildView = infalInflater.inflate(R.layout.fragment_search_list_row_child, null);

        }

        TextView txtListChild = subChildView.findViewById(R.id.id_search_child_row_content);
        TextView mTextSearchChildPageNo = subChildView.findViewById(R.id.id_search_child_row_page_no);
        final View dividerView = subChildView.findViewById(R.id.divider);
        final ImageView mResultinfoIcon = (AppCompatImageView) subChildView.findViewById(R.id.result_info_icon);
        TextView showMoreTextView = subChildView.findViewById(R.id.id_search_child_row_show_more);
        final LinearLayout subChildNoAndContent = subChildView.findViewById(R.id.id_ln_search_child_row_page_no_content);
        ImageView childIcon = subChildView.findViewById(R.id.id_img_child_icon);

        final CardView searchRowChildCard = subChildView.findViewById(R.id.search_list_row_clild_card);

        searchGroupChild.getContent().split(Pattern.quote(SearchActivity.mSearchString));
        // Strips HTML markup first, so highlight offsets are computed on the same plain text that
        // the SpannableString below displays; offsets taken from the raw HTML would not line up.
        Spanned spanned = Html.fromHtml(searchGroupChild.getContent());
        WholeWordIndexFinder wholeWordIndexFinder = new WholeWordIndexFinder(spanned.toString());
        List<WholeWordIndexFinder.IndexWrapper> SearchStringProperty = new ArrayList<WholeWordIndexFinder.IndexWrapper>();

        // Collects hits for every keyword; if keywords overlap, each hit gets its own span.
        for (int i = 0; i < SearchActivity.mSearchHighlightToBe.size(); i++) {
            String keyword = SearchActivity.mSearchHighlightToBe.get(i);
            SearchStringProperty.addAll(wholeWordIndexFinder.findIndexesForKeyword(keyword));

        }

        SpannableString ss = new SpannableString(spanned.toString());
        for (int i = 0; i < SearchStringProperty.size(); i++) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2096f3")), SearchStringProperty.get(i).getStart(), SearchStringProperty.get(i).getEnd(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // get SearchObject
        SearchObject searchObject = (SearchObject) getGroup(groupPosition);

        txtListChild.setText(ss);

        // A page number of -1, or the fixed metadata-only message, turns the row into an info row:
        // blank page label, info background and text colour, 12 sp text, info icon shown, divider
        // hidden.
        if (searchGroupChild.getPageNumber() != -1 && !searchGroupChild.getContent().equals("Keyword matched in document metadata only.")) {
            mTextSearchChildPageNo.setText(String.format("Page %d", searchGroupChild.getPageNumber()));
            subChildNoAndContent.setBackgroundColor(activity.getResources().getColor(R.color.white));
            txtListChild.setTextColor(activity.getResources().getColor(R.color.gray_text_color));
            txtListChild.setTextSize(14);
            mResultinfoIcon.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            mTextSearchChildPageNo.setText("");
            subChildNoAndContent.setBackgroundColor(activity.getResources().getColor(R.color.search_info_bg));
            txtListChild.setTextColor(activity.getResources().getColor(R.color.search_info_txt));
            txtListChild.setTextSize(12);
            dividerView.setVisibility(View.GONE);
            mResultinfoIcon.setVisibility(View.VISIBLE);
        }

        // Takes the text after the last dot as the extension: "report.final.pdf" splits into three
        // parts and gives "pdf". A name without a dot passes the whole name, and only an empty
        // name yields an empty last part and falls back to ic_album.
        if (searchObject.getOriginalFileName() != null && searchObject.getOriginalFileName().split("\\.")[searchObject.getOriginalFileName().split("\\.").length - 1].length() > 0) {
            childIcon.setImageResource(InfolinkUtils.getImgResourceId(searchObject.getOriginalFileName().split("\\.")[searchObject.getOriginalFileName().split("\\.").length - 1]));

        } else {
            childIcon.setImageResource(R.drawable.ic_album);
        }

        // Reads the same child as searchGroupChild. A show-more child becomes a flat link:
        // transparent card, no elevation, show-more text visible, page number and content hidden.
        if (((SearchObject.NoOfObject) searchObject.getNoOfObjectList().get(childPosition)).isShowMore()) {
            searchRowChildCard.setCardBackgroundColor(Color.TRANSPARENT);
            searchRowChildCard.setCardElevation(0);
            showMoreTextView.setVisibility(View.VISIBLE);
            subChildNoAndContent.setVisibility(View.GONE);

        } else {
            searchRowChildCard.setCardBackgroundColor(Color.WHITE);
            searchRowChildCard.setCardElevation(2);
            showMoreTextView.setVisibility(View.GONE);
            subChildNoAndContent.setVisibility(View.VISIBLE);
        }

        // return the entire view
        return subChildView;

    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return this.listDataTest.get(groupPosition).getNoOfObjectList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataTest.get(groupPosition);
    }


    @Override
    public int getGroupCount() {
        return this.listDataTest.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Builds a result row, picking icon and layout from the file name, password flag and object
     * type, then highlights the title and wires the title tap.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view,
                             ViewGroup parent) {
        LayoutInflater infalInflater;

        // get SearchObject
        SearchObject searchObject = (SearchObject) getGroup(groupPosition);

        // set default value is not available
        if (searchObject.getmName() == null) {
            // The empty default is written back into the shared SearchObject, so it stays for
            // later binds and for any other holder of that object.
            searchObject.setmName("");
        }


        if (view == null) {
            infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.fragment_search_list_row_group, null);
        }

        TextView lblListHeader = view.findViewById(R.id.id_search_group_row_title);
        TextView mTvProject = view.findViewById(R.id.id_search_group_row_projt);
        TextView mDocCount = view.findViewById(R.id.id_doc_no_count);
        ImageView mIcon = view.findViewById(R.id.id_icon);
        ImageView mImageDocCount = view.findViewById(R.id.id_img_no_count);
        RelativeLayout mRlCount = view.findViewById(R.id.id_count_parent);
        LinearLayout mLnTitleNoSubList = view.findViewById(R.id.id_ln_search_group_row_title_no_sub_list);
        LinearLayout mLnTitleSubList = view.findViewById(R.id.id_ln_search_group_row_title_sub_list);
        TextView mTvTitleNoSub = view.findViewById(R.id.id_search_group_row_title_no_sub_list);
        TextView mTvProjectNoSub = view.findViewById(R.id.id_search_group_row_projt_no_sub_list);
        LinearLayout searchContentLayout = view.findViewById(R.id.search_content_layout);

        // Reads the field directly; the count is the same one getChildrenCount returns.
        if (listDataTest.get(groupPosition).NoOfObjectList.size() > 0) {
            mDocCount.setText("View matches");
        } else {
            mDocCount.setText("");
        }

        // An icon by extension is used only when the file name gives a non-empty last part, and
        // password flag 1 overrides it. Object type 17 without such a name gets the mail layout
        // and leaves mIcon untouched. Everything else gets the project icon.
        if (searchObject.getOriginalFileName() != null && searchObject.getOriginalFileName().split("\\.")[searchObject.getOriginalFileName().split("\\.").length - 1].length() > 0) {
            if (searchObject.getIsPasswordProtected() != null && searchObject.getIsPasswordProtected() == 1) {
                mIcon.setImageResource(R.drawable.ic_password_protected_file);
            } else {
                mIcon.setImageResource(InfolinkUtils.getImgResourceId(searchObject.getOriginalFileName().split("\\.")[searchObject.getOriginalFileName().split("\\.").length - 1]));
            }
            switchToOutlookView(view, false, searchObject);
        } else if (searchObject.getObjectType() == 17) {
            switchToOutlookView(view, true, searchObject);
        } else {
            mIcon.setImageResource(R.drawable.ic_project_new_one);
            switchToOutlookView(view, false, searchObject);
        }

        searchObject.getmName().split(Pattern.quote(SearchActivity.mSearchString));
        // Unlike child rows, the name is not passed through Html.fromHtml, so offsets refer to the
        // raw name string.
        WholeWordIndexFinder wholeWordIndexFinder = new WholeWordIndexFinder(searchObject.getmName());
        List<WholeWordIndexFinder.IndexWrapper> SearchStringProperty = new ArrayList<WholeWordIndexFinder.IndexWrapper>();


        for (int i = 0; i < SearchActivity.mSearchHighlightToBe.size(); i++) {
            String keyword = SearchActivity.mSearchHighlightToBe.get(i);
            SearchStringProperty.addAll(wholeWordIndexFinder.findIndexesForKeyword(keyword));

        }

        SpannableString ss = new SpannableString(searchObject.getmName());
        for (int i = 0; i < SearchStringProperty.size(); i++) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2096f3")), SearchStringProperty.get(i).getStart(), SearchStringProperty.get(i).getEnd(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Both title variants get the same text; the visibility block below decides which one
        // shows.
        lblListHeader.setText(ss);
        mTvTitleNoSub.setText(ss);

        if (searchObject.getObjectDescription() != null) {
            // The project line shows a space-prefixed description, while the no-sub-list line
            // shows the custom project term plus ":" only for a non-empty description.
            mTvProject.setText(" " + searchObject.getObjectDescription());
            if (!searchObject.getObjectDescription().equals("")) {
                mTvProjectNoSub.setText(FrameworkUtil.getProjectCustomTerm() + ":" + searchObject.getObjectDescription());
            } else {
                mTvProjectNoSub.setText("");
            }
        } else {
            mTvProject.setText("");
            mTvProjectNoSub.setText("");
        }

        // INVISIBLE, not GONE, keeps the count image's space in the layout when the row has no
        // children.
        if (getChildrenCount(groupPosition) == 0) {
            mImageDocCount.setVisibility(View.INVISIBLE);
            mLnTitleNoSubList.setVisibility(View.VISIBLE);
            mLnTitleSubList.setVisibility(View.GONE);
        } else {
            mImageDocCount.setVisibility(View.VISIBLE);
            mLnTitleNoSubList.setVisibility(View.GONE);
            mLnTitleSubList.setVisibility(View.VISIBLE);
        }


        // The listener is replaced on every bind, so a recycled view reports the group it now
        // shows; -1 marks a tap on the group itself rather than on a child.
        mLnTitleSubList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickMakeDecissionInterface.OnClickMakeDecissionInterfaceMethod(listDataTest.get(groupPosition), -1);
            }
        });


        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * No sections: the list is empty and both mappings return 0 for every input.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    /**
     * Paging trigger. With 20 groups loaded and 55 records in total, first visible 15 plus 5
     * visible equals a totalItemCount of 20, so the next page is requested. totalItemCount counts
     * the list view's flat rows, including expanded children, while getGroupCount counts only
     * groups.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (((SearchActivity) _context).mTotalRecordCount > 0) {
            if (ARCFrameWork.isNetworkAvailable()) {
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // The busy flag stops repeated scroll callbacks from starting more fetches. No
                    // further page is requested until something resets it.
                    if ((getGroupCount() < ((SearchActivity) _context).mTotalRecordCount) && !((SearchActivity) _context).mdataFetchingOnProcess) {
                        Log.e("last Item reach", "last Item reach");
                        ((SearchActivity) _context).mdataFetchingOnProcess = true;
                        // Assumes the fragment at index 0 of the activity's fragment manager is a
                        // SearchFragment.
                        SearchFragment sf = ((SearchFragment) ((SearchActivity) _context).getSupportFragmentManager().getFragments().get(0));

                        // When mSearchNew is set, no fetch starts and the index stays the same,
                        // although the busy flag has already been set above.
                        if (!sf.mSearchNew) {
                            // The index is raised before fetchData so that the fetch asks for the
                            // following page.
                            sf.increaseIndexValue();
                            sf.fetchData();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows exactly one of the two containers; in mail mode it also hides the separator inside the
     * mail container and fills the mail fields.
     */
    private void switchToOutlookView(View view, boolean isOutlook, SearchObject searchObject) {
        LinearLayout docContainerLayout = view.findViewById(R.id.doc_content_layout);
        LinearLayout mailContainerLayout = view.findViewById(R.id.mail_content_layout);
        View downSeparatorView = mailContainerLayout.findViewById(R.id.down_separator_view);

        if (isOutlook) {
            docContainerLayout.setVisibility(View.GONE);
            mailContainerLayout.setVisibility(View.VISIBLE);
            downSeparatorView.setVisibility(View.GONE);
            fillOutlookContent(searchObject, mailContainerLayout);
        } else {
            docContainerLayout.setVisibility(View.VISIBLE);
            mailContainerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception, such as a null composer name, a non-numeric attachment count or a colour
     * string Color.parseColor rejects, is caught and printed. Fields after the failing step keep
     * whatever the recycled view held before.
     */
    private void fillOutlookContent(SearchObject searchObject, View mailContainerLayout) {
        try {
            TextView toText = mailContainerLayout.findViewById(R.id.to_text);
            ImageView attachmentImage = mailContainerLayout.findViewById(R.id.image_attachment);
            TextView composerInitialCircle = mailContainerLayout.findViewById(R.id.tv_to_text);
            TextView subjectText = mailContainerLayout.findViewById(R.id.subject_text);
            TextView smallContentText = mailContainerLayout.findViewById(R.id.small_content_text);
            TextView dateText = mailContainerLayout.findViewById(R.id.date_text);

            subjectText.setText(searchObject.getObjectDescription());
            smallContentText.setText(searchObject.getOtherDescription());

            dateText.setText(InfolinkUtils.getMailDateOutlook(searchObject.getMailSentDate()));

            // A null or empty composer name falls back to the email, and that value is written
            // back into the model.
            if ((searchObject.getOutlookComposerName() == null || TextUtils.isEmpty(searchObject.getOutlookComposerName())) && searchObject.getOutlookComposerEmail() != null) {
                searchObject.setOutlookComposerName(searchObject.getOutlookComposerEmail());
            }

            String outlookUserName = searchObject.getOutlookComposerName();
            // On phones, names over 12 characters are cut to the first 10 plus "...": a
            // 15-character name becomes 13 characters. Names of 11 or 12 characters show in full.
            if (!FrameworkUtil.isTablet(activity) && outlookUserName.length() > 12) {
                toText.setText(outlookUserName.substring(0, 10) + "...");
            } else {
                toText.setText(outlookUserName);
            }

            // The attachment count arrives as a string. A null or non-numeric value throws
            // NumberFormatException, which the catch below handles.
            if (Integer.parseInt(searchObject.getOutlookAttachmentCount()) > 0) {
                attachmentImage.setVisibility(View.VISIBLE);
            } else {
                attachmentImage.setVisibility(View.GONE);
            }

            // Shows the upper-cased first character; an empty name throws here and skips the
            // colouring.
            composerInitialCircle.setText(String.valueOf(searchObject.getOutlookComposerName().toUpperCase().charAt(0)));
            // mutate() gives this view its own drawable state, so setting the colour does not
            // recolour other views loaded from the same resource.
            composerInitialCircle.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_corner_outlook).mutate());
            GradientDrawable gradientDrawable = (GradientDrawable) composerInitialCircle.getBackground();
            // The colour is derived from the composer name, so a given name always produces the
            // same circle colour.
            gradientDrawable.setColor(Color.parseColor(FrameworkUtil.generateColorCode(searchObject.getOutlookComposerName())));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {
    }

}
