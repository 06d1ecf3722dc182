/*
 * Declares the HTTP calls the app makes to its content server. Retrofit turns these into an
 * implementation in MyRetrofit. Each method returns an unsent Call whose JSON body Gson maps onto
 * the named list or POJO type, except the last method, which fetches any URL as raw bytes.
 */
package quatevex.islamiclibrary.RetrofitClient;

import quatevex.islamiclibrary.Models.AudioList;
import quatevex.islamiclibrary.Models.AuthorList;
import quatevex.islamiclibrary.Models.BookList;
import quatevex.islamiclibrary.Models.CategoryList;
import quatevex.islamiclibrary.Models.VideoList;
import quatevex.islamiclibrary.POJO.ArticalPojo;
import quatevex.islamiclibrary.POJO.SlidePojo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EndPoints {
    @GET("slides/")
    Call<SlidePojo> getslides();

    @GET("articals?limit=1000")
    Call<ArticalPojo> getarticals();

    @GET("get_all_authors?limit=100000/")
    Call<AuthorList> getAllAuthors();

    @GET("get_all_categories?limit=100000/")
    Call<CategoryList> getAllCategories();
    @GET("get_all_books?limit=100000/")
    Call<BookList> getAllbooks();

    @GET("get_all_audios?limit=100000/")
    Call<AudioList> getAllaudios();

    @GET("get_all_videos?limit=100000/")
    Call<VideoList> getAllvideos();

    /**
     * Retrofit adds the categories_id value as a query parameter after the limit already in the
     * path, so the server receives both. The author variants below do the same with authors_id.
     */
    @GET("get_category_books?limit=100000/")
    Call<BookList> getCategoryBooks(@Query("categories_id") String categories_id);

    @GET("get_author_books?limit=100000/")
    Call<BookList> getAuthorBooks(@Query("authors_id") String  authors_id);

    @GET("get_category_audios?limit=100000/")
    Call<AudioList> getCategoryAudios(@Query("categories_id") String categories_id);

    @GET("get_author_audios?limit=100000/")
    Call<AudioList> getAuthorAudios(@Query("authors_id") String authors_id);

    @GET("get_category_videos?limit=100000/")
    Call<VideoList> getCategoryVideos(@Query("categories_id") String categories_id);

    @GET("get_author_videos?limit=100000/")
    Call<VideoList> getAuthorVideos(@Query("authors_id") String authors_id);

    /**
     * The given URL replaces the relative path, and the body comes back unparsed as a ResponseBody
     * for the caller to read or stream.
     */
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);




}
