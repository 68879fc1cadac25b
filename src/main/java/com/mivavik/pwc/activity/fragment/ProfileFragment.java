/*
 * Renders one profile page, either account details or license usage, depending on the "tab_type"
 * argument set by the container's pager. Both kinds of data are read from ResponseUtils, which the
 * container fills before it builds the pager. The same layout carries both sections, and the one
 * not needed is hidden. A safe-mode toggle writes FrameworkUtil's safe mode flag. The toggle is
 * re-synced from that flag when a page becomes visible, so a change on one tab shows on the other.
 * Support email and phone links hand off to other apps through intents.
 */
package com.mivavik.pwc.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.businessobject.models.LicenseInfo;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.MenuItemInfolink;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.pwc.utils.ResponseUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ProfileFragment extends Fragment {

    private TextView
        address_text,
        expiration_info_below,
        home_text,
        website_text,
        mobile_text,
        user_name,
        bar_info,
        bar_info_seat,
        bar,
        bar_seat,
        seat_status_text,
        storage_status_text,
        mClose;
    private TextView support_mail,support_phone;
    private TextView title_textView,company_name;
    private TextView application_version;
    private TextView email_text;
    private LinearLayout common_info_layout, license_info_layout,account_info_layout;
    private ToggleButton toggleButton2,toggleButton_mobile;
    private LinearLayout bar_info_seat_layout;
    /**
     * Either "account_info" or "license_info". It decides which section is shown and acts as the
     * guard in setValueOnUI.
     */
    private String tab_type;
    private TextView divider;
    private Long mPwUserId;
    /**
     * Set in onAttach. The host activity must implement ProgressDialogStateListener or attaching
     * fails.
     */
    private  ProgressDialogStateListener mListener;
    private ArrayList<LicenseInfo> licenseInfo = null;
    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPwUserId = FrameworkUtil.getPrefLong("PWUserID",getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.profile_fragment, container,
                false);

        // Must run before any field use below, because it looks up every view this method touches.
        setUI(view);

        ///Check The type of current Fragment Account Info/License Info
         tab_type = getArguments().getString("tab_type");
 
        // getArguments() must hold "tab_type". An unknown value shows neither section, and no data
        // is loaded into the page.
        if(tab_type.equals("account_info")){
            license_info_layout.setVisibility(View.GONE);
            account_info_layout.setVisibility(View.VISIBLE);
            setValueOnProfileInfo(ResponseUtils.getUserInfo());
        } else if(tab_type.equals("license_info")){
            license_info_layout.setVisibility(View.VISIBLE);
            account_info_layout.setVisibility(View.GONE);
            setValueOnUI(ResponseUtils.getProfileLicenseInfo());
        }
        // Phones show toggleButton_mobile and a close control and hide the common info block.
        // Tablets hide that toggle and use toggleButton2.
        if (!InfolinkUtils.isTablet(getActivity())) {
            common_info_layout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            mClose.setVisibility(View.VISIBLE);
            // Both listeners write the checked state directly into the safe mode flag.
            toggleButton_mobile.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                 if(isChecked)
                    FrameworkUtil.setSafeModeFlag(getActivity(),true);
                 else
                     FrameworkUtil.setSafeModeFlag(getActivity(),false);
                }
            });
        }
        else {
            toggleButton_mobile.setVisibility(View.GONE);
            common_info_layout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            mClose.setVisibility(View.GONE);
            toggleButton2.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked)
                        FrameworkUtil.setSafeModeFlag(getActivity(), true);
                    else
                        FrameworkUtil.setSafeModeFlag(getActivity(), false);
                }
            });
        }
        // Both toggles are set, including the hidden one. Since the listener is already attached,
        // setting the visible toggle writes the same flag value back, so the flag does not change.
        if(FrameworkUtil.getSafeModeFlag()){
            toggleButton_mobile.setChecked(true);
            toggleButton2.setChecked(true);
        }else{
            toggleButton_mobile.setChecked(false);
            toggleButton2.setChecked(false);
        }


       final HashMap<String, Object> requestparam = new HashMap<>();

        support_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A mailto URI with ACTION_SENDTO, wrapped in a chooser, lets the user pick a mail
                // app with the subject already filled in.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", "support@vendor.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Support");
                startActivity(Intent.createChooser(intent, "Send email..."));
            }
        });
        support_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call. Any failure, such as no app to handle it, is ignored.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:"+ (getActivity().getResources().getString(R.string.support_phone_no))));
                    startActivity(callIntent);
                } catch (Exception e){

                }
            }
        });


        return view;
    }

    /**
     * Binds the views of both sections, since one layout serves both tab types.
     * application_version is bound later, in onViewCreated.
     */
    private void setUI(View view) {

        bar_info = view.findViewById(R.id.bar_info);
        bar_info_seat = view.findViewById(R.id.bar_info_seat);
        expiration_info_below = view.findViewById(R.id.expiration_info_below);
        email_text = view.findViewById(R.id.email_text);
        bar_seat = view.findViewById(R.id.bar_seat);
        address_text = view.findViewById(R.id.address_text);
        home_text = view.findViewById(R.id.home_text);
        website_text = view.findViewById(R.id.website_text);
        mobile_text = view.findViewById(R.id.mobile_text);
        user_name = view.findViewById(R.id.user_name);
        company_name = view.findViewById(R.id.company_name);
        common_info_layout = view.findViewById(R.id.common_info_layout);
        divider = view.findViewById(R.id.divider);
        bar_info_seat_layout = view.findViewById(R.id.bar_info_seat_layout);
        bar = view.findViewById(R.id.bar);
        seat_status_text = view.findViewById(R.id.seat_status_text);
        storage_status_text = view.findViewById(R.id.storage_status_text);
        license_info_layout = view.findViewById(R.id.license_info_layout);
        account_info_layout = view.findViewById(R.id.account_info_layout);
        mClose = view.findViewById(R.id.close);
        title_textView = view.findViewById(R.id.title_textView);
        support_mail = view.findViewById(R.id.support_mail);
        support_phone = view.findViewById(R.id.support_phone);
        toggleButton_mobile =(ToggleButton)view.findViewById(R.id.toggleButton_tab);
        toggleButton2 =(ToggleButton)view.findViewById(R.id.toggleButton2);
        
      
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        application_version = view.findViewById(R.id.application_version);

    }


    @Override
    public void onStart() {
        // The view is bound in onViewCreated, which runs before onStart. A NameNotFoundException
        // is only logged.
        super.onStart();
        try {
            ((TextView)application_version).setText(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before onCreateView, which is why the toggles are null-checked.
        // Re-reading the flag here picks up a change made on the other page.
        if (isVisibleToUser && toggleButton_mobile!=null && toggleButton2!=null) {
            if(FrameworkUtil.getSafeModeFlag()){
                toggleButton_mobile.setChecked(true);
                toggleButton2.setChecked(true);
            }else{
                toggleButton_mobile.setChecked(false);
                toggleButton2.setChecked(false);
            }
        }
    }


    private void setValueOnUI(ArrayList<LicenseInfo> licenseInfo){

        try {
            // Guards against filling license views on the account page.
            if(!tab_type.equals("license_info"))
                return;

            // Entry 0 is storage in bytes. Example: 100 total and 25 available gives
            // formatFileSize(75) + " of " + formatFileSize(100) + " used".
            String bar_txt = InfolinkUtils.formatFileSize(Math.round(licenseInfo.get(0).getProduct().getQtyInBytes()) - Math.round(licenseInfo.get(0).getProduct().getAvailableQtyInBytes())) + " of " + InfolinkUtils.formatFileSize(Math.round(licenseInfo.get(0).getProduct().getQtyInBytes())) + " used";
            bar_info.setText(bar_txt);
            // Entry 1 is seats. Example: Qty 10 and AvailableQty 4 gives "6 of 10 " +
            // getUnitOfQty() + " seats used".
            String bar_seat_txt = licenseInfo.get(1).getProduct().getQty().intValue() - licenseInfo.get(1).getProduct().getAvailableQty().intValue() + " of " + licenseInfo.get(1).getProduct().getQty().intValue() + " "+licenseInfo.get(1).getUnitOfQty()+" seats used";
            bar_info_seat.setText(bar_seat_txt);
        }catch (Exception e){
            // Fewer than two entries, or any missing product, ends the method here. The bars,
            // expiry date and percentages then stay unset.
            Log.v("error",e.toString());
            return;
        }

        try {

            // This is the available share. Example: 25 of 100 available gives 25, and getBarWidth
            // draws the used 75%.
            int percentwidth =(int) ((licenseInfo.get(0).getProduct().getAvailableQtyInBytes()/licenseInfo.get(0).getProduct().getQtyInBytes())*100.0);
            int barwidth = getBarWidth(percentwidth);

            bar.setWidth(barwidth);
            bar.setBackgroundColor(getActivity().getResources().getColor(R.color.app_header));


            // The seat bar uses the same available-share logic as the storage bar.
            int percentwidth_seat = (int) ((licenseInfo.get(1).getProduct().getAvailableQty()/licenseInfo.get(1).getProduct().getQty())*100.0);
            int barwidth_seat = getBarWidth(percentwidth_seat);

            bar_seat.setWidth(barwidth_seat);
            bar_seat.setBackgroundColor(getActivity().getResources().getColor(R.color.app_header));


            // The expiry comes from getMMDDYYYY, is turned into a string and parsed back with the
            // Date string constructor, then shown in a long weekday-first form. Any failure there
            // is swallowed together with the percentages after it.
            SimpleDateFormat dtf = new SimpleDateFormat("EEEE, MMMM dd,  yyyy");
            expiration_info_below.setText("Your expiration date is "+dtf.format(new Date(String.valueOf(InfolinkUtils.getMMDDYYYY(licenseInfo.get(0).getLicenseExpiryDate()))))+".");

            // Shows 100 minus the available share, so 25% available is shown as "75%". The storage
            // figure below works the same way.
            int unused_seat_percentage = 100-percentwidth_seat;
            seat_status_text.setText(unused_seat_percentage+"%");

            int unused_storage_percentage = 100-percentwidth;
            storage_status_text.setText(unused_storage_percentage+"%");
        }catch (Exception e){

        }

    }

    private int getBarWidth(int percent) {
        // Scales by the width in the layout params of bar_info_seat_layout, so the result only
        // makes sense when that width is a fixed pixel value. Example: percent 25 and width 400
        // gives (75 / 100) × 400 = 300. Both bars use this one width.
        float width = (100 - percent) / 100.0F * bar_info_seat_layout.getLayoutParams().width;
        return (int)width;
    }

    //Description : to set a Value On Profile information
    private void setValueOnProfileInfo(InfolinkUser user){
        // Each field is written only when its getter returns non-null. Otherwise the view keeps
        // its layout default.
        if(user.getEmail() != null) {
            email_text.setText(user.getEmail().trim());
        }
        String address =  "";
        if(user.getAddress1() != null){
            String address2 = "";
            if(user.getAddress2() != null)
                address2 = user.getAddress2().trim();

            // The address is built only when address1 is non-null. The comma after address1 is
            // added only when address2 is non-empty.
            address += user.getAddress1().trim().equals("") ? "" : user.getAddress1().trim() + (address2.equals("") ? "" : ", ");
            address += address2;
            address += "\n";
            // The "Select State/Province" and "Select Country" placeholders count as empty.
            // Example: "1 Main St", empty address2, "Springfield", "IL", "62701", "Select Country"
            // gives "1 Main St\nSpringfield, IL 62701" after the final trim.
            address += (user.getCity().trim().equals("") || user.getCity().trim().equals("Select State/Province")) ? "" : user.getCity().trim() + ", ";
            address += (user.getStateName().trim().equals("") || user.getStateName().trim().equals("Select State/Province")) ? "" : user.getStateName().trim()+ " ";
            address += user.getZipCode().trim().equals("") ? "" : user.getZipCode().trim()+ "\n";
            address += (user.getCountryName().trim().equals("") || user.getCountryName().trim().equals("Select Country")) ? "" : user.getCountryName().trim()+ " ";

            // An address that is blank after assembly is shown as "Not available".
            address = address.trim().equals("")? "Not available" : address.trim();
            address_text.setText(address);
        }
        if(user.getPhone() != null) {
            // The address variable is reused here as scratch space. Home gets getPhone and the
            // mobile view gets getPhoneWork, and each shows "Not available" when blank.
            address = user.getPhone().trim().equals("") ? "Not available" : user.getPhone().trim();
            home_text.setText(address);
        }
        if(user.getWebURL() != null) {
            // Unlike the phone fields, an empty web URL is shown as is, without a placeholder.
            address = user.getWebURL().trim();
            website_text.setText(address);
        }
        if(user.getPhoneWork() != null) {
            address = user.getPhoneWork().trim().equals("")? "Not available" : user.getPhoneWork().trim();
            mobile_text.setText(address);

        }
        if(user.getUserName() != null) {
            user_name.setText(user.getUserName().trim());
        }

        if(user.getCompanyName()!=null){

            if(!user.getCompanyName().trim().equals("")){
                company_name.setText(user.getCompanyName().trim());
            }else{
                company_name.setText("Not available");
            }
        }
        // The title is neither trimmed nor replaced. It is hidden when null or empty.
        if(user.getTitle() != null){
            if(!user.getTitle().equals("")) {
                title_textView.setVisibility(View.VISIBLE);
                title_textView.setText(user.getTitle());
            }
            else{
                title_textView.setVisibility(View.GONE);
            }
        }else{
            title_textView.setVisibility(View.GONE);
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement the listener
        // interface.
        if (context instanceof ProgressDialogStateListener) {
            mListener = (ProgressDialogStateListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLoginFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        // Re-applies the menu every time this page resumes. It is the same item set the container
        // uses, with info on phones only.
        super.onResume();
        ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItem());
    }

    // Main Activity action bar
    private MenuItemInfolink getMenuItem() {

        MenuItemInfolink menuItem = new MenuItemInfolink();
        menuItem.setDownload(false);
        if(!InfolinkUtils.isTablet(getActivity())){
            menuItem.setInfo(true);
        }else{
            menuItem.setInfo(false);
        }
        menuItem.setSearch(false);
        menuItem.setInvitation(false);
        menuItem.setSaveFile(false);
        menuItem.setSync(false);
        menuItem.setRecentfiles(false);

        return menuItem;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
