/*
 * Lists books in a RecyclerView and, for each row, checks whether the public Downloads directory
 * holds a file named after the last path segment of the book's first link. Rows with such a file
 * get a button that opens it in an external PDF viewer through a file URI; other rows are labelled
 * as not downloaded. setFilter replaces the list and redraws it, setDataSource replaces it without
 * redrawing, and setSize caps how many rows are shown.
 */
package quatevex.islamiclibrary.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import quatevex.islamiclibrary.LocalDatabase.Book;
import quatevex.islamiclibrary.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class OfflineBookAdapter extends RecyclerView.Adapter<OfflineBookAdapter.ViewHolder> {

    Context context;
    ArrayList<Book> dataList;
    Bundle bundle;
    /**
     * Row cap read by getItemCount; zero, the default, or any negative value means no cap.
     */
    int size;
    int limit;
    /**
     * Overwritten on every bind, so between binds it describes only the most recently bound row.
     */
    File downloadedFile;
    String fileName;

    public OfflineBookAdapter(Context context, ArrayList<Book> dataList) {

        this.context = context;
        this.dataList = dataList;

        // Empty VM policy so file:// URIs can be handed to the PDF viewer
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // setVmPolicy sets the policy for the whole process, and this runs again each time an
        // adapter is built.
        StrictMode.setVmPolicy(builder.build());
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Unlike setFilter, this does not notify the RecyclerView, so the caller must call
     * notifyDataSetChanged for rows to refresh.
     */
    public void setDataSource(ArrayList<Book> dataList) {
        this.dataList = dataList;
    }

    @Override
    public OfflineBookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offline_layout_books, parent, false);

        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final OfflineBookAdapter.ViewHolder holder, final int position) {

        holder.thumbnailTitle.setText(dataList.get(position).getTitle());
        Picasso.with(context).load(R.drawable.book).into(holder.thumbnailImage);

        bundle = new Bundle();

        // Takes everything after the last '/', so a link ending in "/books/a.pdf" gives "a.pdf"; a
        // link with no '/' gives lastIndexOf -1, start 0, and the whole link becomes the name.
        fileName = dataList.get(position).getLink_1().substring(dataList.get(position).getLink_1().lastIndexOf('/') + 1, dataList.get(position).getLink_1().length());

        // Only the file name ties a row to its download, so two books whose links end in the same
        // name map to the same file.
        downloadedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        // Only rows whose file exists get the "Open Offline" label and click handler. Other rows
        // are reset, so a recycled view keeps no earlier row's label or listener.
        if (downloadedFile.exists()) {
            // The listener gets its own final copy because the downloadedFile field is overwritten
            // when later rows bind.
            final File rowFile = downloadedFile;
            holder.downloadButton.setText("Open Offline");
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
        // With size 5, a 12-book list shows 5 rows and a 3-book list shows 3; with size 0, all
        // books are shown.
        return size > 0 && dataList.size() > size ? size : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView thumbnailTitle;
        ImageView thumbnailImage;
        TextView playButton;
        TextView downloadButton;
        TextView shareButton;

        public ViewHolder(View itemView) {

            super(itemView);

            thumbnailTitle = (TextView) itemView.findViewById(R.id.thumbnail_title);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.thumbnail_image);
            downloadButton = (TextView) itemView.findViewById(R.id.downloadButton);
            playButton = (TextView) itemView.findViewById(R.id.downloadDetails);
            shareButton = (TextView) itemView.findViewById(R.id.btn_share);

        }
    }

    /**
     * Asks any app that handles application/pdf to view the file; startActivity throws
     * ActivityNotFoundException if no such app is installed.
     */
    private void PlayOffline(File file) {
        Uri path = Uri.fromFile(file);
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        objIntent.setDataAndType(path, "application/pdf");
        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(objIntent);

    }


    public void setFilter(ArrayList<Book> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
