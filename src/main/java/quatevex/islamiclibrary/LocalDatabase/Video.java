/*
 * Sugar ORM record for one video: an id, title, cover photo, two links and a local path. No field
 * carries a unique constraint, so duplicate ids or links can coexist as separate rows.
 */
package quatevex.islamiclibrary.LocalDatabase;

import com.orm.SugarRecord;

public class Video extends SugarRecord {

    String id ;

    String title;

    String cover_photo;

    String link_1;

    String link_2;

    /**
     * Starts null in every constructor and is only set through setLocal_link.
     */
    String local_link;


    /**
     * Leaves link_2, cover_photo and local_link null; cover_photo can be filled later through its
     * setter.
     */
    public Video(String id, String title, String link_1) {
        this.id = id;
        this.title = title;
        this.link_1 = link_1;
    }

    public Video(String id, String title, String link_1, String link_2) {
        this.id = id;
        this.title = title;
        this.link_1 = link_1;
        this.link_2 = link_2;
    }

    public Video() {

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

    public String getLocal_link() {
        return local_link;
    }

    public void setLocal_link(String local_link) {
        this.local_link = local_link;
    }
}
