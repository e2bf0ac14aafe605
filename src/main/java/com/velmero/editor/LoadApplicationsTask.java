/*
 * Downloads a JSON document off the UI thread, fills two global lists from its "Applications"
 * array, then shows the names in the editor's online grid. doInBackground runs the fetch and
 * parse; onPostExecute, on the UI thread, builds an OnlineGridAdapter over AppLists.showList and
 * hides the progress bar if it is visible. It writes the editor's jsonData and onlineAdapter and
 * the AppLists lists, all state held outside this task.
 */
package com.velmero.editor;

import android.os.AsyncTask;
import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.AppLists;
import com.zenrevio.flowerdual.cut.paste.utils.DesUtils;
import com.zenrevio.flowerdual.cut.paste.utils.JsonParser;
import com.zenrevio.flowerdual.cut.paste.utils.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadApplicationsTask extends AsyncTask {

    final Act_Bg_Editor editor;
    JSONArray applications = null;

    public LoadApplicationsTask(Act_Bg_Editor editor) {
        this.editor = editor;
    }

    @Override
    protected void onPreExecute() {
    }

    protected String loadApplications(String... params) {

        try {
            JsonParser jParser = new JsonParser();
            editor.jsonData = jParser
                    .fetchJson(DesUtils.decrypt(AppConfig.encryptedBaseUrl) + AppConfig.babyJsonPath);
            

            // Both lists are replaced before parsing, which drops earlier entries; a null jsonData
            // leaves them empty.
            AppLists.showList = new ArrayList<String>();
            AppLists.useList = new ArrayList<String>();

            if (editor.jsonData!= null) {
                applications = editor.jsonData.getJSONArray("Applications");
                for (int i = 0; i < applications.length(); i++) {
                    // Each object feeds both lists, so entry i of showList and entry i of useList
                    // come from the same application.
                    JSONObject c = applications.getJSONObject(i);
                    AppLists.showList.add(c.getString("Show"));
                    AppLists.useList.add(c.getString("Use"));
                }
            }
        } catch (JSONException e) {
            // A missing key stops the loop but keeps the entries already added.
            e.printStackTrace();
        }
        // Always null; showApplications ignores its argument.
        return null;
    }

    protected void showApplications(String apps) {
        try {
            editor.onlineAdapter = new OnlineGridAdapter(editor,
                    R.layout.photo_f_item_v9, AppLists.showList, editor);
            editor.onlineRecycler.setAdapter(editor.onlineAdapter);

            if (editor.progressBar.getVisibility() == View.VISIBLE) {
                editor.progressBar.setVisibility(View.GONE);
            }

        } catch (final Exception ex) {

        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadApplications();
    }

    @Override
    protected void onPostExecute(Object result) {
        showApplications((String) result);

    }
}
