/*
 * MainActivity stores name under "author:" plus id for later screens.
 */
package quatevex.islamiclibrary.Models;

public class Author {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
