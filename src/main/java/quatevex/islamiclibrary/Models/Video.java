/*
 * Carries one video's title, link, image, author id and category id, all readable through getters,
 * with a setter only for the image. The @Parcel annotation lets Parceler wrap the object as a
 * Parcelable.
 */
package quatevex.islamiclibrary.Models;

import org.parceler.Parcel;

@Parcel
public class Video {
    String title;
    String video_link;
    String image;
    int authors_id;
    int categories_id;

    public String getTitle() {
        return title;
    }

    public String getVideoLink() {
        return video_link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getAuthors_id() {
        return authors_id;
    }

    public int getCategories_id() {
        return categories_id;
    }
}
