/*
 * Builds the start screen from a title, a RecyclerView and a fragment container, with the options
 * menu switching between them. onCreate fires two independent requests. The authors' answer fills
 * authorArrayList, writes each name under "author:<id>" and shows the list. The categories' answer
 * fills categoryArrayList and writes "category:<id>" names for the category picker and other
 * screens. showList and showFragment are the two display modes: each sets the title and toggles
 * the list's visibility, and showList also removes any fragment so only one mode is seen.
 */
package quatevex.islamiclibrary.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import quatevex.islamiclibrary.Adapters.OfflineBookAdapter;
import quatevex.islamiclibrary.Adapters.PersonalitiesAdapter;
import quatevex.islamiclibrary.Fragments.AudiosFragment;
import quatevex.islamiclibrary.Fragments.DevelopersFragment;
import quatevex.islamiclibrary.Fragments.EmailFragment;
import quatevex.islamiclibrary.Helper.SharedPreferencesHelper;
import quatevex.islamiclibrary.LocalDatabase.Book;
import quatevex.islamiclibrary.Models.Author;
import quatevex.islamiclibrary.Models.AuthorList;
import quatevex.islamiclibrary.Models.Category;
import quatevex.islamiclibrary.Models.CategoryList;
import quatevex.islamiclibrary.R;
import quatevex.islamiclibrary.RetrofitClient.EndPoints;
import quatevex.islamiclibrary.RetrofitClient.MyRetrofit;

import com.orm.SugarContext;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start: lists the authors, keeps the authors' and categories' names for the other lists
 * ("author:<id>", "category:<id>"), and reaches the other screens from its options menu.
 */
public class MainActivity extends AppCompatActivity {

    MyRetrofit myRetrofit = new MyRetrofit();
    EndPoints endPoints = myRetrofit.getEndPoints();
    /**
     * Both lists start empty so the Personalities item and pickCategory work before the answers
     * arrive; each successful answer replaces the whole list.
     */
    ArrayList<Author> authorArrayList = new ArrayList<>();
    ArrayList<Category> categoryArrayList = new ArrayList<>();
    RecyclerView recyclerView;
    TextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = (RecyclerView) findViewById(R.id.main_recycler_view);
        titleTextView = (TextView) findViewById(R.id.main_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        endPoints.getAllAuthors().enqueue(new Callback<AuthorList>() {
            @Override
            public void onResponse(Call<AuthorList> call, Response<AuthorList> response) {
                if (response.isSuccessful()) {
                    authorArrayList = response.body().getData();
                    for (Author author : authorArrayList) {
                        // Each author's name is stored under "author:" plus its id, e.g. id 7
                        // gives "author:7", which NewPlayerActivity reads to show the author.
                        SharedPreferencesHelper.setStringData("author:" + author.getId(), author.getName());
                    }
                    showList("Personalities", new PersonalitiesAdapter(MainActivity.this, authorArrayList));
                } else {
                    Toast.makeText(MainActivity.this, "Ops, Something Went Wrong Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AuthorList> call, Throwable t) {
                Toast.makeText(MainActivity.this, "Network Connection Failed, Check Internet Connections", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs alongside the authors' request; the order of arrival does not matter, as neither
        // callback uses the other's list.
        endPoints.getAllCategories().enqueue(new Callback<CategoryList>() {
            @Override
            public void onResponse(Call<CategoryList> call, Response<CategoryList> response) {
                if (response.isSuccessful()) {
                    // Categories are only stored here, not displayed; pickCategory reads this list
                    // when the menu asks for it.
                    categoryArrayList = response.body().getData();
                    for (Category category : categoryArrayList) {
                        SharedPreferencesHelper.setStringData("category:" + category.getId(), category.getName());
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Ops, Something Went Wrong Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CategoryList> call, Throwable t) {
                Toast.makeText(MainActivity.this, "Network Connection Failed, Check Internet Connections", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the click consumed; any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menu_personalities:
                showList("Personalities", new PersonalitiesAdapter(this, authorArrayList));
                return true;
            case R.id.menu_categories:
                pickCategory();
                return true;
            case R.id.menu_downloads:
                // The Sugar ORM context is opened only around reading all downloaded Book rows and
                // closed right after; the rows are copied into a new ArrayList for
                // OfflineBookAdapter.
                SugarContext.init(this);
                showList("Downloads", new OfflineBookAdapter(this, new ArrayList<>(Book.listAll(Book.class))));
                SugarContext.terminate();
                return true;
            case R.id.menu_saved_audios:
                showFragment("Saved Audios", new AudiosFragment());
                return true;
            case R.id.menu_contact:
                showFragment("Contact Us", new EmailFragment());
                return true;
            case R.id.menu_developers:
                showFragment("Developers", new DevelopersFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows an adapter in the main list, first removing any fragment in the container so the
     * container is empty while the list is visible.
     */
    void showList(String title, RecyclerView.Adapter adapter) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        titleTextView.setText(title);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Hides the list and puts the fragment in the container; replace drops whatever fragment was
     * there, so repeated menu picks do not stack.
     */
    void showFragment(String title, Fragment fragment) {
        titleTextView.setText(title);
        recyclerView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * A category, then the kind of media: opens that list as PersonalitiesAdapter does for an author.
     */
    void pickCategory() {
        // With no categories loaded yet, because the request is pending or failed, this array is
        // empty and the dialog shows no items.
        String[] names = new String[categoryArrayList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categoryArrayList.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle("Categories").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row; names was built in the list's order, so it indexes
                // categoryArrayList directly.
                final Category category = categoryArrayList.get(which);
                // Its order must match the labels {"Audios", "Videos", "Books"} below, since the
                // second dialog's which indexes this array: tapping "Videos" (1) opens
                // VideosActivity.
                final Class[] screens = {AudiosActivity.class, VideosActivity.class, BooksActivity.class};
                new AlertDialog.Builder(MainActivity.this).setTitle(category.getName()).setItems(new String[]{"Audios", "Videos", "Books"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity.this, screens[which]);
                        // These are the extras the list screens read: "categories" picks their
                        // category endpoint, the id travels as a string (e.g. 3 becomes "3"), and
                        // the name becomes their title.
                        intent.putExtra("category", "categories");
                        intent.putExtra("id", String.valueOf(category.getId()));
                        intent.putExtra("title", category.getName());
                        startActivity(intent);
                    }
                }).show();
            }
        }).show();
    }
}
