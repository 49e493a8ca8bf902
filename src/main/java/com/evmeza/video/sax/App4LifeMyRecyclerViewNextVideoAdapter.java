/*
 * Shows a list of video models as clickable rows, each with the model's name and an image loaded
 * by Glide from its URI. RecyclerView creates rows in onCreateViewHolder and fills them in
 * onBindViewHolder by position. Each ViewHolder forwards a tap to the listener given through
 * setClickListener, passing the row's adapter position. If no listener is set, taps are ignored.
 */
package com.evmeza.video.sax;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Objects;

public class App4LifeMyRecyclerViewNextVideoAdapter extends RecyclerView.Adapter<App4LifeMyRecyclerViewNextVideoAdapter.ViewHolder> {

    /**
     * The caller's list is kept as is, not copied. Later edits by the caller appear only after the
     * caller notifies the adapter.
     */
    public final ArrayList<App4LifeVideoModle> moviesList;
    public final Activity activity;
    /**
     * This stays null until setClickListener is called. ViewHolder reads it on each tap, so it can
     * be set after rows are already bound.
     */
    public ItemClickListener mClickListener;

    public App4LifeMyRecyclerViewNextVideoAdapter(Activity activity, ArrayList<App4LifeVideoModle> moviesList) {
        this.moviesList = moviesList;
        this.activity = activity;
        // This calls size() directly, so a null list throws here even though getItemCount allows
        // null.
        Log.d("NextVideoAdapter","videos: "+moviesList.size());
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applifevideo_song, parent, false);
        return new ViewHolder(view);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return moviesList != null ? moviesList.size() : 0;
    }

    // binds the name and thumbnail to each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        App4LifeVideoModle app4LifeVideoModle;

        app4LifeVideoModle = moviesList.get(position);

        holder.nameView.setText(app4LifeVideoModle.getName());

        RequestOptions options = new RequestOptions();

        // The load is tied to the activity's lifecycle. Calling into() on a recycled ImageView
        // replaces that view's earlier pending request, so a reused row does not end up showing
        // the image of the item it held before.
        Glide.with(activity).load(app4LifeVideoModle.getUri()).apply(options).thumbnail(Glide.with(activity).load(moviesList.get(position).getUri()))
                .into(holder.albumArtView);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView nameView;
        public final ImageView albumArtView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.song_name);
            albumArtView = itemView.findViewById(R.id.album_art_image_view);
            // The holder registers itself as the click listener once, when the row view is
            // created, not on every bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1), for example when the
            // item has been removed or a layout is pending. That value is passed to the listener
            // unchanged.
            if (mClickListener != null) mClickListener.onItemClick(getAdapterPosition());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = Objects.requireNonNull(cm).getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Returns true only if the package manager finds the package.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // This replaces any earlier listener. Passing null turns click forwarding off.
        this.mClickListener = itemClickListener;
    }

    // callback for clicks on a row
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
