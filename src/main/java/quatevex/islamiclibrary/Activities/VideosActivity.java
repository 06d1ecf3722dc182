/*
 * Lists videos for either a category or a personality. onCreate reads the "category", "id" and
 * "title" extras, enqueues the matching Retrofit call, and its callback fills a RecyclerView
 * through a VideoAdapter. Before display, each video gets a YouTube thumbnail URL built from the
 * id that extractYTId pulls out of its link. The call is kept in a field so that onDestroy can
 * cancel it, and onFailure stays silent for a cancelled call.
 */
package quatevex.islamiclibrary.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import quatevex.islamiclibrary.Adapters.VideoAdapter;
import quatevex.islamiclibrary.Models.Video;
import quatevex.islamiclibrary.Models.VideoList;
import quatevex.islamiclibrary.R;
import quatevex.islamiclibrary.RetrofitClient.EndPoints;
import quatevex.islamiclibrary.RetrofitClient.MyRetrofit;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosActivity extends AppCompatActivity {

    /**
     * The id field is hidden inside the response loops by a local id holding each video's YouTube
     * id.
     */
    String category, id, title;
    MyRetrofit myRetrofit = new MyRetrofit();
    /**
     * Field initialisers run at construction, so endPoints is ready before onCreate.
     */
    EndPoints endPoints = myRetrofit.getEndPoints();
    /**
     * Stays null when the category matches neither case, which onDestroy checks before cancelling.
     */
    Call<VideoList> call;
    VideoAdapter videoAdapter;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.audios_activity_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.audios_activity_title)
    TextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        ButterKnife.bind(this);

        // A null "category" makes the switch below throw NullPointerException, so the extra is
        // required.
        category = getIntent().getStringExtra("category");
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A missing title is concatenated as "null", giving "null \n Videos".
        titleTextView.setText(title + " \n Videos");
        // Only "categories" and "personalaties" start a load; any other value loads nothing and
        // shows no message.
        switch (category) {
            case "categories":
                call = endPoints.getCategoryVideos(id);
                call.enqueue(new Callback<VideoList>() {
                    @Override
                    public void onResponse(Call<VideoList> call, Response<VideoList> response) {
                        // Hidden for success, error status and empty lists alike, and in
                        // onFailure too.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // On success the body is assumed non-null and to hold a data list.
                        if (response.isSuccessful()) {
                            // An empty list is only reported; it still goes on to set an empty
                            // adapter.
                            if (response.body().getData().size() == 0) {
                                Toast.makeText(VideosActivity.this, "No Videos Available", Toast.LENGTH_SHORT).show();
                            }
                            ArrayList<Video> videoArrayList = response.body().getData();
                            for (Video video : videoArrayList) {
                                String id = extractYTId(video.getVideoLink());
                                String imgURL = "https://img.youtube.com/vi/" + id + "/0.jpg";
                                video.setImage(imgURL);
                            }
                            // A new adapter is made for each response instead of updating the old
                            // one.
                            videoAdapter = new VideoAdapter(VideosActivity.this, videoArrayList);
                            recyclerView.setAdapter(videoAdapter);
                            videoAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(VideosActivity.this, "Ops, Something Went Wrong Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoList> call, Throwable t) {
                        // A call cancelled as the screen goes has nothing to tell.
                        if (call.isCanceled()) return;
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(VideosActivity.this, "Network Connection Failed, Check Internet Connections", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case "personalaties":
                // The same handling as the categories case, only with the author endpoint.
                call = endPoints.getAuthorVideos(id);
                call.enqueue(new Callback<VideoList>() {
                    @Override
                    public void onResponse(Call<VideoList> call, Response<VideoList> response) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (response.isSuccessful()) {
                            if (response.body().getData().size() == 0) {
                                Toast.makeText(VideosActivity.this, "No Videos Available", Toast.LENGTH_SHORT).show();
                            }
                            ArrayList<Video> videoArrayList = response.body().getData();
                            for (Video video : videoArrayList) {
                                String id = extractYTId(video.getVideoLink());
                                String imgURL = "https://img.youtube.com/vi/" + id + "/0.jpg";
                                video.setImage(imgURL);
                            }
                            videoAdapter = new VideoAdapter(VideosActivity.this, videoArrayList);
                            recyclerView.setAdapter(videoAdapter);
                            videoAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(VideosActivity.this, "Ops, Something Went Wrong Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoList> call, Throwable t) {
                        // A call cancelled as the screen goes has nothing to tell.
                        if (call.isCanceled()) return;
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(VideosActivity.this, "Network Connection Failed, Check Internet Connections", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending load is cancelled, so its answer never reaches a screen that is gone.
        if (call != null) call.cancel();
    }

    public static String extractYTId(String ytUrl) {
        String vId = null;
        // The greedy ".*" before the markers backtracks to the last marker in the URL;
        // CASE_INSENSITIVE lets "HTTPS" or "Watch?V=" match too.
        Pattern pattern = Pattern.compile("^https?://.*(?:youtu.be/|v/|u/\\w/|embed/|watch\\?v=)([^#&?]*).*$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.matches()) {
            vId = matcher.group(1);
        }
        return vId;
    }
}
