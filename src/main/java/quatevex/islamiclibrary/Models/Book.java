/*
 * Holds one book from the server for BooksActivity's list; @Parcel lets Parceler pass it inside an
 * Intent extra. It is separate from the LocalDatabase Book that the downloads list reads.
 */
package quatevex.islamiclibrary.Models;

import org.parceler.Parcel;

@Parcel
public class Book {
    int id;
    String name;
    String image;
    String book_link;
    int authors_id;
    int categories_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getBookLink() {
        return book_link;
    }

    public int getAuthors_id() {
        return authors_id;
    }

    public int getCategories_id() {
        return categories_id;
    }
}
