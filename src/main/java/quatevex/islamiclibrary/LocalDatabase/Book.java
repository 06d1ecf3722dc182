/*
 * Sugar ORM record for one book: title, cover photo and up to two links, with unique constraints
 * on id and both links. The three value constructors fill only those remote fields. The local_link
 * and local_thumbnail_link fields start null and are set through their setters.
 */
package quatevex.islamiclibrary.LocalDatabase;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class Book extends SugarRecord {

    @Unique
    String id ;

    String title;

    String cover_photo;

    @Unique
    String link_1;

    @Unique
    String link_2;

    /**
     * Unlike the links, these two columns carry no unique constraint, so several rows may hold the
     * same value.
     */
    String local_link;
    String local_thumbnail_link;

    public String getLocal_thumbnail_link() {
        return local_thumbnail_link;
    }

    public void setLocal_thumbnail_link(String local_thumbnail_link) {
        this.local_thumbnail_link = local_thumbnail_link;
    }

    public String getLocal_link() {
        return local_link;
    }

    public void setLocal_link(String local_link) {
        this.local_link = local_link;
    }

    /**
     * Sugar ORM builds rows read from the database through this no-argument constructor.
     */
    public Book() {

    }

    public Book(String id, String title, String cover_photo, String link_1) {

        this.id = id;
        this.title = title;
        this.cover_photo = cover_photo;
        this.link_1 = link_1;
    }

    public Book(String id, String title, String cover_photo, String link_1, String link_2) {
        this.id = id;
        this.title = title;
        this.cover_photo = cover_photo;
        this.link_1 = link_1;
        this.link_2 = link_2;
    }


    /**
     * Stores a numeric id as its decimal text, so 42L becomes "42"; a null id throws
     * NullPointerException from toString.
     */
    public Book(Long id, String title, String cover_photo, String link_1, String link_2) {
        this.id = id.toString();
        this.title = title;
        this.cover_photo = cover_photo;
        this.link_1 = link_1;
        this.link_2 = link_2;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public String getLink_1() {
        return link_1;
    }

    public void setLink_1(String link_1) {
        this.link_1 = link_1;
    }

    public String getLink_2() {
        return link_2;
    }

    public void setLink_2(String link_2) {
        this.link_2 = link_2;
    }
}
