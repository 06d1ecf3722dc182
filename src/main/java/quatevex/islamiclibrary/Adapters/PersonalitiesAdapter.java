/*
 * Shows a list of authors by name, each row offering three icons that open the audios, videos or
 * books screen for that author. Listeners are attached once per holder when it is created and look
 * up the row only when clicked, so they stay correct as holders are recycled between rows.
 * setFilter swaps the list and redraws it.
 */
package quatevex.islamiclibrary.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import quatevex.islamiclibrary.Activities.AudiosActivity;
import quatevex.islamiclibrary.Activities.BooksActivity;
import quatevex.islamiclibrary.Activities.VideosActivity;
import quatevex.islamiclibrary.Models.Author;
import quatevex.islamiclibrary.R;

import java.util.ArrayList;

public class PersonalitiesAdapter extends RecyclerView.Adapter<PersonalitiesAdapter.ViewHolder> {

    Context context;
    /**
     * Replaced as a whole by setFilter; the click handlers always index into whichever list is
     * current when they run.
     */
    ArrayList<Author> authorArrayList;

    public PersonalitiesAdapter(Context context, ArrayList<Author> authorArrayList) {
        this.context = context;
        this.authorArrayList = authorArrayList;
    }

    @Override
    public PersonalitiesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personality_item_layout, parent, false);
        return new PersonalitiesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PersonalitiesAdapter.ViewHolder holder, int position) {
        // Only the name is set per bind; the icon listeners need no rebinding because they look up
        // the row at click time.
        holder.personality_name.setText(authorArrayList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return authorArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.personality_name)
        TextView personality_name;
        @BindView(R.id.personality_audios)
        ImageView personality_audios;
        @BindView(R.id.personality_videos)
        ImageView personality_videos;
        @BindView(R.id.personality_books)
        ImageView personality_books;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields before the listeners below are attached; without it
            // the setOnClickListener calls would hit null fields.
            ButterKnife.bind(this, itemView);

            personality_audios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the extras match the row as it
                    // stands now, even after filtering; until the next layout it has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent=new Intent(context, AudiosActivity.class);
                    // All three screens receive the same three extras: this fixed category value,
                    // the author id turned into a String, and the author name as the title.
                    intent.putExtra("category","personalaties");
                    intent.putExtra("id",String.valueOf(authorArrayList.get(getAdapterPosition()).getId()));
                    intent.putExtra("title",authorArrayList.get(getAdapterPosition()).getName());
                    context.startActivity(intent);
                }
            });
            personality_videos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Same extras as the audio handler, but opens VideosActivity.
                    Intent intent=new Intent(context, VideosActivity.class);
                    intent.putExtra("category","personalaties");
                    intent.putExtra("id",String.valueOf(authorArrayList.get(getAdapterPosition()).getId()));
                    intent.putExtra("title",authorArrayList.get(getAdapterPosition()).getName());
                    context.startActivity(intent);
                }
            });
            personality_books.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Same extras again, opening BooksActivity.
                    Intent intent=new Intent(context, BooksActivity.class);
                    intent.putExtra("category","personalaties");
                    intent.putExtra("id",String.valueOf(authorArrayList.get(getAdapterPosition()).getId()));
                    intent.putExtra("title",authorArrayList.get(getAdapterPosition()).getName());
                    context.startActivity(intent);
                }
            });
        }
    }

    public void setFilter(ArrayList<Author> authorArrayList) {
        // The new list is used as given; notifyDataSetChanged rebinds every visible row, and
        // holders have no adapter position until the next layout.
        this.authorArrayList = authorArrayList;
        notifyDataSetChanged();
    }
}
