/*
 * MainActivity keeps data as authorArrayList and shows it through PersonalitiesAdapter.
 */
package quatevex.islamiclibrary.Models;

import java.util.ArrayList;

/**
 * The API's answer: {"data": [...]}.
 */
public class AuthorList {
    ArrayList<Author> data;

    public ArrayList<Author> getData() {
        return data;
    }
}
