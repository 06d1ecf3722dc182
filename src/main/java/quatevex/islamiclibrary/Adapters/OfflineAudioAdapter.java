/*
 * Lists Audio records from the local Sugar database as rows with a title, a fixed audio icon and a
 * button whose state depends on the file system. Each bind builds a file name from the record's
 * link and looks for that file in the public Downloads directory. If the file is present, the
 * button reads Play Offline and opens it in an audio app. If it is absent, the button shows Not
 * Downloaded and has no click action. setSize caps the row count and setFilter swaps the list.
 */
package quatevex.islamiclibrary.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import quatevex.islamiclibrary.LocalDatabase.Audio;
import quatevex.islamiclibrary.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class OfflineAudioAdapter extends RecyclerView.Adapter<OfflineAudioAdapter.ViewHolder> {

    /**
     * Row cap for getItemCount; a value of zero or less shows every record.
     */
    int size;
    int limit;
    String fileName;
    File localFile;
    Bundle bundle;
    Context context;
    ArrayList<Audio> dataList;

    public OfflineAudioAdapter(Context context, ArrayList<Audio> list) {
        this.context = context;
        this.dataList = list;
    }

    /**
     * Swaps the list without any notify call, so rows refresh only after the caller requests it.
     */
    public void setDataSource(ArrayList<Audio> dataSource) {
        this.dataList = dataSource;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    @Override
    public OfflineAudioAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.offline_layout_audios, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OfflineAudioAdapter.ViewHolder holder, final int position) {
        holder.thumbnailTitle.setText(dataList.get(position).getTitle());
        // Every row gets the same bundled drawable; no per-record image is loaded.
        Picasso.with(context).load(R.drawable.audio_icon_for_listing).into(holder.thumbnailImage);
        bundle = new Bundle();
        // A link_1 of .../audio/lecture.mp3 gives lecture.mp3. A link_1 with no '/' is used whole,
        // since lastIndexOf returns -1.
        fileName = dataList.get(position).getLink_1()
                .substring(dataList.get(position).getLink_1().lastIndexOf('/') + 1,
                        dataList.get(position).getLink_1().length());
        localFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), fileName);
        // A recycled holder is reset when this file is absent, so it keeps no earlier row's action.
        if (localFile.exists()) {
            // localFile is overwritten on every bind, so the click keeps this row's file.
            final File rowFile = localFile;
            holder.downloadButton.setText("Play Offline");
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayOffline(rowFile);
                }
            });
        } else {
            holder.downloadButton.setText("Not Downloaded");
            holder.downloadButton.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Size 5 with 12 records shows 5 rows; size 5 with 3 records shows 3; size 0 shows all 12.
        if (size > 0) {
            if (dataList.size() > size) {
                return size;
            } else {
                return dataList.size();
            }
        } else {
            return dataList.size();
        }
    }

    /**
     * Opens the file as a file URI through ACTION_VIEW with the type audio/mp3. CLEAR_TOP is the
     * only flag set on the intent.
     */
    private void PlayOffline(File file) {
        Uri path = Uri.fromFile(file);
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        objIntent.setDataAndType(path, "audio/mp3");
        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(objIntent);
    }

    public void setFilter(ArrayList<Audio> filterdNames) {
        this.dataList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Finds the row's views by id directly, without ButterKnife. playButton and shareButton are
     * looked up here but get no listeners in this adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailImage;
        TextView thumbnailTitle;
        TextView playButton;
        TextView shareButton;
        TextView downloadButton;

        public ViewHolder(View v) {
            super(v);
            thumbnailTitle = (TextView) v.findViewById(R.id.thumbnail_title);
            thumbnailImage = (ImageView) v.findViewById(R.id.thumbnail_image);
            downloadButton = (TextView) v.findViewById(R.id.downloadButton);
            playButton = (TextView) v.findViewById(R.id.downloadDetails);
            shareButton = (TextView) v.findViewById(R.id.btn_share);
        }
    }
}
