/*
 * Wraps the parsed Category items; getData returns the list object itself, not a copy.
 */
package quatevex.islamiclibrary.Models;

import java.util.ArrayList;

/**
 * The API's answer: {"data": [...]}.
 */
public class CategoryList {
    ArrayList<Category> data;

    public ArrayList<Category> getData() {
        return data;
    }
}
