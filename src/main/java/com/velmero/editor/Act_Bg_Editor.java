/*
 * Shows a background picker with two tabs, one a grid of bundled thumbnails and one a grid of
 * online items, and opens an editing stage for the item picked. onCreate sets the shared
 * AppConfig.babyJsonPath and requests a banner ad only when a network is available. It then gives
 * both RecyclerViews two-column staggered grids, fills the offline grid from thumbnailIds and
 * calls loadData for the online grid. Picks come back through onSelect, which writes AppConfig
 * fields before starting a stage chosen by AppConfig.orientation. showOfflineTab and showOnlineTab
 * swap panel visibility and tab styling.
 */
package com.velmero.editor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telvivo.libs.base.BaseActivity;
import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.AppLists;
import com.zenrevio.flowerdual.cut.paste.utils.OnItemSelectListener;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;

import org.json.JSONObject;

public class Act_Bg_Editor extends BaseActivity implements OnItemSelectListener {
    private TextView headerText;
    OnlineGridAdapter onlineAdapter;
    RecyclerView onlineRecycler;
    private RecyclerView offlineRecycler;
    private RelativeLayout onlineLayout;
    private RelativeLayout offlineLayout;

    private RelativeLayout homeTab1;
    private RelativeLayout homeTab2;
    private TextView homeTab1Text;
    private TextView homeTab2Text;
    public StaggeredGridLayoutManager onlineLayoutManager;
    public StaggeredGridLayoutManager offlineLayoutManager;
    ProgressBar progressBar;
    JSONObject jsonData;


    private OrientationGridAdapter offlineAdapter;

    /**
     * Thumbnails for the offline grid; onSelect's "offline" branch takes the full-size image from
     * AppConfig.editorBigIds by AppConfig.selectedPosition, not from this array.
     */
    public int[] thumbnailIds = {

            R.drawable.editor_small_land1,
            R.drawable.editor_small_port1,
    };
    private com.google.android.gms.ads.AdView mAdView;

