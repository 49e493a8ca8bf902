/*
 * Shows hidden videos as rows with a Glide thumbnail and a title, and handles each row's two taps.
 * Tapping the thumbnail rebuilds a model list from the app's Movies/Video folder plus the SD-card
 * folder stored in shared preferences, then opens the player activity with that list. Tapping the
 * unhide icon collects the same folders' file paths into deleteArrayList and opens a dialog
 * offering restore or delete. Both actions then remove the row at postition2 from paths and names.
 * DB, Video_Hide and the preference helper are assigned when a view holder is built, so the click
 * handlers depend on at least one holder having been created.
 */
package com.evmeza.video.sax.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeza.video.sax.App4LifeAppSharedPrefrence;
import com.evmeza.video.sax.App4LifeExoPlayerActivity;
import com.evmeza.video.sax.App4LifeSecretApp4LifeDatabaseHelper;
import com.evmeza.video.sax.App4LifeVideoModle;
import com.evmeza.video.sax.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists hidden videos. paths holds thumbnail sources and names holds titles, and both are
 * indexed by adapter position, so they must stay the same length and be changed together.
 */
public class App4LifeAllVideoAdapter extends RecyclerView.Adapter<App4LifeAllVideoAdapter.MyViewHolder> {

    /**
     * Filled with alternating path and name strings, two entries per file, and cleared at the
     * start of every thumbnail tap.
     */
    public final ArrayList<String> stringArrayList=new ArrayList<>();
    /**
     * Absolute paths of the hidden-folder files followed by the SD-folder files, rebuilt on each
     * unhide tap and read by adapter position when restoring or deleting.
     */
    public final ArrayList<String> deleteArrayList=new ArrayList<>();
    /**
     * Models for the same files in the same order, sent whole to the player so it can move between
     * videos.
     */
    public final ArrayList<App4LifeVideoModle> stringArrayList2=new ArrayList<>();
    /**
     * Shared by all rows and reassigned by every MyViewHolder constructor; every holder writes
     * equivalent values, so the last one built wins harmlessly.
     */
    public App4LifeSecretApp4LifeDatabaseHelper DB;
    /**
     * Dialog offering restore or delete; unhideVideo dismisses it only when the move succeeds.
     */
    public ProgressDialog progressDialog;
    /**
     * Yes/no confirmation dialog shown before deleting from the device.
     */
    public ProgressDialog progressDialog2;
    /**
     * Scratch values overwritten for each file while building the thumbnail-tap lists.
     */
    public String pth;
    public String Getname;
    public File[] listFile;
    public File Video_Hide;
    public final Context context;
    public final ArrayList<String> names;
    public final ArrayList<String> paths;
    public App4LifeAppSharedPrefrence app4LifeAppSharedPrefrence;
    /**
     * Position of the last unhide tap, saved because the dialog callbacks unhideVideo and
     * deleteFromPhone take no position argument.
     */
    public int postition2;



    /**
     * The caller's lists are kept as they are, not copied, so rows removed here also disappear
     * from the caller's lists.
     */
    public App4LifeAllVideoAdapter(Context context, ArrayList<String> paths, ArrayList<String> names) {
        this.context = context;
        this.paths = paths;
        this.names = names;
    }

