/*
 * MainActivity stores name under "category:" plus id; pickCategory lists the names.
 */
package quatevex.islamiclibrary.Models;

public class Category {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