    @Override
    protected void initialize() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.e_f_slash;
    }

    @Override
    protected int[] getResourceIds() {
        return null;
    }

    @Override
    protected int getMode() {
        return 0;
    }

    @Override
    protected boolean isOptionEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_f_background);

        // Any exception in the header and ad setup is caught and ignored, so the view wiring below
        // still runs; if it throws before mAdView is found, mAdView stays null, which onPause and
        // onResume check for.
        try {
            progressBar = findViewById(R.id.progress_circular123);
            headerText =  findViewById(R.id.txtHeaders);
            // babyJsonPath is a shared static, so it is set here on every onCreate, replacing any
            // path another screen left there.
            AppConfig.babyJsonPath = "";

            AppConfig.babyJsonPath = "Dual_Photo_Frame/editor_bg/editor1.json";
            headerText.setText("Flower Editor : Background");
            mAdView = findViewById(R.id.mainLayout1);

            // With no network no ad is requested, and the banner's height is set to zero so it
            // takes no room in the layout.
            if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
                MobileAds.setRequestConfiguration(requestConfiguration);
                MobileAds.initialize(Act_Bg_Editor.this, new AdInitListener(Act_Bg_Editor.this));
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
                mAdView.loadAd(adRequest);
            } else {
                mAdView.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }


        // The offline panel is the one visible when the screen opens; the online panel stays
        // hidden until showOnlineTab runs.
        onlineLayout = findViewById(R.id.relOnline);
        onlineLayout.setVisibility(View.GONE);
        offlineLayout = findViewById(R.id.relOffline);
        offlineLayout.setVisibility(View.VISIBLE);


        homeTab1 = findViewById(R.id.relativeHome1);
        homeTab2 = findViewById(R.id.relativeHome2);
        homeTab1Text = findViewById(R.id.txtHome1);
        homeTab2Text = findViewById(R.id.txtHome2);

        onlineRecycler = findViewById(R.id.recyclerViewOnline);
        offlineRecycler = findViewById(R.id.recyclerViewOffline);


        onlineLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        offlineLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        offlineRecycler.setLayoutManager(offlineLayoutManager);
        onlineRecycler.setLayoutManager(onlineLayoutManager);

        // The spinner starts visible; in this class only the no-network branch of loadData and
        // showOnlineTab hide it.
        progressBar.setVisibility(View.VISIBLE);

        initOfflineAdapter();
        loadData();


        // Each tab gets a listener on both its container and its label, so a tap on either one
        // registers.
        homeTab1.setOnClickListener(new OfflineButtonListener(this));
        homeTab1Text.setOnClickListener(new OfflineModeClickListener(this));
        homeTab2.setOnClickListener(new BgOnlineClickListener(this));
        homeTab2Text.setOnClickListener(new BgOnlineButtonListener(this));

    }

    /**
     * The activity itself is passed as the OnItemSelectListener argument, along with the two-entry
     * thumbnailIds array and the shared item layout.
     */
    private void initOfflineAdapter() {
        offlineAdapter = new OrientationGridAdapter(this, R.layout.photo_f_item_v9, thumbnailIds, this);
        offlineRecycler.setAdapter(offlineAdapter);
    }


    /**
     * With a network, LoadApplicationsTask is started and this method returns at once. Without
     * one, AppLists.showList and useList are replaced by new empty lists and the online adapter is
     * built over the empty showList, so onlineAdapter is non-null and showOnlineTab later shows an
     * empty grid rather than the spinner.
     */
    private void loadData() {
// check network connection
        if (AppConfig.isNetworkAvailable(getApplicationContext())) {
            LoadApplicationsTask task = new LoadApplicationsTask(this);
            task.execute();
        } else {
            try {
                AppLists.showList = new ArrayList<>();
                AppLists.useList = new ArrayList<>();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                onlineAdapter = new OnlineGridAdapter(this, R.layout.photo_f_item_v9, AppLists.showList, this);
                onlineRecycler.setAdapter(onlineAdapter);
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
            }

        }
    }
    @Override
    public void myClickHandler(View view) {

    }

    /**
     * A babyid of "offline", in any letter case, marks a bundled image and sets backgroundId; any
     * other value is kept as AppConfig.pendingName. In both cases orientation 1 opens
     * Perform_Stage_Land, 2 opens Perform_Stage, and any other value, such as 0, opens nothing
     * even though the AppConfig field was already written.
     */
    @Override
    public void onSelect(String babyid) {

        if (babyid.equalsIgnoreCase("offline")) {

            // For bundled thumbnails, backgroundId takes the full-size drawable at the selected
            // position. selectedPosition must be a valid index into editorBigIds.
            AppConfig.backgroundId = AppConfig.editorBigIds[AppConfig.selectedPosition];

                if (AppConfig.orientation == 1) {
                    Intent intent = new Intent(this, Perform_Stage_Land.class);
                    startActivity(intent);
                } else if (AppConfig.orientation == 2) {
                    Intent intent = new Intent(this, com.velmero.editor.Perform_Stage.class);
                    startActivity(intent);
                }
        } else {

            AppConfig.pendingName = babyid;

                if (AppConfig.orientation == 1) {
                    Intent intent = new Intent(this, Perform_Stage_Land.class);
                    startActivity(intent);
                } else if (AppConfig.orientation == 2) {
                    Intent intent = new Intent(this, com.velmero.editor.Perform_Stage.class);
                    startActivity(intent);
                }

        }
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * The selected tab gets the btn_selector background with colors1 text and the other a
     * transparent background with colors2 text; showOnlineTab applies the same pair the other way
     * round.
     */
    protected void showOfflineTab() {
        homeTab1.setBackgroundResource(R.drawable.btn_selector);
        homeTab1Text.setTextColor(getResources().getColor(R.color.colors1));
        homeTab2.setBackgroundColor(Color.TRANSPARENT);
        homeTab2Text.setTextColor(getResources().getColor(R.color.colors2));
        onlineLayout.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.VISIBLE);
    }

    protected void showOnlineTab() {
        homeTab1.setBackgroundColor(Color.TRANSPARENT);
        homeTab1Text.setTextColor(getResources().getColor(R.color.colors2));
        homeTab2.setBackgroundResource(R.drawable.btn_selector);
        homeTab2Text.setTextColor(getResources().getColor(R.color.colors1));
        offlineLayout.setVisibility(View.GONE);
        onlineLayout.setVisibility(View.VISIBLE);
        // A null onlineAdapter means the online list is still loading, so the spinner is shown
        // instead of an empty grid.
        if (onlineAdapter == null) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }

    }

}
