/*
 * Lists the surah audio downloaded for each reciter and lets the user delete one surah's files.
 * DownloadStatTask scans each reciter's folder in the background and fills the parallel reciters
 * and surahs arrays. Its onPostExecute gives those arrays to DownloadsExpandableListAdapter and
 * adds the total count to the header. Tapping a row's delete icon stores its positions and ids,
 * and the confirmation dialog then starts RemoveTask. RemoveTask deletes the files in that surah's
 * folder and removes the row from the adapter. Both tasks show a spinner dialog whose cancel calls
 * cancel(true) on the task.
 */
package com.calridex.qurankareem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calridex.qurankareem.adapters.DownloadsExpandableListAdapter;
import com.calridex.qurankareem.util.DownloadTask;
import com.calridex.qurankareem.util.Util;

import java.io.File;
import java.util.ArrayList;

/**
 * This class shows a list of downloads and delete the selected one.
 */
public class Downloads extends BaseActivity implements View.OnClickListener
{
    /**
     * Group labels "id - name", one per entry of the reciters resource; surahs[i] holds the
     * downloaded surah labels for reciters[i], or null when there are none.
     */
    private String[] reciters;
    private String[][] surahs;
    private final int DIALOG_YES_NO_MESSAGE = 2;
    private TextView txtBookmarks;
    private ExpandableListView listView = null;
    private DownloadsExpandableListAdapter adapter;
    private Menu menu;
    /**
     * These four are set in onClick and read later by the dialog and by RemoveTask, neither of
     * which can see the clicked view.
     */
    private int groupPosition;
    private int childPosition;
    private int selectedReciter;
    private int selectedSurah;

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reuses the bookmarks layout; only its list and header text view are used here.
        setContentView(R.layout.bookmarks);

        // get the list view.
        listView = findViewById(R.id.list);
        txtBookmarks = findViewById(R.id.txtBookmarks);

