/*
 * Shows Book records as RecyclerView rows with a cover loaded by Picasso, a title, an author and a
 * category, and wires the read, save and share actions. On each bind it opens Sugar and checks the
 * local Book table for a record with the same link. If that record's file is in the public
 * Downloads directory, the button reads Offline and opens the file in a PDF app. Otherwise it
 * reads Save and sends the book to PdfViewerActivity with order set to downloadnow. The read
 * button opens PdfViewerActivity without that order.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import quatevex.islamiclibrary.Activities.PdfViewerActivity;
import quatevex.islamiclibrary.Helper.SharedPreferencesHelper;
import quatevex.islamiclibrary.Models.Book;
import quatevex.islamiclibrary.R;

import com.orm.SugarContext;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {

    int limit;
    /**
     * Replaced by a fresh Bundle on each bind. downloadNow puts the chosen book into whichever
     * Bundle the latest bind left here.
     */
    Bundle bundle;
    Context context;
    File localFile;
    String fileName;
    String localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    ArrayList<Book> dataList;
    /**
     * Index into dataList of the book whose Save was tapped; downloadNow reads it.
     */
    int downloadItemPostion;

    public BookAdapter(Context context, ArrayList<Book> list) {
        this.context = context;
        this.dataList = list;
    }

    @Override
    public BookAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.book_item_layout, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BookAdapter.ViewHolder holder, final int position) {
        // fit() makes Picasso wait until the ImageView is measured, then scales the cover to that
        // size.
        Picasso.with(context).load(dataList.get(position).getImage()).fit().into(holder.imageView);
        holder.textView.setText(dataList.get(position).getName());
        // Names are read from shared preferences under author: or category: followed by the id.
        // For categories_id 3 the key is category:3, and an absent key leaves the text empty.
        holder.book_author.setText(SharedPreferencesHelper.getStringData(
                "author:" + dataList.get(position).getAuthors_id(), ""));
        holder.book_category.setText(SharedPreferencesHelper.getStringData(
                "category:" + dataList.get(position).getCategories_id(), ""));
        // Share Button
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the book link as plain text through a chooser, using the position
                // captured when the row was bound.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared Via: Sample Scholar App");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "*** Shared Via: Sample Scholar App *** " + dataList.get(position).getBookLink());
                context.startActivity(Intent.createChooser(shareIntent, "SEND TO"));
            }
        });
        bundle = new Bundle();
        try {
            SugarContext.init(context);
            // All saved Book records are read and the loop checks every one. flag is true if any
            // record's link_1 equals this row's book link.
            List<quatevex.islamiclibrary.LocalDatabase.Book> mybooks = quatevex.islamiclibrary.LocalDatabase.Book.listAll(quatevex.islamiclibrary.LocalDatabase.Book.class);
            boolean flag = false;
            for (int i = 0; i < mybooks.size(); i++) {
                if (dataList.get(position).getBookLink().equals(mybooks.get(i).getLink_1())) {
                    flag = true;
                }
            }
            if (flag) {
                // Takes the text after the last '/' of the link, so .../books/fiqh.pdf gives
                // fiqh.pdf. That name is then looked for directly in Downloads.
                fileName = dataList.get(position).getBookLink().substring(dataList.get(position).getBookLink().lastIndexOf('/') + 1, dataList.get(position).getBookLink().length());
                localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                if (localFile.exists()) {
                    // localFile is overwritten on every bind, so the click keeps this row's file.
                    final File rowFile = localFile;
                    holder.button.setText("Offline");
                    holder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            readOffline(rowFile);
                        }
                    });
                } else {
                    // Saved, but the file is gone: the row offers the download again.
                    holder.button.setText("Save");
                    holder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            downloadItemPostion = position;
                            downloadNow();
                        }
                    });
                }
            } else {
                // With no saved record, the button reads Save and leads to the download path.
                holder.button.setText("Save");
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadItemPostion = position;
                        downloadNow();
                    }
                });
            }
        } catch (Exception ex) {
            // A failed lookup, or a book with no link, leaves the row with no download action
            // rather than another book's.
            Log.e("BookAdapter", "Local book lookup failed", ex);
            holder.button.setText("Save");
            holder.button.setOnClickListener(null);
        } finally {
            // Terminated on every path; downloadNow also terminates it before opening the viewer.
            SugarContext.terminate();
        }
    }

    /**
     * Opens PdfViewerActivity with the book at downloadItemPostion, wrapped by Parceler under
     * bookObject, and with the order extra set to downloadnow. It relies on the tap handler
     * setting downloadItemPostion first, and on bundle holding a Bundle from an earlier bind.
     */
    private void downloadNow() {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        bundle.putParcelable("bookObject", Parcels.wrap(dataList.get(downloadItemPostion)));
        intent.putExtras(bundle);
        intent.putExtra("order", "downloadnow");
        SugarContext.terminate();
        context.startActivity(intent);
    }

    /**
     * Hands the PDF, as a file URI, to an app that handles ACTION_VIEW for application/pdf.
     * setFlags replaces any earlier flags with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void readOffline(File file) {
        Uri path = Uri.fromFile(file);
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        objIntent.setDataAndType(path, "application/pdf");
        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(objIntent);
    }

    @Override
    public int getItemCount() {
        // No cap here: every book in dataList gets a row.
        return dataList.size();
    }

    /**
     * Keeps the given list itself and redraws all rows.
     */
    public void setFilter(ArrayList<Book> filterdNames) {
        this.dataList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Holds one book row's views, which ButterKnife fills from the annotated fields. The
     * constructor sets the read button's label and the default click handlers once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnail_image)
        ImageView imageView;
        @BindView(R.id.thumbnail_title)
        TextView textView;
        @BindView(R.id.downloadDetails)
        TextView readButton;
        @BindView(R.id.downloadButton)
        TextView button;
        @BindView(R.id.btn_share)
        TextView shareButton;
        @BindView(R.id.book_author)
        TextView book_author;
        @BindView(R.id.book_category)
        TextView book_category;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            readButton.setText("Read");
            readButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Between setFilter and the next layout the row has no position yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, PdfViewerActivity.class);
                    // The book is chosen by the holder's adapter position at click time, so a
                    // recycled row opens the book it shows now.
                    bundle.putParcelable("bookObject", Parcels.wrap(dataList.get(getAdapterPosition())));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            // Default download listener; onBindViewHolder replaces it on every bind.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks for the same unplaced-row case as the read button before the position
                    // is used as a list index.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    downloadItemPostion = getAdapterPosition();
                    downloadNow();
                }
            });
        }
    }
}
