/*
 * Backs a RecyclerView of the device's videos, where tapping a row plays it and each row's button
 * opens a dialog offering hide or delete. Every new view holder recomputes two target folders on
 * the adapter: an app-specific movies folder in Video_Hide, and a "Secret Video" folder on the
 * first mount found by parsing `mount` output, kept in dirPath and saved to shared preferences.
 * Hiding renames into Video_Hide first and falls back to dirPath, then records the original parent
 * folder and new name, removes the media store row, broadcasts a rescan and drops the row. pos and
 * deletePath are shared fields set by the row button and read later by the dialog callbacks, so
 * the dialogs act on the last row whose button was tapped.
 */
package com.evmeza.video.sax.adapter;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.evmeza.video.sax.fragment.App4LifeSecretVideoFragment;
import com.evmeza.video.sax.model.App4LifeAllVideoes;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the phone's videos. The hide action moves a file and records it in the database; the
 * delete action removes it from the device.
 */
public class App4LifeSecretVideoAdapter extends RecyclerView.Adapter<App4LifeSecretVideoAdapter.MyViewHolder> {
     public final Context context;
     /**
      * Stored as the reference passed to the constructor; hide and delete remove from it at pos,
      * so the caller's list shrinks too.
      */
     public final ArrayList<App4LifeAllVideoes> videos;
     /**
      * This list is rebuilt on every row tap, so the player gets a list in the same order as
      * videos, with absolute paths.
      */
     public final ArrayList<App4LifeAllVideoes> app4LifeAllVideoesArrayList =new ArrayList<>();
    /**
     * path and name are scratch fields overwritten on each pass of the row-click loop, so
     * afterwards they hold the last video's values.
     */
    public String path;
    public String name;
    /**
     * Hide/delete action dialog, replaced on each row-button tap; progressDialog2 below is the
     * separate yes/no confirmation.
     */
    public ProgressDialog progressDialog;
    public ProgressDialog progressDialog2;
    /**
     * Reassigned in every MyViewHolder constructor and is the first target folder for hiding.
     */
    public File Video_Hide;
    /**
     * Adapter position captured when a row button is tapped; hide and delete remove this index
     * from videos.
     */
    public int pos;
    /**
     * Built as "/storage/" plus the last path segment of the first mount found; stays null when no
     * mount matches.
     */
    public File parentDir;
    /**
     * Fallback hide folder under parentDir; it is only assigned by folder(), which runs only when
     * a mount was found.
     */
    public File dirPath;
    public String deletePath;
    /**
     * Holds the row views, but its constructor also refreshes Video_Hide, parentDir and dirPath on
     * the adapter, so a `mount` process runs once per created holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnailView;
        public final TextView nameText;
        public ImageView deleteButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            Video_Hide = getAlbumStorageDir();
            thumbnailView = itemView.findViewById(R.id.allVideoTV);
            nameText = itemView.findViewById(R.id.AllnameTV);
            deleteButton = itemView.findViewById(R.id.unhidevideo);

            List<String> paths = getExternalMounts();

            if (paths.size() > 0) {
                String directory = paths.get(0);
                // Example: "/mnt/media_rw/1234-ABCD" splits into "", "mnt", "media_rw",
                // "1234-ABCD", lastIndex becomes 3 and parentDir becomes "/storage/1234-ABCD".
                String[] split = directory.split("/");
                int lastIndex = 0;
                if (split.length > 0) {
                    lastIndex = split.length - 1;
                }

                parentDir = new File("/storage/" + split[lastIndex]);
                // Runs only after parentDir is set, because folder() builds dirPath from it.
                folder();
            }

        }
    }

    public App4LifeSecretVideoAdapter(Context context, ArrayList<App4LifeAllVideoes> app4LifeVideos) {
        this.context = context;
        this.videos = app4LifeVideos;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applifeall_video_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The placeholder drawable is passed as a thumbnail request, so it shows until the video
        // frame finishes loading.
        Glide.with(context).load(videos.get(position).getUri()).thumbnail(Glide.with(context).load(R.drawable.applife_img_no_avatar)).into(holder.thumbnailView);
        holder.nameText.setText(videos.get(position).getName());

        holder.itemView.setOnClickListener(view -> {
            app4LifeAllVideoesArrayList.clear();
            for (int i=0;i<videos.size();i++){
                String uri = videos.get(i).getUri();
                // getAbsolutePath leaves an already absolute path unchanged and resolves a
                // relative one against the process working directory;
                // "/storage/emulated/0/DCIM/a.mp4" gives name "a.mp4".
                File fileList = new File(uri);
                path = fileList.getAbsolutePath();
                name = fileList.getName();
                App4LifeAllVideoes app4LifeAllVideoes =new App4LifeAllVideoes(path,name);
                app4LifeAllVideoesArrayList.add(app4LifeAllVideoes);
            }

            Intent intent =new Intent(context, App4LifeExoPlayerActivity.class);
            // The position indexes into arraylist_video, which is built in the same order as
            // videos.
            intent.putExtra("video_countre",position);
            intent.putExtra("video_URL",app4LifeAllVideoesArrayList.get(position).getUri());
            intent.putExtra("video_title",app4LifeAllVideoesArrayList.get(position).getName());
            intent.putExtra("arraylist_video",app4LifeAllVideoesArrayList);
            context.startActivity(intent);
        });

        holder.deleteButton.setOnClickListener(view -> {
             // Stored in fields because the dialog buttons run later; the Hide button reads
             // deletePath only when it is tapped.
             pos = position;
            deletePath = videos.get(position).getUri();

            try {
                // Dismisses a still-open earlier dialog before the field is overwritten, so it is
                // not left showing with no reference to it.
                if ((progressDialog != null) && (progressDialog.isShowing())) {
                    progressDialog.dismiss();
                }
                // Shown with empty title and message; setContentView then replaces the content
                // with the custom dialog layout.
                progressDialog = ProgressDialog.show(context, "", "",
                        true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.setContentView(R.layout.applifedelete_dialog);

                Button endprocess = progressDialog.findViewById(R.id.DeleteFinish);
                Button delete = progressDialog.findViewById(R.id.deleteFromPhone);
                ImageView closeButton = progressDialog.findViewById(R.id.cancel);
                Button Hide = progressDialog.findViewById(R.id.Hide);
                TextView hidetext = progressDialog.findViewById(R.id.hidetext);
                TextView unhidetext = progressDialog.findViewById(R.id.unhidetext);

                // The layout carries controls for more than one mode; here the finish button and
                // unhide text are hidden and the hide controls are shown.
                endprocess.setVisibility(View.GONE);
                unhidetext.setVisibility(View.GONE);

                Hide.setVisibility(View.VISIBLE);
                hidetext.setVisibility(View.VISIBLE);

                Hide.setOnClickListener(view1 -> setFileName(deletePath));

                delete.setOnClickListener(view12 -> {
                    // Opens the confirmation dialog, then closes this one; the actual deletion
                    // waits for the Yes button.
                    confirmDelete();
                    progressDialog.dismiss();
                });

                closeButton.setOnClickListener(view13 -> progressDialog.dismiss());

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Runs the `mount` command, reads its whole output, and returns each token starting with "/"
     * and lacking "vold" from lines that match reg and do not mention "asec". One line can add
     * several tokens.
     */
    public static List<String> getExternalMounts() {

        final List<String> out = new ArrayList<>();

        // Case-insensitive: the line must contain "vold", then one of the listed file system
        // names, then "rw" somewhere later.
        String reg = "(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*";

        String s = "";

        try {

            final Process process = new ProcessBuilder().command("mount").redirectErrorStream(true).start();

            // Waits for the command to exit before reading, so the loop below reads the finished
            // output.
            process.waitFor();

            final InputStream is = process.getInputStream();

            final byte[] buffer = new byte[1024];

            int read;
            while ((read = is.read(buffer)) != -1)

                s = s + new String(buffer, 0, read);

            is.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        final String[] lines = s.split("\n");

        for (String line : lines) {
            if (!line.toLowerCase(Locale.US).contains("asec")) {
                if (line.matches(reg)) {
                    // Example line "/dev/block/vold/public:179,1 /mnt/media_rw/1234-ABCD vfat rw":
                    // the first token contains "vold" and is skipped, and
                    // "/mnt/media_rw/1234-ABCD" is added.
                    String[] parts = line.split(" ");
                    for (String part : parts) {
                        if (part.startsWith("/"))
                            if (!part.toLowerCase(Locale.US).contains("vold"))
                                out.add(part);
                    }
                }
            }
        }
        return out;
    }
    /**
     * Moves the file into Video_Hide under a shortened name. For example, ".../DCIM/clip(1).mp4"
     * becomes "clip.mp4": text from the first dot and from the first "(" is dropped, and the last
     * extension is re-added. A name already taken there gets a number, "clip-1.mp4".
     */
    private void setFileName(String deletePath) {


        try {
            File f = new File(deletePath);

            // Keeps the leading slash, e.g. "/clip(1).mp4", so new File(sourceFolder, slashName)
            // rebuilds the original path.
            String slashName = deletePath.substring(deletePath.lastIndexOf("/"));
            String filename = f.getName();
            String baseName = filename.split("\\.")[0].split("\\(")[0];
            // A name with no dot makes lastIndexOf return -1, substring throws, and the catch
            // below ends the hide with nothing moved.
            String extension = filename.substring(filename.lastIndexOf('.'));
            String shortName = freeName(Video_Hide, baseName, extension);
            String parent = f.getParent();
            File sourceFolder = new File(parent);

            // File.renameTo cannot move across file systems and returns false, so a video on other
            // storage goes on to hideSdCardVideo.
            if (new File(sourceFolder, slashName).renameTo(new File(Video_Hide, shortName + extension))) {
                List<App4LifeVideoModle> videoModles = new ArrayList<>();
                App4LifeSecretApp4LifeDatabaseHelper databaseHelper = new App4LifeSecretApp4LifeDatabaseHelper(context);

                // Stores the original folder and the shortened name used in the hidden folder,
                // under which unhide and delete look the row up.
                videoModles.add(new App4LifeVideoModle(parent, shortName + extension));
                databaseHelper.saveVideo(videoModles);

                //remove the original video from the media store
                deleteFileFromMediaStore(context.getContentResolver(), f);

                //rescan the original folder
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(sourceFolder);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
                // notifyDataSetChanged after the removal rebinds every row, so each click lambda
                // captures its new position.
                videos.remove(pos);
                notifyItemRemoved(pos);
                notifyDataSetChanged();

                progressDialog.dismiss();
            } else {
                hideSdCardVideo(deletePath);
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * baseName, or baseName-1, baseName-2 and so on, whichever is first not taken in folder with
     * the extension.
     */
    private static String freeName(File folder, String baseName, String extension) {
        String shortName = baseName;
        // Each probe checks the full file name; with clip.mp4 and clip-1.mp4 present, the loop
        // ends returning "clip-2".
        for (int n = 1; new File(folder, shortName + extension).exists(); n++) {
            shortName = baseName + "-" + n;
        }
        return shortName;
    }
    /**
     * Deletes media store rows whose DATA column equals the file's canonical path; when none match
     * and the absolute path differs, for example through a symbolic link, it retries with that
     * path.
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            // If canonicalisation fails, the absolute path is used, and the retry below is then
            // skipped because both strings are equal.
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }
    /**
     * Same steps as setFileName but targets dirPath, and on a failed rename shows a toast instead
     * of trying another folder.
     */
    private void hideSdCardVideo(String deletePath) {

        try {
            File f = new File(deletePath);
            String slashName = deletePath.substring(deletePath.lastIndexOf("/"));

            String filename = f.getName();
            String baseName = filename.split("\\.")[0].split("\\(")[0];
            String extension = filename.substring(filename.lastIndexOf('.'));
            String shortName = freeName(dirPath, baseName, extension);
            String parent = f.getParent();
            File sourceFolder = new File(parent);

            if (new File(sourceFolder, slashName).renameTo(new File(dirPath, shortName + extension))) {
                List<App4LifeVideoModle> videoModles = new ArrayList<>();
                App4LifeSecretApp4LifeDatabaseHelper databaseHelper = new App4LifeSecretApp4LifeDatabaseHelper(context);

                videoModles.add(new App4LifeVideoModle(parent, shortName + extension));
                databaseHelper.saveVideo(videoModles);

                //remove the original video from the media store
                deleteFileFromMediaStore(context.getContentResolver(), f);

                //rescan the original folder
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(sourceFolder);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);

                videos.remove(pos);
                notifyItemRemoved(pos);
                notifyDataSetChanged();
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
                Toast.makeText(context, "Unable to hide this video", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the yes/no dialog; only Yes goes on to deleteFromPhone, while No and the close icon
     * just dismiss it.
     */
    private void confirmDelete() {

        try {
            if ((progressDialog2 != null) && (progressDialog2.isShowing())) {
                progressDialog.dismiss();
            }
            progressDialog2 = ProgressDialog.show(context, "", "",
                    true);
            progressDialog2.setCanceledOnTouchOutside(false);
            progressDialog2.setCancelable(true);
            progressDialog2.setContentView(R.layout.applifeconfirm_dialog);

            Button yes = progressDialog2.findViewById(R.id.Yes);
            Button No = progressDialog2.findViewById(R.id.No);

            ImageView cancel2 = progressDialog2.findViewById(R.id.cancel2);
            yes.setOnClickListener(view -> deleteFromPhone());
            No.setOnClickListener(view -> progressDialog2.dismiss());
            cancel2.setOnClickListener(view -> progressDialog2.dismiss());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Resolves a file path through the fragment's getPathFromUri and deletes it only if it exists,
     * is a regular file and is writable; any failed check shows the same toast.
     */
    private void deleteFromPhone() {

        // The path is re-read from videos at the stored position rather than taken from
        // deletePath.
        deletePath = videos.get(pos).getUri();
        Uri uri = Uri.fromFile(new File(deletePath));
        String filePath = App4LifeSecretVideoFragment.getPathFromUri(context,uri);
        File file2 = new File(filePath);

        if ((file2.exists()) && (file2.isFile()) && (file2.canWrite())) {

            boolean deleted = file2.delete();
            if (deleted) {
                progressDialog2.dismiss();
                // The scan broadcast for the now-missing file lets the media scanner drop its
                // entry.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file2);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);

                videos.remove(pos);
                notifyItemRemoved(pos);
                notifyDataSetChanged();

            } else {
                Toast.makeText(context, "Can not delete this video", Toast.LENGTH_SHORT).show();
                progressDialog2.dismiss();
            }
        } else {
            progressDialog2.dismiss();
            Toast.makeText(context, "Can not delete this video", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds "<parentDir>/Secret Video" and saves its absolute path in shared preferences before
     * trying to create it.
     */
    private void folder() {

        dirPath = new File(parentDir + "/Secret Video");
        // The hidden videos page lists this folder too.
        new App4LifeAppSharedPrefrence(context).setSdPath(dirPath.getAbsolutePath());

        try {
            // mkdir creates only the last level, so parentDir must already exist; false means the
            // folder exists or could not be made, and either case is only logged.
            if (dirPath.mkdir()) {
                Log.i("SDLook13", "true");
            } else {
                Log.i("SDLook4", "false");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the "Video" folder inside the app's external movies directory, creating it if
     * needed.
     */
    private File getAlbumStorageDir() {
        // App-specific movies directory on external storage.
        File file = new File(context.getExternalFilesDir(
                Environment.DIRECTORY_MOVIES), "Video");
        // mkdirs also returns false when the folder already exists, so this error log appears on
        // every call after the first; the following log line is written either way.
        if (!file.mkdirs()) {
            Log.e("LOG_TAG", "Directory not created..");
        }
        Log.e("LOG_TAG", "Movie Directory created..");
        return file;
    }
}
