/*
 * Holds one audio from the server; @Parcel lets Parceler pass it as the "audioObject" extra, and
 * authors_id selects the "author:<id>" name the player shows.
 */
package quatevex.islamiclibrary.Models;

import org.parceler.Parcel;

@Parcel
public class Audio {
    int id;
    String title;
    String audio_link;
    int authors_id;
    int categories_id;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAudioLink() {
        return audio_link;
    }

    public int getAuthors_id() {
        return authors_id;
    }

    public int getCategories_id() {
        return categories_id;
    }
}