    @Override
    public App4LifeAllVideoAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applifesecret_item_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int postition) {

        // The no-avatar drawable is shown as a quick thumbnail until the video frame at this path
        // has loaded.
        Glide.with(context)
                .load(paths.get(postition))
                .thumbnail(Glide.with(context).load(R.drawable.applife_img_no_avatar))
                .into(myViewHolder.videoThumb);

        myViewHolder.nameText.setText(names.get(postition));

        myViewHolder.videoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The database list is used only for the null check and for the title extra;
                    // the file list comes from the folders.
                    final List<App4LifeVideoModle> fileList = DB.getVideoList();
                    // Cleared first so repeated taps do not append the same files again.
                    stringArrayList.clear();
                    stringArrayList2.clear();
                    if (fileList != null) {
                        try {
                            // String.valueOf turns a null Video_Hide into the path "null", which
                            // is not a directory, so the lists stay empty and the lookup by
                            // position below throws; the outer catch logs it and no player opens.
                            File directory = new File(String.valueOf(Video_Hide));

                            if (directory.isDirectory()) {
                                // listFiles returns null on an I/O error, and the loop's
                                // NullPointerException is caught by the inner catch.
                                listFile = directory.listFiles();
                                for (File file : listFile) {
                                    pth = file.getAbsolutePath();
                                    Getname = file.getName();
                                    stringArrayList.add(pth);
                                    stringArrayList.add(Getname);
                                    App4LifeVideoModle app4LifeVideoModle = new App4LifeVideoModle(pth,Getname);
                                    stringArrayList2.add(app4LifeVideoModle);
                                }

                                // SD files are appended after the internal ones, so with 3
                                // internal and 2 SD files, position 4 selects the second SD file.
                                File directory2 = new File(app4LifeAppSharedPrefrence.getSdPath());
                                if (directory2.isDirectory()) {

                                    // Getting a list of files in given directory

                                    File[] listFile2 = directory2.listFiles();
                                    for (File file : listFile2) {
                                        pth = file.getAbsolutePath();
                                        Getname = file.getName();
                                        stringArrayList.add(pth);
                                        // Each SD entry's text is the database name at the tapped
                                        // position, while its model below keeps the file's own
                                        // name.
                                        stringArrayList.add(fileList.get(postition).getName());
                                        App4LifeVideoModle app4LifeVideoModle = new App4LifeVideoModle(pth, Getname);
                                        stringArrayList2.add(app4LifeVideoModle);
                                    }
                                } else {
                                    Log.i("SDhai3", "Not");
                                }
                            }

                            // Passes the tapped index, the model URI at that index, the database
                            // entry's URI as the title, and the full model list.
                            Intent in=new Intent(context,App4LifeExoPlayerActivity.class);
                            in.putExtra("video_countre", postition);
                            in.putExtra("video_URL", stringArrayList2.get(postition).getUri());
                            in.putExtra("video_title", fileList.get(postition).getUri());
                            in.putExtra("arraylist_video", stringArrayList2);
                            context.startActivity(in);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("URL", "No...Else........");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        myViewHolder.unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tapped row position for debugging.
                Log.i("Fail24", String.valueOf(postition));
                // Stored before the dialog opens because its button callbacks run later and read
                // this field.
                postition2 = postition;
                try {
                    //Getting the path from the sdcard
                    File directory = new File(String.valueOf(Video_Hide));
                    File directory2 = new File(app4LifeAppSharedPrefrence.getSdPath());

                    // To only one time added the String into list
                    deleteArrayList.clear();

                    // If only the SD folder exists, directory.listFiles() returns null, the loop
                    // throws, and the catch below returns without showing the dialog.
                    if (directory.isDirectory() || directory2.isDirectory()) {
                        // Collect all file paths from the hidden folder
                        listFile = directory.listFiles();
                        for (File file : listFile) {
                            String path1 = file.getAbsolutePath();
                            deleteArrayList.add(path1);
                        }

                        //Getting the path from the Sd card
                        if (directory2.isDirectory()) {
                            listFile = directory2.listFiles();
                            for (File file : listFile) {
                                String path = file.getAbsolutePath();
                                deleteArrayList.add(path);
                            }
                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                    // Returning here avoids opening the dialog over an incomplete path list.
                    return;
                }
                try {
                    // Dismissing the previous dialog keeps only one choice dialog on screen.
                    if (progressDialog!= null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Title and message are empty because the content view is replaced by the
                    // custom layout right after.
                    progressDialog = ProgressDialog.show(context, "", "", true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    // Back closes the dialog, but a touch outside it does not.
                    progressDialog.setCancelable(true);
                    progressDialog.setContentView(R.layout.applifedelete_dialog);
                    final Button finish = progressDialog.findViewById(R.id.DeleteFinish);
                    final Button delete= progressDialog.findViewById(R.id.deleteFromPhone);
                    final ImageView cancel= progressDialog.findViewById(R.id.cancel);
                    final Button hideView= progressDialog.findViewById(R.id.Hide);
                    final TextView hideTextView= progressDialog.findViewById(R.id.hidetext);
                    final TextView unhideTextView= progressDialog.findViewById(R.id.unhidetext);
                    // The shared dialog layout also serves hiding, so only the delete control is
                    // shown here and the hide controls are hidden.
                    delete.setVisibility(View.VISIBLE);
                    hideView.setVisibility(View.GONE);
                    hideTextView.setVisibility(View.GONE);

                    finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Restores the file whose folder-listing index equals the row
                            // position, which relies on the listing order matching the adapter
                            // order.
                            unhideVideo(deleteArrayList.get(postition));
                        }
                    });


                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closed before the confirmation dialog opens so the two dialogs do
                            // not stack.
                            progressDialog.dismiss();
                            confirmDelete();
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            progressDialog.dismiss();
                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /*Move a hidden video back to unhide it*/

    private void unhideVideo(String path) {
        // For "/d/Video/clip(1).mp4": slashName is "/clip(1).mp4", hiddenName "clip(1).mp4",
        // baseName "clip" (cut at the first dot, then at the first parenthesis), and extension
        // ".mp4".
        File file = new File(path);
        String slashName = path.substring(path.lastIndexOf("/"));
        String hiddenName = slashName.substring(1);
        String filename = file.getName();
        String baseName = filename.split("\\.")[0].split("\\(")[0];
        String extension = filename.substring(filename.lastIndexOf("."));
        String parent = file.getParent();
        File hiddenFolder = new File(parent);
        // The original folder is looked up by the cleaned name "clip.mp4", so the database must
        // have stored it under that key.
        String originalFolder = DB.getVideoFolder(baseName + extension);
        // Rebuilds the path of the file being restored from its parent folder and "/name".
        File hiddenFile = new File(hiddenFolder, slashName);
        File restoredFile = new File(originalFolder+"/", baseName+extension);

        // renameTo moves the file in place; when it returns false (for example, across storage
        // volumes) nothing changes except the toast.
        if (hiddenFile.renameTo(restoredFile)) {
            // The database row is keyed by the hidden file name, including any "(n)" suffix.
            DB.deleteVideo(hiddenName);
            Toast.makeText(context, "Ok", Toast.LENGTH_SHORT).show();
            // The scan broadcast makes the media library list the file at its restored location.
            Intent scanIntent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri fileContentUri1 = Uri.fromFile(restoredFile);
            scanIntent1.setData(fileContentUri1);
            context.sendBroadcast(scanIntent1);
            // Both lists are cut at the same index to keep titles aligned with thumbnails.
            paths.remove(postition2);
            names.remove(postition2);
            notifyItemRemoved(postition2);
            // A full rebind follows because each row's listeners captured their position at bind
            // time; after a removal, later rows would otherwise act on the wrong index.
            notifyDataSetChanged();
            progressDialog.dismiss();
        } else {
            Toast.makeText(context, "Please re-open app to unhide", Toast.LENGTH_SHORT).show();
        }
    }

    private void confirmDelete(){
        try {
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog.dismiss();
            }
            // Same setup as the choice dialog: empty title, custom layout, closable by back only.
            progressDialog2= ProgressDialog.show(context,"","",true);
            progressDialog2.setCanceledOnTouchOutside(false);
            progressDialog2.setCancelable(true);
            progressDialog2.setContentView(R.layout.applifeconfirm_dialog);
            final Button yes= progressDialog2.findViewById(R.id.Yes);
            final Button no= progressDialog2.findViewById(R.id.No);
            final ImageView cancel= progressDialog2.findViewById(R.id.cancel2);

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deletes first and then closes, so the dialog stays up while the file
                    // operation runs.
                    deleteFromPhone();
                    progressDialog2.dismiss();
                }
            });

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog2.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog2.dismiss();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /*Folder created*/

    private File getAlbumStorageDir() {
        // App-specific Movies/Video folder on external storage, the internal source of hidden
        // videos.
        File file = new File(context.getExternalFilesDir(
                Environment.DIRECTORY_MOVIES), "Video");

        // mkdirs also returns false when the folder already exists, so this error is logged on
        // every call after the first.
        if (!file.mkdirs()) {
            Log.e("LOG_TAG", "Directory not created..");
        }
        // Logged on every call, whether or not the folder was created just now.
        Log.e("LOG_TAG", "Movie Directory created..");
        return file;
    }

    /*delete media data*/

    private void deleteFromPhone() {

        // Uses the path list built on the last unhide tap, indexed by that tap's position.
        String path = deleteArrayList.get(postition2);
        File fdelete = new File(path);
        // Only an existing, writable regular file is deleted; otherwise nothing happens and the
        // row stays.
        if (fdelete.exists()) {
            if (fdelete.isFile() && fdelete.canWrite()) {
                if (fdelete.delete()) {

                    // The file name after the last slash is the database key, as in unhideVideo.
                    String slashName = path.substring(path.lastIndexOf("/"));
                    String hiddenName = slashName.substring(1);
                    DB.deleteVideo(hiddenName);
                    Intent scanIntent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // The scan on the now-missing path lets the media library drop its entry.
                    Uri fileContentUri1 = Uri.fromFile(fdelete);
                    scanIntent1.setData(fileContentUri1);
                    context.sendBroadcast(scanIntent1);
                    // Removed from both lists at the same index so they stay the same length.
                    paths.remove(postition2);
                    names.remove(postition2);
                    // Same removal and full rebind as in unhideVideo, so remaining rows get fresh
                    // positions.
                    notifyItemRemoved(postition2);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows paths, so names must have at least as many entries.
        return paths.size();
    }

    /**
     * Holds one row's views and also initializes the adapter's shared helpers that the click
     * handlers need.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final ImageView videoThumb;
        public ImageView unhideButton;

        public MyViewHolder(View view) {
            super(view);
            // Runs for every holder built, so DB and the folder paths are ready before any row can
            // be tapped.
            app4LifeAppSharedPrefrence = new App4LifeAppSharedPrefrence(context);
            DB = new App4LifeSecretApp4LifeDatabaseHelper(context);
            // getAlbumStorageDir also creates the folder when it is missing.
            Video_Hide = getAlbumStorageDir();
            videoThumb = view.findViewById(R.id.videoTV);
            nameText = view.findViewById(R.id.nameTV);
            unhideButton=view.findViewById(R.id.unhide);

        }
    }
}
