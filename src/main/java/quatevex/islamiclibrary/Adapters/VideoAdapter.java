/*
 * Shows videos as rows with a title, a thumbnail, and author and category names looked up in
 * shared preferences by id. A row's play button, set once per holder, wraps the current row's
 * Video and opens the player screen; its share button, set on each bind, sends the video link as
 * plain text through a chooser. setFilter swaps the list and redraws it, while setDataSource swaps
 * it without redrawing.
 */
package quatevex.islamiclibrary.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import quatevex.islamiclibrary.Activities.VideoPlayerActivity;
import quatevex.islamiclibrary.Helper.SharedPreferencesHelper;
import quatevex.islamiclibrary.Models.Video;
import quatevex.islamiclibrary.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.parceler.Parcels;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> implements View.OnClickListener {

    Context context;
    ArrayList<Video> dataList;
    RecyclerView.ViewHolder viewHolder;

    public VideoAdapter(Context context, ArrayList<Video> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Does not notify the RecyclerView, so the caller must call notifyDataSetChanged for rows to
     * refresh.
     */
    public void setDataSource(ArrayList<Video> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumbnail_horizontal_layout_video, parent, false);
        viewHolder = new ViewHolder(itemView);
        return new VideoAdapter.ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final VideoAdapter.ViewHolder holder, final int position) {

        holder.thumbnailTitle.setText(dataList.get(position).getTitle());
        // Names are read by id key, so authors_id 7 reads "author:7" and categories_id 3 reads
        // "category:3"; a key that was never stored shows as empty text.
        holder.thumbnailAuthor.setText(SharedPreferencesHelper.getStringData("author:"+dataList.get(position).getAuthors_id(),""));
        holder.thumbnailCategory.setText(SharedPreferencesHelper.getStringData("category:"+dataList.get(position).getCategories_id(),""));

        // fit() scales the image to the ImageView's measured size, so Picasso waits until the view
        // is laid out before loading.
        Picasso.with(context).load(dataList.get(position).getImage()).fit().into(holder.thumbnailImage);

        // A new listener is set on every bind so the captured position matches the row this holder
        // now shows.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared Via: Islamic Library");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "*** Shared Via: Islamic Library *** " + dataList.get(position).getVideoLink());
                context.startActivity(Intent.createChooser(sharingIntent, "SEND TO"));
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView thumbnailTitle;

        @BindView(R.id.thumbnail_author)
         TextView thumbnailAuthor;
        @BindView(R.id.thumbnail_category)
         TextView thumbnailCategory;
        ImageView thumbnailImage;
        TextView playButton;
        TextView shareButton;

        public ViewHolder(View itemView) {

            super(itemView);
            // Binds only thumbnailAuthor and thumbnailCategory; the other views are looked up by
            // hand below.
            ButterKnife.bind(this,itemView);
            thumbnailTitle = (TextView) itemView.findViewById(R.id.thumbnail_title);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.thumbnail_image);
            playButton = (TextView) itemView.findViewById(R.id.downloadDetails);
            shareButton = (TextView) itemView.findViewById(R.id.btn_share);

          playButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // Between setFilter and the next layout the row has no position yet.
                  if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                  Bundle bundle = new Bundle();
                  Intent intent = new Intent(context, VideoPlayerActivity.class);
                  // Parcels.wrap makes the Video Parcelable so it fits in the Bundle under
                  // "videoObject"; the position is read again at click time so it points at the
                  // current row.
                  bundle.putParcelable("videoObject", Parcels.wrap(dataList.get(getAdapterPosition())));
                  intent.putExtras(bundle);
                  context.startActivity(intent);
              }
          });
        }
    }

    public void setFilter(ArrayList<Video> dataList) {
        // Replaces the list reference and redraws; play clicks made before the next layout return
        // early because the row has no position yet.
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
