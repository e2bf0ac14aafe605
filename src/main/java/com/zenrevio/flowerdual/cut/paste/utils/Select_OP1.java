/*
 * Builds the home screen in onCreate and then reacts to three inputs: tab clicks go to
 * selectCollageType, grid selections to onSelect, and the cut-paste button to openImagePicker.
 * Online frames come from FrameListTask, which fills private lists off the UI thread and only in
 * onPostExecute swaps them into AppLists and rebuilds both online adapters. A picked photo is
 * decoded in onActivityResult and stored in the static selectedBitmap, which Act_Erase reads. Back
 * hides a visible picker fragment before it offers to exit.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garranor.eraser.Act_Erase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.telvivo.libs.main.BitmapDecoder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: dual and single frame grids (offline and online) that open the photo picker,
 * and the cut-paste entry that hands a photo to the eraser.
 */
public class Select_OP1 extends FragmentActivity implements OnItemSelectListener, View.OnClickListener {

    /**
     * The photo the eraser works on; after Save it holds the erased result.
     */
    public static Bitmap selectedBitmap;

    /**
     * Request code sent with the chooser. onActivityResult handles only results that carry it.
     */
    static final int REQUEST_PICK_IMAGE = 9073;

    View overlayView;
    AdView adView;
    View dualLayout, singleLayout, dualTab, singleTab;
    RecyclerView offlineDualRecycler, onlineDualRecycler, offlineSingleRecycler, onlineSingleRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_op1);

        MobileAds.initialize(this, new SelectAdInitListener(this));
        overlayView = findViewById(R.id.lay_overlay);
        overlayView.setOnClickListener(new HideViewClickListener(this));
        findViewById(R.id.overlay_close).setOnClickListener(new HideClickListener(this));
        adView = findViewById(R.id.adView);
        adView.setAdListener(new SelectAdListener(this));
        adView.getVideoController().setVideoLifecycleCallbacks(new VideoEndCallback(this));
        adView.loadAd(new AdRequest.Builder().build());

        dualLayout = findViewById(R.id.lay_dual);
        singleLayout = findViewById(R.id.lay_single);
        dualTab = findViewById(R.id.tab_dual);
        singleTab = findViewById(R.id.tab_single);
        dualTab.setOnClickListener(this);
        singleTab.setOnClickListener(this);
        findViewById(R.id.btn_cut_paste).setOnClickListener(this);
        findViewById(R.id.home_exit).setOnClickListener(new FinishClickListener(this));

        // All four grids get a two-column vertical layout. The offline grids get adapters right
        // away, and the online ones only when loadOnlineFrames has a list.
        offlineDualRecycler = initGrid(R.id.recycler_offline_dual);
        onlineDualRecycler = initGrid(R.id.recycler_online_dual);
        offlineSingleRecycler = initGrid(R.id.recycler_offline_single);
        onlineSingleRecycler = initGrid(R.id.recycler_online_single);
        offlineDualRecycler.setAdapter(new OfflineDualAdapter(this, R.layout.editor_item_grid, AppConfig.offlineDualIds, this));
        offlineSingleRecycler.setAdapter(new OfflineFrameAdapter(this, R.layout.editor_item_grid, AppConfig.offlineSingleIds, this));
        selectCollageType(AppConfig.collageType);
        // Called last, after the online recyclers exist, because the offline branch calls
        // showOnlineFrames at once.
        loadOnlineFrames();
    }

    /**
     * A wrong id makes findViewById return null and setLayoutManager throw a NullPointerException.
     */
    private RecyclerView initGrid(int id) {
        RecyclerView recycler = findViewById(id);
        recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        return recycler;
    }

    /**
     * Shows the grids of one kind: 1 = dual, 2 = single; CollageLaunchListener reads the choice.
     */
    void selectCollageType(int type) {
        // Stored first so the choice outlives this screen. Any value other than 1 shows the single
        // grids: type 2 hides lay_dual, shows lay_single and gives tab_single the home_tab_on
        // colour.
        AppConfig.collageType = type;
        dualLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        singleLayout.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        dualTab.setBackgroundResource(type == 1 ? R.color.home_tab_on : R.color.home_tab_off);
        singleTab.setBackgroundResource(type == 1 ? R.color.home_tab_off : R.color.home_tab_on);
    }

    /**
     * Online, the frame list is fetched in the background; offline, the online grids get empty
     * lists.
     */
    private void loadOnlineFrames() {
        // Act_Bg_Editor points this at its own list, so it is set back here.
        AppConfig.babyJsonPath = "Dual_Photo_Frame/Big/baby/baby.json";
        // Offline, new empty lists are assigned rather than clearing the old ones, and the online
        // grids are rebuilt at once, so they show nothing.
        if (AppConfig.isNetworkAvailable(getApplicationContext())) {
            new FrameListTask(this).execute();
        } else {
            AppLists.showList = new ArrayList<>();
            AppLists.useList = new ArrayList<>();
            showOnlineFrames();
        }
    }

    /**
     * Both online grids read the same AppLists.showList and differ only in adapter type, so
     * callers must replace AppLists before calling this.
     */
    void showOnlineFrames() {
        onlineDualRecycler.setAdapter(new OnlineFrameAdapter(this, R.layout.editor_item_grid, AppLists.showList, this));
        onlineSingleRecycler.setAdapter(new OnlinePhotoAdapter(this, R.layout.editor_item_grid, AppLists.showList, this));
    }

    /**
     * Reads {"Applications":[{"Show":…,"Use":…}]} from the encrypted base address; when that fails
     * the lists stay empty.
     */
    static class FrameListTask extends AsyncTask<Void, Void, Void> {
        final Select_OP1 owner;
        /**
         * Filled only on the worker thread and published in onPostExecute, so AppLists never
         * changes while the download runs.
         */
        final ArrayList<String> showList = new ArrayList<>();
        final ArrayList<String> useList = new ArrayList<>();

        FrameListTask(Select_OP1 owner) {
            this.owner = owner;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The address is the decrypted base plus babyJsonPath, which loadOnlineFrames has just
            // reset. A null result leaves both lists empty.
            JSONObject json = new JsonParser().fetchJson(DesUtils.decrypt(AppConfig.encryptedBaseUrl) + AppConfig.babyJsonPath);
            try {
                if (json != null) {
                    JSONArray applications = json.getJSONArray("Applications");
                    // Both getString calls finish before either add, so index i in showList and
                    // useList always describes the same entry. If the fourth entry lacks "Use",
                    // the JSONException stops the loop with exactly three items in each list.
                    for (int i = 0; i < applications.length(); i++) {
                        JSONObject application = applications.getJSONObject(i);
                        String show = application.getString("Show");
                        String use = application.getString("Use");
                        showList.add(show);
                        useList.add(use);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            AppLists.showList = showList;
            AppLists.useList = useList;
            owner.showOnlineFrames();
        }
    }

    @Override
    public void onSelect(String tag) {
        // The tag is not read. Every selection shows the same collage fragment in picker_container
        // through DesUtils.
        DesUtils.showCollageFragment(this, R.id.picker_container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_dual:
                selectCollageType(1);
                break;
            case R.id.tab_single:
                selectCollageType(2);
                break;
            case R.id.btn_cut_paste:
                openImagePicker();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Fragment picker = DesUtils.getCollageFragment(this);
        if (picker != null && !picker.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(picker).commit();
        } else {
            showExitDialog();
        }
    }

    void showExitDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_exit_dialog);
        dialog.findViewById(R.id.exit_yes).setOnClickListener(new ExitClickListener(this));
        dialog.findViewById(R.id.exit_no).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /* ******************* CUT-PASTE ENTRY ******************* */

    public void openImagePicker() {
        Intent intent;
        // Before KITKAT only ACTION_GET_CONTENT is available. ACTION_OPEN_DOCUMENT needs
        // CATEGORY_OPENABLE so that only content that can be opened as a stream is offered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a Uri is ignored, and
        // selectedBitmap keeps its old value.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The bound starts from the longer screen side: on a 1080 x 1920 screen
            // MemoryUtils.calculateMaxSide gets 1920 along with 1.
            int maxSide = MemoryUtils.calculateMaxSide(this, 1, Math.max(metrics.widthPixels, metrics.heightPixels));
            Bitmap bitmap = decodeBitmap(data.getData(), maxSide);
            // A failed decode gives null and the eraser is not started, so on this path Act_Erase
            // is only opened with a new, non-null selectedBitmap.
            if (bitmap != null) {
                selectedBitmap = bitmap;
                startActivity(new Intent(this, Act_Erase.class));
            }
        }
    }

    /**
     * Decodes the image with its longer side at most maxSide pixels; null if it can't be read.
     */
    Bitmap decodeBitmap(Uri uri, int maxSide) {
        // IOException and SecurityException, such as a Uri this app may no longer read, are
        // printed and turned into null. Any other exception reaches the caller.
        try {
            return BitmapDecoder.decode(getContentResolver(), uri, maxSide);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