        // onPostExecute later appends the total count to this header. The adapter is only set once
        // the background scan finishes, so until then expandAll and collapseAll do nothing.
        txtBookmarks.setText("Download Statistics");
        // call the task;
        new DownloadStatTask().execute();
    }

    /**
     * This method handles all the onclicks.
     */
    public void onClick(View v)
    {
        if(v.getId() == R.id.imgDelete)
        {
            // The delete icon's tag holds "groupPosition - childPosition".
            String tag = (String) v.getTag();
            String[] vals = tag.split("-");
            groupPosition = Integer.parseInt(vals[0].trim());
            childPosition = Integer.parseInt(vals[1].trim());
            // The group id is used as the reciter id and the child id as the surah number;
            // RemoveTask joins them into the folder path.
            selectedReciter = (int) adapter.getGroupId(groupPosition);
            selectedSurah = (int) adapter.getChildId(groupPosition, childPosition);
            showDialog(DIALOG_YES_NO_MESSAGE);
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_expandable, menu);
        // The menu is kept in a field after inflating the shared expandable-list menu.
        this.menu = menu;
        return true;
    }

    /**
     * This method handles the selected menu item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {	 
        // Only expand and collapse are acted on; any other item returns true with no action.
        switch (item.getItemId())
        {
            case R.id.expandAll:
                expandAll();
                break;
            case R.id.collapseAll:
                collapseAll();
                break;
        }
        return true;
    }

    /**
     * This method expands all the items.
     */
    private void expandAll()
    {
        if(adapter != null)
        {
            int size = adapter.getGroupCount();
            for(int i = 0; i < size; i++)
            {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * This method collapses all the items.
     */
    private void collapseAll()
    {
        if(adapter != null)
        {
            int size = adapter.getGroupCount();
            for(int i = 0; i < size; i++)
            {
                listView.collapseGroup(i);
            }
        }
    }

    /**
     * This method creates a dialog asking the user to confirm removing the selected download.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch(id)
        {
            case DIALOG_YES_NO_MESSAGE:
                return new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setTitle(R.string.app_name).setMessage("\u062f\u06d5\u062a\u06d5\u0648\u06ce\u06cc\u062a \u0626\u06d5\u0645 \u0633\u0648\u0631\u06d5\u062a\u06d5 \u0644\u0627\u0628\u06d5\u0631\u0649").setPositiveButton("\u0628\u06d5\u0644\u06ce", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // A zero id means no row was chosen, so no task starts; the dialog is
                        // closed either way.
                        if(selectedReciter != 0 && selectedSurah != 0)
                        {
                            // remove the files of the selected surah.
                            new RemoveTask().execute();
                        }
                        // Removed rather than dismissed, so onCreateDialog builds it again next
                        // time.
                        removeDialog(DIALOG_YES_NO_MESSAGE);
                    }
                }).setNegativeButton("\u0646\u06d5\u062e\u06ce\u0631", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        removeDialog(DIALOG_YES_NO_MESSAGE);
                    }
                }).create();
        }
        return null;
    }

    /**
     * This task removes the selected download.
     */
    class RemoveTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Created in onPreExecute and cleared in both onPostExecute and onCancelled, so whichever
         * one ends the task closes it.
         */
        private ProgressDialog mProgressDialog = null;
        protected void onPreExecute()
        {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Downloads.this);
            // Back press can cancel the dialog, but touching outside it cannot.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIcon(R.mipmap.ic_launcher);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setTitle("\u0644\u0627\u062f\u0627\u0646\u06cc...");
            mProgressDialog.setMessage("\u062a\u06a9\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u06ce \u0628\u06d5....");
            // cancel(true) interrupts the background work, and AsyncTask then calls onCancelled
            // instead of onPostExecute, so the adapter row stays in place.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener () {

                // handles the back press while the dialog is shown.
                public void onCancel(DialogInterface dialog)
                {
                    // cancels the task.
                    RemoveTask.this.cancel(true);
                }

            });
            mProgressDialog.show();
        }
        /* (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        protected Void doInBackground(Void... params)
        {
            // The surah number is appended directly to the reciter path, so for surah 5 the folder
            // is that path followed by "5".
            String path = Util.getReciterPath(selectedReciter) + selectedSurah;
            if(path != null)
            {
                File dir = new File(path);
                if(dir.exists())
                {
                    // Only plain files inside the folder are deleted; the folder itself and any
                    // subfolders stay.
                    File[] files = dir.listFiles();
                    if(files != null && files.length > 0)
                    {
                        for(File file : files)
                        {
                            if(file != null)
                            {
                                if(file.exists() && file.isFile())
                                {
                                    file.delete();
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            if(mProgressDialog != null)
            {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            if(adapter != null)
            {
                // Runs on the main thread after deletion, so the adapter can be changed and
                // notified here.
                adapter.deleteChild(groupPosition, childPosition);
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(getApplicationContext(),"\u0628\u06d5\u0633\u06d5\u0631\u06a9\u06d5\u0648\u062a\u0648\u0648\u06cc\u0649 \u0644\u0627\u062f\u0631\u0627", Toast.LENGTH_LONG).show();
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onCancelled()
         */
        protected void onCancelled()
        {
            super.onCancelled();
            if(mProgressDialog != null)
            {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    /**
     * This task builds a list of downloads.
     */
    class DownloadStatTask extends AsyncTask<Void, Void, Void>
    {
        private ProgressDialog mProgressDialog = null;
        protected void onPreExecute()
        {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Downloads.this);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIcon(R.mipmap.ic_launcher);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setTitle("\u06a9\u06c6\u06a9\u0631\u062f\u0646\u06d5\u0648\u06d5\u0649 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06d5\u06a9\u0627\u0646");
            mProgressDialog.setMessage("\u062a\u06a9\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u06ce \u0628\u06d5 \u0628\u06c6 \u06a9\u06c6\u06a9\u0631\u062f\u0646\u06d5\u0648\u06d5\u0649 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06d5\u06a9\u0627\u0646");
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener () {

                // handles the back press while the dialog is shown.
                public void onCancel(DialogInterface dialog)
                {
                    // cancels the task.
                    DownloadStatTask.this.cancel(true);
                }

            });
            mProgressDialog.show();
        }
        /* (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        protected Void doInBackground(Void... params)
        {
            int surahNo;
            // Each reciters entry is overwritten below with "id - name", and the names come from
            // reciterNames. reciters_ids must line up position by position with reciters.
            reciters = getResources().getStringArray(R.array.reciters);
            // One row per reciter; a row left null means that reciter has no complete downloads.
            surahs = new String[reciters.length][];
            String[] reciterNames = getResources().getStringArray(R.array.reciters);
            int[] reciterIds = getResources().getIntArray(R.array.reciters_ids);
            for(int i = 0; i < reciterNames.length; i++)
            {
                reciters[i] = reciterIds[i] +" - "+ reciterNames[i];
                // list files.
                File reciterDir = new File(Util.getReciterPath(reciterIds[i]));
                File[] list = null;
                if(reciterDir.exists())
                {
                    list = reciterDir.listFiles();
                }
                ArrayList<String> downloaded = null;
                if(list != null && list.length > 0)
                {
                    downloaded = new ArrayList<String>();
                    for(File file : list)
                    {
                        if(file.isDirectory())
                        {
                            try
                            {
                                // Subfolder names are parsed as surah numbers; a name that is not
                                // a number throws NumberFormatException, which is caught and
                                // logged, and that folder is skipped.
                                surahNo = Integer.parseInt(file.getName());
                                // check if downloaded fully. The first start makes an empty
                                // folder for every surah, so a listed folder must hold a file.
                                DownloadTask task = new DownloadTask(surahNo, reciterIds[i]);
                                // Both checks must pass: DownloadTask reports the surah complete
                                // for this reciter, and the folder lists at least one entry.
                                if(task.isDownloadedFully() && file.list().length > 0)
                                {
                                    // Post-decrement: the label shows the folder's number, and
                                    // getSurahName gets that number minus one, so folder "2" gives
                                    // "2 - " followed by getSurahName(1).
                                    downloaded.add((surahNo--) +" - "+ Util.getSurahName(surahNo));
                                }
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if(downloaded != null && downloaded.size() > 0)
                {
                    surahs[i] = downloaded.toArray(new String[downloaded.size()]);
                }
                else
                {
                    // A missing reciter folder, no subfolders, or none passing the checks leaves
                    // the row null.
                    surahs[i] = null;
                }
            }
            return null;
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            if(mProgressDialog != null)
            {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            if(reciters != null && reciters.length > 0)
            {
                adapter = new DownloadsExpandableListAdapter(Downloads.this, reciters, surahs);
                listView.setAdapter(adapter);
                // Appends the adapter's total count in parentheses, followed by a fixed suffix, to
                // the header text set in onCreate.
                txtBookmarks.setText(String.valueOf(txtBookmarks.getText()) + " ( " + adapter.getTotalCount() +" \u0647\u06d5\u06cc\u06d5 )");
            }
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onCancelled()
         */
        protected void onCancelled()
        {
            // When the scan is cancelled the list is never built, so the adapter stays null and
            // the screen shows no rows.
            super.onCancelled();
            if(mProgressDialog != null)
            {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }
}
