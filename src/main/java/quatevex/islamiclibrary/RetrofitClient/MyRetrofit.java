/*
 * Builds one Retrofit client with a Gson converter, and its EndPoints implementation, when the
 * object is created. The base URL comes from a system property, and because fields initialize in
 * declaration order, it is read before the client is built.
 */
package quatevex.islamiclibrary.RetrofitClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofit {

    // The setting "api.base_url" points the app at another server, such as the stand-in in stubs/.
    String base_url = System.getProperty("api.base_url", "https://media-archive.example/api/");
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(base_url)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    EndPoints endPoints = retrofit.create(EndPoints.class);

    public MyRetrofit() {
        setEndPoints(endPoints);
    }

    public String getBase_url() {
        return base_url;
    }

    /**
     * Retrofit rejects a base URL without a trailing slash. newBuilder keeps the Gson converter,
     * and EndPoints is recreated after the new client is set, so later getEndPoints calls reach
     * the new server while EndPoints already handed out keep the old one.
     */
    public void setBase_url(String base_url) {
        this.base_url = base_url;
        setRetrofit(retrofit.newBuilder().baseUrl(base_url).build());
        setEndPoints(retrofit.create(EndPoints.class));
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public EndPoints getEndPoints() {
        return endPoints;
    }

    public void setEndPoints(EndPoints endPoints) {
        this.endPoints = endPoints;
    }
}
