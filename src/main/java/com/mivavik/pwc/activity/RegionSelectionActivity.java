/*
 * Lets the user pick a region, UK or USA, with radio buttons that swap a map image. On confirm it
 * stores the region's code through FrameworkUtil, points the WebApi singleton at the matching
 * domain, swaps the chooser for a progress bar and opens the login screen. If FrameworkUtil
 * already reports a non-zero region when the activity is created, the chooser is skipped and login
 * starts at once. The isUsa field remembers the last radio choice, so that after a configuration
 * change the layout can be inflated again, its listeners rebound and the selection restored.
 */
package com.mivavik.pwc.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;

public class RegionSelectionActivity extends AppCompatActivity {
    /**
     * Holds the region value read back from FrameworkUtil, where zero is taken to mean that no
     * region has been chosen yet.
     */
    private int param = 0;
    /**
     * Tracks the radio selection so onConfigurationChanged can check the right button again. It
     * starts true, so USA is restored if the user never touched the group.
     */
    private boolean isUsa = true;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.region_selection);
        RadioGroup selectRegionGroup = findViewById(R.id.rdo_grp_region_select);
        ImageView imgRegionMap = findViewById(R.id.img_region_map);
        Button confirmRegionBtn = findViewById(R.id.btn_select_region);
        LinearLayout regionSelectionContainer = findViewById(R.id.region_selection_container);
        ProgressBar loadingProgress = findViewById(R.id.loading_progress);

        selectRegionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two region ids are handled, and any other id leaves isUsa and the map
                // image unchanged.
                switch (checkedId){
                    case R.id.rdo_region_uk:
                        isUsa = false;
                        imgRegionMap.setImageResource(R.drawable.uk);
                    break;
                    case R.id.rdo_region_usa:
                        isUsa = true;
                        imgRegionMap.setImageResource(R.drawable.usa);
                        break;
                }
            }
        });

        confirmRegionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns -1 when no button is checked, which matches neither case, so no region
                // or domain is stored but the screen still goes on to login.
                int id = selectRegionGroup.getCheckedRadioButtonId();

                switch (id) {
                    case R.id.rdo_region_uk:
                        // The stored region and the WebApi domain are set from the same enum code,
                        // so later requests go to the domain of the saved region.
                        FrameworkUtil.setRegion(RegionSelectionActivity.this, InfolinkEnums.DomainNames.UK.getCode());
                        WebApi.getInstance().setDomainName(InfolinkEnums.DomainNames.UK.getCode());
                        break;
                    case R.id.rdo_region_usa:
                        FrameworkUtil.setRegion(RegionSelectionActivity.this, InfolinkEnums.DomainNames.USA.getCode());
                        WebApi.getInstance().setDomainName(InfolinkEnums.DomainNames.USA.getCode());
                        break;
                }
                // Hiding the chooser and its button before leaving keeps the confirm action from
                // being tapped again while login starts.
                loadingProgress.setVisibility(View.VISIBLE);
                regionSelectionContainer.setVisibility(View.GONE);
                confirmRegionBtn.setVisibility(View.GONE);
                startLoginActivity();
            }
        });

        // Read after the listeners are wired. A non-zero value means a region was saved before, so
        // this screen hands over to login straight away.
        param = FrameworkUtil.getRegion();
        if (param != 0) {
            startLoginActivity();
        }
    }

    private void startLoginActivity(){
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
        // LoginOrForgotPwdActivity in the task, and finish() drops this screen so Back does not
        // return to it.
        Intent intent = new Intent(this, LoginOrForgotPwdActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout is inflated again below, so every view lookup and listener from onCreate has
        // to be rebuilt, because the earlier view objects are replaced.
        super.onConfigurationChanged(newConfig);
          {
            setContentView(R.layout.region_selection);

            RadioGroup selectRegionGroup = findViewById(R.id.rdo_grp_region_select);
            ImageView imgRegionMap = findViewById(R.id.img_region_map);
            Button confirmRegionBtn = findViewById(R.id.btn_select_region);
            LinearLayout regionSelectionContainer = findViewById(R.id.region_selection_container);
            ProgressBar loadingProgress = findViewById(R.id.loading_progress);

            selectRegionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.rdo_region_uk:
                            isUsa = false;
                            imgRegionMap.setImageResource(R.drawable.uk);
                            break;
                        case R.id.rdo_region_usa:
                            isUsa = true;
                            imgRegionMap.setImageResource(R.drawable.usa);
                            break;
                    }
                }
            });

            confirmRegionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = selectRegionGroup.getCheckedRadioButtonId();

                    switch (id) {
                        case R.id.rdo_region_uk:
                            FrameworkUtil.setRegion(RegionSelectionActivity.this, InfolinkEnums.DomainNames.UK.getCode());
                            WebApi.getInstance().setDomainName(InfolinkEnums.DomainNames.UK.getCode());
                            break;
                        case R.id.rdo_region_usa:
                            FrameworkUtil.setRegion(RegionSelectionActivity.this, InfolinkEnums.DomainNames.USA.getCode());
                            WebApi.getInstance().setDomainName(InfolinkEnums.DomainNames.USA.getCode());
                            break;
                    }
                    loadingProgress.setVisibility(View.VISIBLE);
                    regionSelectionContainer.setVisibility(View.GONE);
                    confirmRegionBtn.setVisibility(View.GONE);
                    startLoginActivity();


                    param = FrameworkUtil.getRegion();
                    if (param != 0) {
                        startLoginActivity();
                    }
                }
            });
            // Restore the previously selected region after the layout is reloaded
            if(isUsa){
                // Assumes USA is child 0 and UK is child 1 of the group. Checking the button also
                // fires the change listener above, which resets the map image to match.
                RadioButton firstButton = (RadioButton) selectRegionGroup.getChildAt(0);
                firstButton.setChecked(true);
            }else{
                RadioButton secondButton = (RadioButton) selectRegionGroup.getChildAt(1);
                secondButton.setChecked(true);
            }
        }
    }
}
