/*
 * Sugar ORM record for one audio item: each field maps to a column of the record's table, and the
 * three annotated columns carry a unique constraint.
 */
package quatevex.islamiclibrary.LocalDatabase;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class Audio extends SugarRecord {

    @Unique
    String id ;

    String title;

    @Unique
    String link_1;

    /**
     * The three-argument constructor leaves this null; SQLite lets many rows share a null in a
     * unique column, so audios without a second link do not clash on it.
     */
    @Unique
    String link_2;

    String local_link;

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

    public Audio() {

    }

    public Audio(String id, String title, String link_1) {
        this.id = id;
        this.title = title;
        this.link_1 = link_1;
    }

    public Audio(String id, String title, String link_1, String link_2) {
        this.id = id;
        this.title = title;
        this.link_1 = link_1;
        this.link_2 = link_2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
