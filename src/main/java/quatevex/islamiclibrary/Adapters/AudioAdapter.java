/*
 * Shows Audio records as RecyclerView rows and wires each row's play, share and download actions.
 * onBindViewHolder fills in the title and looks up the author and category names in shared
 * preferences. It then opens Sugar to check whether the local Audio table holds a record with the
 * same link. If it does, and a file named after the link's last path segment is in the public
 * Downloads directory, the download button plays that file; otherwise it calls downloadNow. The
 * play button is wired once per holder and passes the row's Audio to NewPlayerActivity.
 */
package quatevex.islamiclibrary.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import quatevex.islamiclibrary.Activities.NewPlayerActivity;
import quatevex.islamiclibrary.Helper.SharedPreferencesHelper;
import quatevex.islamiclibrary.Models.Audio;
import quatevex.islamiclibrary.R;

import com.orm.SugarContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {

    /**
     * Row cap read by getItemCount. Zero or a negative value means no cap.
     */
    int size;
    int limit;
    String fileName;
    File localFile;
    Bundle bundle;
    Context context;
    /**
     * Position of the last row whose download button was tapped. It is set just before downloadNow
     * runs.
     */
    int downloadItemPostion;
    ArrayList<Audio> dataList;
    String fixedLocalRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    public AudioAdapter(Context context, ArrayList<Audio> list) {
        this.context = context;
        this.dataList = list;
    }

    /**
     * Replaces the list without notifying the RecyclerView. Rows change only after a later notify
     * call or setFilter.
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
    public AudioAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.audio_item_layout, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AudioAdapter.ViewHolder holder, final int position) {
        holder.audio_title.setText(dataList.get(position).getTitle());
        // Names are read from shared preferences under "author:" or "category:" followed by the
        // id. For authors_id 7 the key is author:7, and a missing key shows empty text.
        holder.audio_author.setText(SharedPreferencesHelper.getStringData(
                "author:" + dataList.get(position).getAuthors_id(), ""));
        holder.audio_category.setText(SharedPreferencesHelper.getStringData(
                "category:" + dataList.get(position).getCategories_id(), ""));
        // Share Button
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            // Sends the row's audio link as plain text through ACTION_SEND, letting the user pick
            // the target app in a chooser. The listener uses the position captured when the row
            // was bound.
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared Via: Islamic Library");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "*** Shared Via: Islamic Library *** " + dataList.get(position).getAudioLink());
                context.startActivity(Intent.createChooser(shareIntent, "SEND TO"));
            }
        });
        bundle = new Bundle();
        try {
            // Sugar is started before the listAll query and terminated after it on every path.
            SugarContext.init(context);
            // Every saved local Audio record is loaded on each bind and scanned in full. flag ends
            // true if any record's link_1 equals this row's link.
            List<quatevex.islamiclibrary.LocalDatabase.Audio> myaudios = quatevex.islamiclibrary.LocalDatabase.Audio.listAll(quatevex.islamiclibrary.LocalDatabase.Audio.class);
            boolean flag = false;
            for (int i = 0; i < myaudios.size(); i++) {
                if (dataList.get(position).getAudioLink().equals(myaudios.get(i).getLink_1())) {
                    flag = true;
                }
            }
            if (flag) {
                // The file name is the text after the last '/' in the link, so .../media/talk.mp3
                // gives talk.mp3. A link with no '/' is used whole, because lastIndexOf returns -1
                // and the substring then starts at 0.
                fileName = dataList.get(position).getAudioLink().substring(dataList.get(position).getAudioLink().lastIndexOf('/') + 1, dataList.get(position).getAudioLink().length());
                localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                if (localFile.exists()) {
                    // localFile is overwritten on every bind, so the click keeps this row's file.
                    final File rowFile = localFile;
                    holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PlayOffline(rowFile);
                        }
                    });
                } else {
                    holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the position captured at bind time in the shared field before
                            // downloadNow runs.
                            downloadItemPostion = position;
                            downloadNow();
                        }
                    });
                }
            } else {
                // With no saved record, the button always gets the download action.
                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadItemPostion = position;
                        downloadNow();
                    }
                });
            }
        } catch (Exception ex) {
            // A failed lookup leaves the row with no download action rather than another row's.
            Log.e("AudioAdapter", "Local audio lookup failed", ex);
            holder.downloadButton.setOnClickListener(null);
        } finally {
            SugarContext.terminate();
        }
    }

    @Override
    public int getItemCount() {
        // With size 10 and 25 items, 10 rows show; with size 10 and 4 items, 4 rows show; with
        // size 0, all 25 show.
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
     * Only shows a short toast; no file is fetched here.
     */
    private void downloadNow() {
        Toast.makeText(context, "Comming Soon", Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands the file, as a file URI, to whatever app handles ACTION_VIEW for audio/mp3. setFlags
     * replaces any earlier flags with FLAG_ACTIVITY_CLEAR_TOP alone.
     */
    private void PlayOffline(File file) {
        Uri path = Uri.fromFile(file);
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        objIntent.setDataAndType(path, "audio/mp3");
        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(objIntent);
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row.
     */
    public void setFilter(ArrayList<Audio> filterdNames) {
        this.dataList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, which ButterKnife fills from the field annotations. The play button
     * is wired once for the holder's lifetime, not on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.playButton)
        ImageView playButton;
        @BindView(R.id.shareButton)
        ImageView shareButton;
        @BindView(R.id.downloadButton)
        ImageView downloadButton;

        // AudioView
        @BindView(R.id.audio_title)
        TextView audio_title;
        @BindView(R.id.audio_author)
        TextView audio_author;
        @BindView(R.id.audio_category)
        TextView audio_category;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Between setFilter and the next layout the row has no position yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, NewPlayerActivity.class);
                    // The position is read when the click happens. After recycling or filtering,
                    // the Audio passed to NewPlayerActivity is the one the row currently shows.
                    bundle.putParcelable("audioObject", Parcels.wrap(dataList.get(getAdapterPosition())));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
