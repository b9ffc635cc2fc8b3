package com;

import android.os.AsyncTask;

import com.selreno.textart.textonphoto.DashActivity;

/**
 * Saves the picture as the save button does and then closes the editor without the preview: it
 * runs the steps of a TextSaveTask with finishAfterSave.
 */
public class SaveInBackgroundTask extends AsyncTask<Void, Void, String> {
    public final DashActivity activity;
    public final DashActivity.TextSaveTask saveTask;

    public SaveInBackgroundTask(DashActivity activity) {
        this.activity = activity;
        this.saveTask = activity.new TextSaveTask(false, true);
    }

    @Override
    protected void onPreExecute() {
        saveTask.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        return saveTask.doInBackground(activity.mainFrame);
    }

    @Override
    protected void onPostExecute(String filePath) {
        saveTask.onPostExecute(filePath);
    }
}
