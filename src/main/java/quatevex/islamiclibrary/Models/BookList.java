/*
 * BooksActivity hands data to BookAdapter and shows a toast when it is empty.
 */
package quatevex.islamiclibrary.Models;

import java.util.ArrayList;

/**
 * The API's answer: {"data": [...]}.
 */
public class BookList {
    ArrayList<Book> data;

    public ArrayList<Book> getData() {
        return data;
    }
}
