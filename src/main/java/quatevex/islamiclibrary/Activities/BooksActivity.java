/*
 * Loads one list of books from the server and shows it in a vertical RecyclerView through
 * BookAdapter. The Intent carries "category" to choose the endpoint ("categories" for a category's
 * books, "personalaties" for an author's), "id" to pass to it and "title" for the heading.
 * onCreate starts the single asynchronous request and stores it in call so onDestroy can cancel
 * it. The callback hides the progress bar and then sets the adapter or shows a toast.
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

import quatevex.islamiclibrary.Adapters.BookAdapter;
import quatevex.islamiclibrary.Models.BookList;
import quatevex.islamiclibrary.R;
import quatevex.islamiclibrary.RetrofitClient.EndPoints;
import quatevex.islamiclibrary.RetrofitClient.MyRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the books of one category or one author.
 */
public class BooksActivity extends AppCompatActivity {

    /**
     * Taken from the Intent extras in onCreate; pickCategory in MainActivity sends "categories"
     * and the category id as a string.
     */
    String category, id, title;
    MyRetrofit myRetrofit = new MyRetrofit();
    EndPoints endPoints = myRetrofit.getEndPoints();
    Call<BookList> call;
    BookAdapter bookAdapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books);
        recyclerView = (RecyclerView) findViewById(R.id.books_activity_recycler_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        titleTextView = (TextView) findViewById(R.id.books_activity_title);

        category = getIntent().getStringExtra("category");
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        titleTextView.setText(title + " \n Books");
        // The "category" extra decides which request is built; MainActivity's category picker
        // sends "categories".
        switch (category) {
            case "categories":
                call = endPoints.getCategoryBooks(id);
                break;
            case "personalaties":
                call = endPoints.getAuthorBooks(id);
                break;
        }
        // Retrofit performs the request in the background and delivers the callback on the main
        // thread, where the views can be changed.
        call.enqueue(new Callback<BookList>() {
            @Override
            public void onResponse(Call<BookList> call, Response<BookList> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // An empty list still gets an adapter; the toast explains why nothing shows,
                    // and the progress bar is already gone.
                    if (response.body().getData().size() == 0) {
                        Toast.makeText(BooksActivity.this, "No Books Available", Toast.LENGTH_SHORT).show();
                    }
                    bookAdapter = new BookAdapter(BooksActivity.this, response.body().getData());
                    recyclerView.setAdapter(bookAdapter);
                } else {
                    // A response with an error status ends here, leaving the list empty.
                    Toast.makeText(BooksActivity.this, "Ops, Something Went Wrong Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BookList> call, Throwable t) {
                // A call cancelled as the screen goes has nothing to tell.
                if (call.isCanceled()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(BooksActivity.this, "Network Connection Failed, Check Internet Connections", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending load is cancelled, so its answer never reaches a screen that is gone.
        if (call != null) call.cancel();
    }
}
